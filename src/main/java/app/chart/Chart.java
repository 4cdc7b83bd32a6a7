package app.chart;

import android.app.Activity;

import com.lannevio.chart.library.ChartSettings;
import com.lannevio.chart.library.ChartListener;
import com.lannevio.chart.library.ChartStyle;
import com.lannevio.chart.library.Interval;
import com.lannevio.chart.library.TimeRange;

/** Receives price feed for symbol. 
 * 
 */
public abstract class Chart implements PriceListener, ChartSettings {
	
	protected final Activity activity; 
	protected ChartSeriesBase data = null;
	protected ChartSeriesBase previousData = null;
	protected ChartStyle chartType = ChartStyle.Candle;
	protected TimeRange rangeType = null;
	protected com.lannevio.chart.library.Interval timeframe = com.lannevio.chart.library.Interval.Daily; 
	protected final int viewId;
	protected int timeframeCode;
	protected int downColor;
	protected int upColor;
	
	
	protected String symbol="";
	
	final String host;
	boolean changed = false;
	final int port;
	private final int streamPort;
	HistoryLoader loader;
	PriceFeed fetcher;
	protected ChartListener chart;
	
	/**
	 * Called on the loader thread, not the UI thread.
	 */
	protected abstract void onDataReady( String symbol, int timeframe, int count);

	
	protected abstract void init();
	
	/**
	 * Loads the history of a symbol for an interval on a background thread.
	 */
	@Override
	public void load(final String symbol, final Interval interval) {
			
		if (symbol != null ) {
			if (interval != null) {
				try {
					// changed records whether the symbol differs from the last load.
					if (symbol.equals(this.symbol)) this.changed = false;
					else this.changed = true;
					this.symbol = symbol;
					this.timeframe = interval;
					this.timeframeCode = interval.getCode();
					if (this.fetcher != null) {
						// The filter is turned off until new history is loaded, then LoadRunnable
						// turns it back on.
						this.fetcher.filterOn = false;
						this.fetcher.symbol = symbol;
					}
					//plot history
					(new Thread(new LoadRunnable(this, symbol))).start();
				} catch (Exception e) {
					e.printStackTrace();
					this.activity.runOnUiThread(new ChartErrorCallback(this));
				}
			}
		}
	}
	
	/**
	 * Starts the price feed on its own thread.
	 */
	protected final void startFetching() {
		// Needs host and streamPort set, so it must not run from init before the constructor
		// assigns them.
		this.fetcher = new PriceFeed(host, this.streamPort); 
		this.fetcher.listener = Chart.this;
		(new Thread(this.fetcher)).start();
	}

	
	/** Sets the underlying chart control
	 * 
	 * @param chart1 to attach to
	 */
	public final void setChart(final ChartListener chart1) {
		this.chart = chart1;
	}
	
	protected final void refreshChart() {
		if (this.chart != null)
			this.chart.onDataReady();
	}

	public Chart(Activity activity1, int viewId, final String host, final int port) {
		// The stream port defaults to one more than the port.
		this(activity1, viewId, host, port, port+1);
	}

	
	public Chart(Activity activity1, int viewId, final String host, final int port, final int streamPort) {
		this.streamPort = streamPort;
		
		this.activity = activity1;
		this.host = host;
		this.port = port;
		this.viewId = viewId;
		
		try {
			// init runs after the fields are set; subclass field initializers have not run yet at
			// this point.
			init();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean hasData() {
		// True once any series has loaded, even an empty one.
		return (this.data != null);
	}
	
	//clean up
	@Override
	public void release() {
		if (this.fetcher != null) {
			try {
				// Disconnect errors are ignored so release always goes on to the loader.
				if (this.fetcher.connection != null) {
					this.fetcher.connection.close();
				}
			} catch (Exception e) {
			}
		}
		if (this.loader != null) {
			this.loader.fetchOnce(); 
		}

	}

	// What only one engine does is a no-op on the other.
	@Override public void removeAllIndicators() {}
	@Override public void deleteSelectedDrawing() {}
	@Override public void clearDrawings() {}
	@Override public void setCrosshairVisible(boolean visible) {}
	@Override public void setAutoScale(boolean autoScale) {}
	@Override public void refresh() {}
	@Override public void setActive(boolean active) {}
	@Override public void setVisible(boolean visible) {}
	@Override public void onStart() {}
	@Override public void onResume() {}
	@Override public void onPause() {}
	@Override public void onStop() {}
	
}
