package app.chart;

public final class Extent {
	public long stamp;
	public org.joda.time.DateTime chronology;
	public float left;
	public float top;
	public float right;
	public float bottom;
	
	public Extent(float left, float top, float right, float bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		this.stamp = 0;
	}
}
