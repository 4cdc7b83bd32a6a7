/*
 * Applies freshly loaded price data to the chart view on the UI thread. It makes the close series
 * the master series and sets the price format, date periodicity and last-price marker. It then
 * rebuilds the main series and the visible range through the view's own setChartType and setRange.
 */
package app.chart;

import java.util.ArrayList;

final class ChartReloadTask implements Runnable {

	final StockChartView chart;
	final int periodType;
	final int decimalDigits;

	ChartReloadTask(StockChartView chart, int periodType, int decimalDigits) {
		this.chart = chart;
		this.periodType = periodType;
		this.decimalDigits = decimalDigits;
	}
	
	@Override
	public final void run() {
		// Drawings and price-scale labels belong to the previous data set, so they are dropped
		// only when the chart reports a change.
		if (chart.changed) {
			chart.clearDrawings();
			chart.chart2.getChartPanels().panels.get(0).priceScale.labels.clear();
		}
		
		DataSeries ds2 = (DataSeries ) chart.dataSeries.get(".close");
		ArrayList series = new ArrayList<>();
		series.add(ds2);
		chart.chart2.setMasterDataSeries(series);
		chart.chart2.getChartPanels().panels.get(0).priceScale.valueFormat.setMaximumFractionDigits(decimalDigits);
		
		Interval interval = null;
		// Codes mirror the candle steps in StockChartView.shiftByPeriod, e.g. 7 gives 15-minute
		// periodicity; a code with no case leaves the periodicity null.
		switch (periodType) {
		case 1:
			interval = new Interval(1, Periodicity.TAPeriodicityMinute);
			break;				
		case 2:
			interval = new Interval(1, Periodicity.TAPeriodicityHour);
			break;			
		case 3:
			interval = new Interval(1, Periodicity.TAPeriodicityDay);
			break;				
		case 4:
			interval = new Interval(1, Periodicity.TAPeriodicityWeek);
			break;			
		case 5:
			interval = new Interval(1, Periodicity.TAPeriodicityMonth);
			break;			
		case 6:
			interval = new Interval(5, Periodicity.TAPeriodicityMinute);
			break;			
		case 7:
			interval = new Interval(15, Periodicity.TAPeriodicityMinute);
			break;			
		case 8:
			interval = new Interval(30, Periodicity.TAPeriodicityMinute);
			break;			
		case 10:
			interval = new Interval(4, Periodicity.TAPeriodicityHour);
			break;					
		}
		chart.chart2.getDateScale().periodicity = interval;
		
		// Reads the last close, so the close series needs at least one candle; annotation 0 is the
		// price marker added in StockChartView.init.
		float close = ds2.valueAt(ds2.size() - 1);
		final ChartAxis scale = chart.chart2.getChartPanels().panels.get(0).priceScale;
		DrawingStyle offset = scale.annotations.get(0);
		offset.offset = close;
		
		// Emptying the plugins lets setChartType add the new series at slot 0 rather than replace
		// one built over the old map.
		chart.chart2.getChartPanels().panels.get(0).plugins.clear();
		
		chart.setChartType(chart.chartType);		
		
		chart.setRange(chart.rangeType);
		
		chart.refreshChart();
	}
}
