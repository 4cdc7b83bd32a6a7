/*
 * Reacts to the draw toggle: checked adds a new line drawing to the chart, unchecked refreshes the
 * chart.
 */
package com.lannevio.android.app;

import android.view.View;
import android.widget.ToggleButton;

import com.lannevio.chart.library.Drawing;
import com.lannevio.chart.library.DrawingType;

/**
 * The draw toggle: checked starts a trend line on the chart, unchecked cancels it. The chart
 * unchecks the toggle when the line is finished.
 */
class ChartDrawClickListener implements View.OnClickListener {
	final ChartActivity activity;

	ChartDrawClickListener(ChartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// With no chart loaded there is nothing to draw on, so the toggle is unchecked again.
		if (activity.chart == null) {
			((ToggleButton) v).setChecked(false);
		} else if (((ToggleButton) v).isChecked()) {
			activity.chart.addDrawing(Drawing.create(DrawingType.Line));
		} else {
			activity.chart.refresh();
		}
	}
}
