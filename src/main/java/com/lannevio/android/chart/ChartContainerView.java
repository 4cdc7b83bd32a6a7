/*
 * Shows one ChartCanvas per IndicatorState panel of a ChartData, with equal weight and a shared
 * touch handler, and hands each new canvas the layers kept in the markers and overlays maps.
 * setEventBus must come before setPresenter, which builds the canvases and subscribes on that bus;
 * rebuildCharts rebuilds them from the same panels. layoutCharts copies each plot area into its
 * state's settings, and the axis labels, scroll bar and crosshair all use the first canvas.
 */
package com.lannevio.android.chart;

import app.chart.AxisLabelRenderer;
import app.chart.BarHoverIndicator;
import app.chart.ChartBindingListener;
import app.chart.ChartCanvas;
import app.chart.ChartData;
import app.chart.ChartLayer;
import app.chart.ChartTouchHandler;
import app.chart.ChartTouchListener;
import app.chart.ChartViewListener;
import app.chart.DispatchEvent;
import app.chart.HandlerManager;
import app.chart.IndicatorBase;
import app.chart.IndicatorState;
import app.chart.MarkerIndicator;
import app.chart.NotifyEvent;
import app.chart.SeriesStyle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ChartContainerView extends LinearLayout {
    // chart list
    public List charts = new ArrayList();
    
    // layers keyed by indicator
    private HashMap markers = new HashMap();
    
    /**
     * Layers here are attached to each canvas as addChart creates it; addOverlay writes only to
     * the markers map, so this map is filled from outside.
     */
    public HashMap overlays = new HashMap();
    
    // crosshair marker
    public MarkerIndicator crosshair;

    private ChartData presenter;
    private HandlerManager eventBus;
    private ChartTouchHandler touchListener = new ChartTouchHandler();

    {
        // Gives the shared touch handler a reference back to this container before either
        // constructor body runs.
        touchListener.chart = this;
    }

    protected ChartContainerView() {
        super(null);
    }

    public ChartContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Weight 1 on every canvas splits the container equally, so three panels each get a third of
     * its length along the layout's orientation.
     */
    private void addChart(IndicatorState model) {
        Context ctx = this.getContext();
        ChartCanvas chartCanvas = new ChartCanvas(ctx);
        chartCanvas.chartId = this.presenter.serialNumber;
        chartCanvas.canvasId = model.instanceId;
        LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1.0F;
        chartCanvas.setChartView(this);
        chartCanvas.setLayoutParams(layoutParams);
        chartCanvas.setPresenter(model);
        this.addView(chartCanvas, layoutParams);
        chartCanvas.setOnTouchListener(this.touchListener);

        this.charts.add(chartCanvas);
        // Only the first canvas in the list gets the axis and the scroll bar, both built on
        // presenter.axisLabels; after rebuildCharts clears the list, the first re-added canvas
        // gets them again.
        if (this.charts.size() == 1) {
            AxisLabelRenderer axis = new AxisLabelRenderer();
            axis.labelData = this.presenter.axisLabels;
            ((ChartCanvas) this.charts.get(0)).setAxis(axis);
            SeriesStyle scrollBar = new SeriesStyle();
            scrollBar.renderer = this.presenter.axisLabels;
            ((ChartCanvas) this.charts.get(0)).setScrollBar(scrollBar);
        }

        // Layers registered before this canvas existed are added now, those from markers before
        // those from overlays.
        Iterator iterator = this.markers.values().iterator();

        ChartCanvas view1;
        while (iterator.hasNext()) {
            ChartLayer layer = (ChartLayer) iterator.next();
            view1 = (ChartCanvas) chartCanvas;
            view1.addPlugin(layer);
        }

        iterator = this.overlays.values().iterator();

        while (iterator.hasNext()) {
            ChartLayer layer = (ChartLayer) iterator.next();
            view1 = (ChartCanvas) chartCanvas;
            view1.addPlugin(layer);
        }
    }

    /**
     * Removes every canvas from both the view and the list, then builds fresh ones from
     * presenter.panels, so setPresenter must have run.
     */
    public static void rebuildCharts(ChartContainerView container) {
        for (Object chart : container.charts) {
            container.removeView((ChartCanvas) chart);
        }
        container.charts.clear();
        ArrayList panels = ((ChartContainerView) container).presenter.panels;
        Iterator iterator = panels.iterator();

        while (iterator.hasNext()) {
            IndicatorState model = (IndicatorState) iterator.next();
            container.addChart(model);
        }
    }

    public static HashMap getOverlays(ChartContainerView container) {
        return container.overlays;
    }

    public static HashMap getMarkers(ChartContainerView container) {
        return container.markers;
    }
    
    public final void layoutCharts() {
        Iterator iterator = this.charts.iterator();

        while (iterator.hasNext()) {
            ChartCanvas chartCanvas = (ChartCanvas)iterator.next();
            // Size less margins, floored at 1: a 400 px wide canvas with margins of 40 and 10
            // gives 350, while an unmeasured 0 px canvas gives -50 and so 1.
            int w = chartCanvas.getWidth() - chartCanvas.plotMargin.left - chartCanvas.plotMargin.right;
            int h = chartCanvas.getHeight() - chartCanvas.plotMargin.top - chartCanvas.plotMargin.bottom;
            chartCanvas.plotArea.set(chartCanvas.plotMargin.left, chartCanvas.plotMargin.top, w > 0 ? w : 1, h > 0 ? h : 1);
            IndicatorState state = chartCanvas.presenter;
            int start = chartCanvas.plotArea.left;
            int top = chartCanvas.plotArea.top;
            int width = chartCanvas.plotArea.width();
            int height = chartCanvas.plotArea.height();
            // updateEnd follows each change to start or span, and updateOtherEnd each change to
            // otherStart or otherSpan, so the derived ends are recomputed after every assignment.
            state.settings.start = start;
            state.settings.updateEnd();
            state.settings.span = width;
            state.settings.updateEnd();
            state.settings.otherStart = top;
            state.settings.updateOtherEnd();
            state.settings.otherSpan = height;
            state.settings.updateOtherEnd();
        }

        this.presenter.updateBarPositions();
        this.invalidate();
    }

    /**
     * Converts value to a pixel y on the first canvas; if y is less than otherEnd the crosshair
     * takes the value and spans start to end, otherwise y becomes -1, so otherEnd 300 with y 320
     * gives -1. Does nothing with no canvases.
     */
    public final void updateCrosshair(double value) {
        if (this.charts.size() > 0) {
            MarkerIndicator marker = this.crosshair;
            IndicatorState chart = ((ChartCanvas) this.charts.get(0)).getPresenter();
            marker.chart = chart;
            marker.y = chart.getSeriesData().toPixelY(value);
            if (chart.settings.otherEnd > marker.y) {
                marker.value = value;
                marker.startX = chart.settings.start;
                marker.endX = chart.settings.end;
            } else {
                marker.y = -1;
            }

            for (int i = 0; i < this.getChildCount(); ++i) {
                this.getChildAt(i).invalidate();
            }

            this.invalidate();
        }
    }
    
    /**
     * Stores the layer only for an indicator not yet in markers and sets its model; a repeat call
     * keeps the stored layer but still adds the given one to current canvases, while canvases made
     * later receive only the stored one.
     */
    public final void addOverlay(IndicatorBase indicator, ChartLayer layer) {
        if (!markers.containsKey(indicator)) {
            markers.put(indicator, layer);
            layer.model = indicator;
        }

        Iterator iterator = this.charts.iterator();

        while (iterator.hasNext()) {
            ChartCanvas chart = (ChartCanvas) iterator.next();
            chart.addPlugin(layer);
        }
    }

    public final void dispatchTouch(BarHoverIndicator bars) {
        if (this.charts.size() > 0) {
            IndicatorState chart = ((ChartCanvas) this.charts.get(0)).getPresenter();
            // Updates only when barX or index is positive, passing each as a one-element array
            // with the first canvas's state.
            if (bars.barX > 0 || bars.index > 0) {
                bars.update(chart, new int[]{ bars.barX }, new int[]{ bars.index });
            }
        }
    }

    public final void invalidateCharts() {
        if (this.charts.size() > 0) {
            for (int i = 0; i < this.getChildCount(); ++i) {
                this.getChildAt(i).invalidate();
            }

            this.invalidate();
        }
    }

    public ChartData getPresenter() {
        return this.presenter;
    }

    /**
     * Routes NotifyEvent to a ChartBindingListener and DispatchEvent to a ChartTouchListener;
     * setPresenter subscribes on the eventBus set here.
     */
    public void setEventBus(HandlerManager eventBus) {
        this.eventBus = eventBus;
        eventBus.subscribe(NotifyEvent.TYPE, new ChartBindingListener(this));
        eventBus.subscribe(DispatchEvent.TYPE, new ChartTouchListener(this));
    }

    /**
     * Appends a canvas per panel without removing existing ones, then adds a ChartViewListener for
     * NotifyEvent, so each call adds another subscriber.
     */
    public void setPresenter(ChartData model) {
        this.presenter = model;
        ArrayList panels = model.panels;
        Iterator iterator = panels.iterator();

        while (iterator.hasNext()) {
            IndicatorState panel = (IndicatorState) iterator.next();
            this.addChart(panel);
        }

        this.eventBus.subscribe(NotifyEvent.TYPE, new ChartViewListener(this));
    }
    
}
