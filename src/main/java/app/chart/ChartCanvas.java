package app.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.lannevio.android.chart.ChartContainerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/** View that draws the plot area, axis labels, scroll bar, series items 
 * and plugin layers of one chart.   
 *  
 */
public final class ChartCanvas extends View {

	public IndicatorState presenter;
	private ChartContainerView chartView;
	
	public int chartId;
	public int canvasId;
	LabelRenderer overlay;
	AxisLabelRenderer axis;
	SeriesStyle scrollBar;
	/**
	 * Fill and stroke share one color, so the plot border only shows where something else is drawn
	 * beneath it.
	 */
	private int fillColor = Color.rgb(0, 21, 52);
	private int strokeColor = Color.rgb(0, 21, 52);
	public Rect plotArea = new Rect(); 
	public Rect plotMargin = new Rect(10,10,80,50);

	Set renderers = new HashSet();
	
	private ArrayList plugins = new ArrayList();

	public final void addPlugin(ChartLayer chartPlugin) {
		if (!plugins.contains(chartPlugin)) {
			plugins.add(chartPlugin);
		}
	}
	
	
	public final int getCanvasID() {
		return this.canvasId;
	}
	
	public final int getChartID() {
		return this.chartId;
	}
	
	public final Rect getPlotArea() {
		return this.plotArea;
	}
	
	public final IndicatorState getPresenter() {
		return this.presenter;
	}
	
	public ChartCanvas(final Context context) {		
		super(context);			
	}
	
	/**
     * Draws the ChartCanvas content.
     * @param c 
     * the canvas to render the chart to
     */
    @Override
    protected final void onDraw(final Canvas c) {
		super.onDraw(c);
		Paint paint = new Paint();
		
		paint.setColor(this.fillColor);
	
        // The right and bottom edges add the margin to the size, so the rect assumes plotArea
        // starts at the margin offset.
        c.drawRect(this.plotArea.left, this.plotArea.top, this.plotArea.width() + this.plotMargin.left, this.plotArea.height() + this.plotMargin.top, paint);
        
        paint.setColor(this.strokeColor);
        paint.setStyle(Paint.Style.STROKE);
        
        c.drawRect(this.plotArea.left, this.plotArea.top, this.plotArea.width() + this.plotMargin.left, this.plotArea.height() + this.plotMargin.top, paint);
		
		// Drawing order sets layering: background, axis labels, scroll bar, overlay labels, series
		// items, then plugins on top.
		if (this.axis != null) 
			this.axis.drawLabels(c);
       
        if (this.scrollBar != null) {
        	// track outline, then the filled thumb
        	SeriesStyle bar = this.scrollBar;
        	bar.paint.setAntiAlias(true);
        	bar.paint.setStrokeWidth(2.0f);
        	bar.paint.setColor(bar.color);
        	bar.paint.setStyle(Paint.Style.STROKE);
        	// Here left and top hold the track start and end, and right and bottom the thumb start
        	// and width, as copied by ChartTouchListener.
        	c.drawRect(bar.left, bar.margin + bar.thickness, bar.top, bar.margin + bar.thickness * 2, bar.paint);
        	bar.paint.setStyle(Paint.Style.FILL);
        	c.drawRect(bar.right, bar.margin + bar.thickness, bar.right + bar.bottom, bar.margin + bar.thickness * 2, bar.paint);
        }
	    
        if (this.overlay != null) 
        	this.overlay.drawLabels(c);
        
		// Renderers are a HashSet, so series items are drawn in no fixed order relative to each
		// other.
		Iterator iterator = this.renderers.iterator();
        while(iterator.hasNext()) {
        	SeriesCallback item = (SeriesCallback) iterator.next();
        	item.onResult(c);
        }
    
        // Plugins keep their insertion order and draw last, over every series.
        iterator = this.plugins.iterator();
        while(iterator.hasNext()) {
        	ChartLayer renderer = (ChartLayer)iterator.next();
        	renderer.drawIfMatches(this, c);
        }

	}

	/** Lays out the charts again and refreshes the presenter once the size is known. 
	 * 
	 */
	@Override
	protected final void onSizeChanged(final int retardw, final int retardh, final int retard2, int retard4) {
		// Layout needs the new size, so it runs after the View has recorded it.
		super.onSizeChanged(retardw, retardh, retard2, retard4);
		
		// Any exception here is printed and swallowed so a resize never crashes the view.
		try {
			if (this.chartView != null ) {
				this.chartView.layoutCharts();
				// the window is fitted to the bars the new width holds
				this.chartView.getPresenter().scrollToLatest();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void setAxis(final AxisLabelRenderer axis1) {
		this.axis = axis1;
	}

	public final void setChartView( final ChartContainerView chart ) {
		this.chartView = chart;
	}
	 	
	/** registers presenter. 
	 * Adds the items of its plot series as renderers to the chart
	 * 
	 * @param popPresenter
	 */
	public final void setPresenter(final IndicatorState popPresenter) {
		
		this.presenter = popPresenter;
		this.renderers.clear();

		// The overlay is only replaced when series data exists; otherwise a previous overlay stays
		// in place.
		if (popPresenter.getSeriesData() != null) {
			this.overlay = new LabelRenderer();
			this.overlay.axis = popPresenter.getSeriesData();
		}
		
		// Collecting into a set first means a data source listed in several series, or in both
		// points and extraPoints, is added only once.
		Set<DataSource> ohlcItems = new HashSet();

		Iterator i1 = popPresenter.plotItems.iterator();

		while (i1.hasNext()) {
			ChartSeries2 s = (ChartSeries2)i1.next();
			Iterator i2 = s.points.iterator();

			while(i2.hasNext() ) {
				ohlcItems.add((DataSource) i2.next());
			}
			i2 = s.extraPoints.iterator();

			while(i2.hasNext() ) {
				ohlcItems.add((DataSource) i2.next());
			}
		}
		
			
		Iterator iterator = ohlcItems.iterator();
        
			while(iterator.hasNext()) {

				DataSource seriesRenderContext = (DataSource)iterator.next();
				this.addSeriesItems(seriesRenderContext);
			}

	}
	
	public final void setScrollBar(SeriesStyle bar) {
		this.scrollBar = bar;
	}

	/** Adds the non-null items of a data source as renderers. 
	 * 
	 */
	private void addSeriesItems(DataSource seriesRenderContext) {
		// Null fields are skipped so onDraw and ChartTouchListener can call every renderer without
		// checks.
		Iterator pointIterator = seriesRenderContext.getFields().iterator();					
		while (pointIterator.hasNext()) { 
			final SeriesCallback item = (SeriesCallback) pointIterator.next();
			if (item != null) {
				// Renderers accumulate across the data sources of one presenter; setPresenter
				// removes the old items.
				this.renderers.add(item);
			}
		}								
	}



	}
