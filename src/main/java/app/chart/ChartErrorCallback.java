/*
 * Reports a failed load to the owner's chart control, if attached, when run on the UI thread.
 */
package app.chart;

final class ChartErrorCallback implements Runnable {
	final Chart loader;

	ChartErrorCallback(Chart owner) {
		this.loader = owner;
	}

	@Override
	public final void run() {
		if (loader.chart != null)
			loader.chart.onError();
	}
}
