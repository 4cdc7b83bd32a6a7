/*
 * Redraws the chart on the UI thread for the current category. It hides the chart when there is no
 * category, when the category's data has not loaded, or when drawing throws. The draw toggle is
 * switched off before each redraw.
 */
package com.lannevio.android.app;

import android.widget.ToggleButton;

import com.lannevio.android.app.util.FormatUtils;

class ChartDrawRunnable implements Runnable {
		final ChartUpdateRunnable parent;
		ChartDrawRunnable(ChartUpdateRunnable parent) {
			this.parent = parent;
		}
		
		@Override
		public void run() {
			if (this.parent.activity.appState.getCategory() == null) {
				this.parent.activity.hideChart();
				return;
			}
			
			// A resource id of -1 marks a name with no resource, and findViewById may still find
			// no such view in this layout; either check skips the toggle reset.
			if (FormatUtils.getResourceId("btnDraw") != -1 && this.parent.activity.findViewById(FormatUtils.getResourceId("btnDraw")) != null) {
				((ToggleButton) this.parent.activity.findViewById(FormatUtils.getResourceId("btnDraw"))).setChecked(false);
			}
			
			try {
				
				if (this.parent.activity.appState.dataManager.isLoaded(this.parent.activity.appState.getCategory().symbol)) {
					this.parent.activity.showChart();
					this.parent.activity.drawChart(this.parent.activity.appState.getCategory().symbol, this.parent.activity.selectedChart);
				} else {
					this.parent.activity.hideChart();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				this.parent.activity.hideChart();
			}
		}
	}
