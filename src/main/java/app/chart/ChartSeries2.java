/*
 * Holds one series' data model, indicator state and point lists, with a PriceScale linked back to
 * it and a per-instance id.
 */
package app.chart;

import java.util.ArrayList;

public final class ChartSeries2 {
    private static int idCounter=0;
    
    /**
     * Ids come from a counter shared by all instances, so the first series gets 1, the next 2, and
     * so on.
     */
    int seriesId=++idCounter;

    public PriceScale options;

    public ChartData dataModel;
    public IndicatorState dataStore;

    public ArrayList points = new ArrayList();
    public ArrayList extraPoints = new ArrayList();

    HandlerManager pointSet;

    double epsilon = 0.0001;

    public ChartSeries2() {
        options = new PriceScale();
        options.chart = this;
    }
}
