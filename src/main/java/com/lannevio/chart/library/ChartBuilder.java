/*
 * Fluent builder that gathers a server host and data port, an optional stream port, up and down
 * colours, a chart style and a listener, then turns them into a chart in build(). Each setter
 * returns the builder so calls can chain, and all of them must come before build(), which reads
 * the fields only once. build() picks the chart class from the runtime type of the view found
 * under viewId in the activity: an MfChartView gets a StockChartView, a ChartContainerView gets a
 * ChartView, and any other or missing view gives null.
 */
package com.lannevio.chart.library;

import app.chart.Chart;
import app.chart.ChartView;
import app.chart.StockChartView;
import com.lannevio.android.chart.ChartContainerView;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class ChartBuilder
{
    private String host = "203.0.113.10";
	private int port = 8084;
	private int streamPort = 8085;
	private TimeRange range;
	private ChartStyle style;
	private Activity activity;
	private int viewId;
	private ChartListener listener;
    private int upColor;
    private int downColor;
    /**
     * Only setStreamPort turns this on, and build() uses it to choose the StockChartView
     * constructor that also takes the stream port.
     */
    private boolean streamEnabled;
	
	public ChartBuilder(Activity activity, int viewId)
	{
	    upColor = Color.RED;
	    downColor = Color.GREEN;
		this.range = null;
		this.style = ChartStyle.Candle;
		this.activity = activity;
		this.viewId = viewId;
		this.listener = null;
		this.streamEnabled = false;
	}
	
	public ChartSettings build()
	{
		Chart chart = null;
		
	    View v = this.activity.findViewById(this.viewId);
	    
	    if(v instanceof MfChartView)
	    {
    	    if(this.streamEnabled)
    	        chart = new StockChartView(activity, viewId, host, port, streamPort, upColor, downColor, style, range);
    	    else
    	        chart = new StockChartView(activity, viewId, host, port, upColor, downColor, style, range);
	        
	        if(this.listener != null)
	            ((StockChartView) chart).setChart(this.listener);
	    
	    }
	    else if(v instanceof ChartContainerView)
	    {
	        // This branch passes neither the range nor the stream port, so those two settings only
	        // affect MfChartView targets.
	        chart = new ChartView(activity, viewId, host, port, upColor, downColor, style);
	        if(this.listener != null)
	            ((ChartView) chart).setChart(this.listener);
	    }
	    
	    
		return chart;
	}
	
	public ChartBuilder setHost(String host)
	{
	    this.host = host;
	    return this;
	}
	
    public ChartBuilder setPort(int port)
    {
        this.port = port;
        return this;
    }
    
    public ChartBuilder setListener(ChartListener listener)
    {
        this.listener = listener;
        return this;
    }
    
    public ChartBuilder setStreamPort(int port)
    {
        this.streamEnabled = true;
        this.streamPort = port;
        return this;
    }
    
    public ChartBuilder setUpColor(int color)
    {
        this.upColor = color;
        return this;
    }
    
    public ChartBuilder setDownColor(int color)
    {
        this.downColor = color;
        return this;
    }
    
}
