/*
 * Shows the position wheel in a popup: setup loads the map into the adapter and turns the wheel,
 * and getValue reads the selected row's text back.
 */
package com.lannevio.android.app;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.lannevio.android.app.widget.popup.WheelListener;
import com.lannevio.android.app.widget.wheel.WheelView;

import java.util.HashMap;

/** The liquidation screen's position wheel: getValue() is the id of the position picked. */
public class LotPanel extends WheelListener {
	public Button leftButton;
	public Button rightButton;
	WheelView wheel;
	WheelPositionAdapter adapter;

	public LotPanel(Context context, View anchor, WheelPositionAdapter adapter) {
		super(anchor);
		setLayout(R.layout.popup_open_position);
		this.adapter = adapter;
		wheel = (WheelView) findView(R.id.wvPosition);
		wheel.setViewAdapter(adapter);
		wheel.setVisibleItems(5);
		leftButton = (Button) findView(R.id.btnLeft);
		rightButton = (Button) findView(R.id.btnRight);
	}

	/** Loads the positions and turns the wheel to the one with the id. */
	public void setup(HashMap positions, int id) {
		adapter.setPositions(positions);
		// An id that is not found (index below 0) selects the first row.
		wheel.setCurrentItem(Math.max(0, adapter.indexOfPosition(id)));
	}

	public String getValue() {
		// With no positions the value is "-1"; otherwise it is the text of the wheel's current
		// row.
		return adapter.getCount() == 0 ? "-1" : String.valueOf(adapter.getItemText(wheel.getCurrentItem()));
	}

	public void clear() {
		dismiss();
	}
}
