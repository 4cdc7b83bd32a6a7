/*
 * Exponential moving average drawn on the chart's first panel. Either init or one of the
 * setPeriodNNDefaults methods builds the parameter list, each one replacing whatever list existed
 * before. calculate then reads Series and Period from the current list, feeds the series to an
 * ExponentialMovingAverage2 of the same length, runs it and attaches the line. A preset therefore
 * has to be chosen before calculate runs.
 */
package app.chart;

import android.graphics.Color;

import java.util.ArrayList;

public final class ExponentialMovingAverage
extends BaseIndicator {
	@Override
	public void init() {
		final DataSeries series;
		final ChartPanel panel;
		description = "Exponential Moving Average";
		series = chart.getMasterDataSerie();
		// The line goes on the first entry of the chart's panel list, so that list must already
		// hold a panel when init runs.
		panel = chart.getChartPanels().panels.get(0);
		parameters = new ArrayList<IndicatorParam>();
		parameters.add(IndicatorParam.seriesParam("Series", series));
		parameters.add(new IndicatorParam("Period", 10));
		parameters.add(IndicatorParam.panelParam("Panel", panel));
		// The init and setPeriodNNDefaults presets differ only in period and a magenta shade, lighter
		// as the period grows, so several EMAs stay distinct.
		parameters.add(IndicatorParam.colorParam("Color", Color.rgb(0x99, 0x00, 0x99)));
		parameters.add(new IndicatorParam("Line Width", 2.0f));
	}

	@Override
	public void calculate() {
		final int period;
		// The label carries the period: "EMA(10)" after init, or "EMA(50)" after
		// setPeriod50Defaults.
		label = String.format("EMA(%d)", period = (int) getParameter("Period").value);
		final DataSeries inputSeries = (DataSeries) getParameter("Series").value;
		final int n = inputSeries.size();
		final ExponentialMovingAverage2 ema = new ExponentialMovingAverage2(n);
		feedSeries(inputSeries, ema, "Source");
		ema.period = period;
		ema.calculate();
		// The period is also the count given to addResultSeries, so the 150 preset passes 150.
		addResultSeries(ema, period, inputSeries);
		attachToPanel();
	}

	/**
	 * Preset for a 20-bar line. It rebuilds every parameter, so earlier changes, such as picking a
	 * different series, are discarded.
	 */
	public void setPeriod20Defaults() {
		final DataSeries series;
		final ChartPanel panel;
		description = "Exponential Moving Average";
		series = chart.getMasterDataSerie();
		panel = chart.getChartPanels().panels.get(0);
		parameters = new ArrayList<IndicatorParam>();
		parameters.add(IndicatorParam.seriesParam("Series", series));
		parameters.add(new IndicatorParam("Period", 20));
		parameters.add(IndicatorParam.panelParam("Panel", panel));
		parameters.add(IndicatorParam.colorParam("Color", Color.rgb(0xff, 0x00, 0xff)));
		parameters.add(new IndicatorParam("Line Width", 2.0f));
	}

	/**
	 * 50-bar preset. Its list has the same names and order as init and the other presets, and
	 * calculate depends on those names, so a change to one layout must be copied to all of them.
	 */
	public void setPeriod50Defaults() {
		final DataSeries series;
		final ChartPanel panel;
		description = "Exponential Moving Average";
		series = chart.getMasterDataSerie();
		panel = chart.getChartPanels().panels.get(0);
		parameters = new ArrayList<IndicatorParam>();
		parameters.add(IndicatorParam.seriesParam("Series", series));
		parameters.add(new IndicatorParam("Period", 50));
		parameters.add(IndicatorParam.panelParam("Panel", panel));
		parameters.add(IndicatorParam.colorParam("Color", Color.rgb(0xff, 0x66, 0xff)));
		parameters.add(new IndicatorParam("Line Width", 2.0f));
	}

	/**
	 * 100-bar preset; it differs from the others only in period and color.
	 */
	public void setPeriod100Defaults() {
		final DataSeries series;
		final ChartPanel panel;
		description = "Exponential Moving Average";
		series = chart.getMasterDataSerie();
		panel = chart.getChartPanels().panels.get(0);
		parameters = new ArrayList<IndicatorParam>();
		parameters.add(IndicatorParam.seriesParam("Series", series));
		parameters.add(new IndicatorParam("Period", 100));
		parameters.add(IndicatorParam.panelParam("Panel", panel));
		parameters.add(IndicatorParam.colorParam("Color", Color.rgb(0xff, 0x99, 0xff)));
		parameters.add(new IndicatorParam("Line Width", 2.0f));
	}

	/**
	 * 150-bar preset; it differs from the others only in period and color.
	 */
	public void setPeriod150Defaults() {
		final DataSeries series;
		final ChartPanel panel;
		description = "Exponential Moving Average";
		series = chart.getMasterDataSerie();
		panel = chart.getChartPanels().panels.get(0);
		parameters = new ArrayList<IndicatorParam>();
		parameters.add(IndicatorParam.seriesParam("Series", series));
		parameters.add(new IndicatorParam("Period", 150));
		parameters.add(IndicatorParam.panelParam("Panel", panel));
		parameters.add(IndicatorParam.colorParam("Color", Color.rgb(0xff, 0xcc, 0xff)));
		parameters.add(new IndicatorParam("Line Width", 2.0f));
	}
}
