/*
 * Background task started by Chart.load. It fetches a symbol's history and either hands it to the
 * owner's onDataReady or posts an error callback to the UI thread. It writes the owner's loader
 * and data fields from this thread.
 */
package app.chart;

final class LoadRunnable implements Runnable {
	final Chart owner;
	final String symbol;

	LoadRunnable(Chart owner, String symbol) {
		this.owner = owner;
		this.symbol = symbol;
	}

	@Override
	public final void run() {
		try {
			owner.loader = new HistoryLoader(owner.activity, owner.host, owner.port);
			// an existing series is refreshed in place
			if (owner.data == null ) {
				owner.data = owner.loader.getOrCreate(symbol, owner.timeframeCode);
			} else {
				ChartSeriesBase freshData = owner.loader.getOrCreate(symbol, owner.timeframeCode);
				owner.data.title = freshData.title;
				owner.data.index = freshData.index;
				owner.data.opens.clear();
				owner.data.opens.addAll(freshData.opens);
				owner.data.highs.clear();
				owner.data.highs.addAll(freshData.highs);
				owner.data.lows.clear();
				owner.data.lows.addAll(freshData.lows);
				owner.data.closes.clear();
				owner.data.closes.addAll(freshData.closes);
				owner.data.volumes.clear();
				owner.data.volumes.addAll(freshData.volumes);
				owner.data.points.clear();
				owner.data.points.addAll(freshData.points);

			}
			
			if (owner.data != null) {
				if (owner.data.points.size() > 0) {
					
					if (owner.fetcher != null) {
						// filterOn is switched on only after a non-empty load; Chart.load turns it
						// off before each new load.
						owner.fetcher.filterOn = true;
					}

					// onDataReady runs on this background thread, not the UI thread.
					owner.onDataReady(symbol, owner.timeframeCode, owner.data.index);

				} else {			
					owner.activity.runOnUiThread(new NoDataCallback(this));
				}
			} else {
				owner.activity.runOnUiThread(new NoDataCallback(this));
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			owner.activity.runOnUiThread(new LoadErrorCallback(this));
		}
	}
}
