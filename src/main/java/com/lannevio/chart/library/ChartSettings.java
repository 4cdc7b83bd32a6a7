/*
 * Lets callers drive a chart without knowing which engine draws it: load a symbol's history,
 * manage indicators and drawings, choose the style, crosshair and scaling, and pass on the host's
 * lifecycle through onStart, onResume, onPause and onStop.
 */
package com.lannevio.chart.library;

/**
 * The chart ChartBuilder.build hands back, whichever engine draws it.
 */
public interface ChartSettings
{
	/** Loads the history of a symbol for an interval on a background thread. */
	public void load(String symbol, Interval interval);
	public boolean hasData();
	public void release();
	public void addIndicator(Indicator indicator);
	public void removeIndicator(Indicator indicator);
	public void removeAllIndicators();
	public void addDrawing(Drawing drawing);
	public void deleteSelectedDrawing();
	public void clearDrawings();
	public void setChartType(ChartStyle style);
	public void setCrosshairVisible(boolean visible);
	public void setAutoScale(boolean autoScale);
	/** Cancels a drawing in progress. */
	public void refresh();
	public void setActive(boolean active);
	public void setVisible(boolean visible);
	public void onStart();
	public void onResume();
	public void onPause();
	public void onStop();
}
