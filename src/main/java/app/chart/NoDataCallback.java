/*
 * Reports a missing or empty history to the owning chart's control, if attached, when run on the
 * UI thread.
 */
package app.chart;

final class NoDataCallback implements Runnable {
	final LoadRunnable task;

	NoDataCallback(LoadRunnable task) {
		this.task = task;
	}

	@Override
	public final void run() {
		if (task.owner.chart != null)
			task.owner.chart.onError();
	}
}
