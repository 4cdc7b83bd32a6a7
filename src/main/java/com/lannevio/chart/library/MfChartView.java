/*
 * Thin ChartView2 subclass that passes both constructors through unchanged; its type alone makes
 * ChartBuilder.build() create a StockChartView.
 */
package com.lannevio.chart.library;

import app.chart.ChartPanel;
import app.chart.ChartView2;

import android.content.Context;
import android.util.AttributeSet;

public class MfChartView extends ChartView2 {

	public MfChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MfChartView(Context context, AttributeSet attrs, ChartPanel[] panels)
	{
		super(context, attrs, panels);
	}
	
}
