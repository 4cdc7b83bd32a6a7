/*
 * Open, high, low and close of a price range; the constructor leaves time unset and volume zero.
 */
package app.chart;

public final class Extent {
	public long volume;
	public org.joda.time.DateTime time;
	public float open;
	public float high;
	public float low;
	public float close;
	
	public Extent(float open, float high, float low, float close) {
		this.open = open;
		this.high = high;
		this.low = low;
		this.close = close;
		this.volume = 0;
	}
}
