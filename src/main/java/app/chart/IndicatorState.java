/*
 * Holds per-instance plot state: a chart style, a source series, plot items and an event bus
 * owner, plus a sequential id for each instance.
 */
package app.chart;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class IndicatorState {

    private static int instanceCount = 0;
    public ChartData style;
    ChartSeries2 source;
    HandlerManager owner;
    public ArrayList plotItems = new ArrayList();
    Map cache = new HashMap();
    /**
     * The static counter is bumped before assignment, so ids run 1, 2, 3 in creation order.
     */
    public int instanceId = ++IndicatorState.instanceCount;
    public IndexRange settings = new IndexRange();

    public final int getPlotProperty(int index) {
        return style.indexAtX(index);
    }

    public final PriceScale getSeriesData() {
        // Returns null while no source is set, and the source's options otherwise.
        return source != null ? source.options : null;
    }

    public final void setOwner(HandlerManager eventBus) {
        owner = eventBus;

        // The new bus is also pushed into every plot item, and each item must be a ChartSeries2.
        for (Iterator iter = plotItems.iterator(); iter.hasNext();)
            ((ChartSeries2) iter.next()).pointSet = eventBus;

    }
}
