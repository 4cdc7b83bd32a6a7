/*
 * Holds a chart label with its list position and the owning chart activity, with no behavior of
 * its own.
 */
package com.lannevio.android.app;

class ChartItemHolder {
		final ChartActivity activity;
		String label;
		int position;
		
		
		ChartItemHolder(ChartActivity activity, String label, int position) {
			this.activity = activity;
			this.label = label;
			this.position = position;
		}
	}
