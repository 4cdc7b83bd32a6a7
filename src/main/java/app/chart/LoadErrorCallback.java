/*
 * Reports a failed history load to the owning chart's control, if attached, when run on the UI
 * thread.
 */
package app.chart;

final class LoadErrorCallback implements Runnable {
	final LoadRunnable task;

	LoadErrorCallback(LoadRunnable task) {
		this.task = task;
	}

	@Override
	public final void run() {
		if (task.owner.chart != null)
			task.owner.chart.onError(); 
	}
}
