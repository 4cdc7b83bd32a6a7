/*
 * An InputPanel on the popup_lot layout, anchored to the given view.
 */
package com.lannevio.android.app;

import android.content.Context;
import android.view.View;

/** The lot pad of the liquidation screen. */
public class ContractPanel extends InputPanel {
	public ContractPanel(Context context, View anchor) {
		super(anchor, R.layout.popup_lot);
	}
}
