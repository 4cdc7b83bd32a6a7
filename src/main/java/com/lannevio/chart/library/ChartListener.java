package com.lannevio.chart.library;

/**
 * Callbacks passed through to the chart object built by ChartBuilder.
 */
public interface ChartListener
{
	public void onError();
	public void onDataReady();
	public void onClosed();
	/** A drawing was finished on the chart. */
	public void refresh();
}
