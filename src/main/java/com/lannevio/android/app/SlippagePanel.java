/*
 * An InputPanel shown over the anchor with the popup_rate layout; it adds no behaviour of its own.
 */
package com.lannevio.android.app;

import android.content.Context;
import android.view.View;

/** The slippage pad (points) of the liquidation screen. */
public class SlippagePanel extends InputPanel {
	public SlippagePanel(Context context, View anchor) {
		super(anchor, R.layout.popup_rate);
	}
}
