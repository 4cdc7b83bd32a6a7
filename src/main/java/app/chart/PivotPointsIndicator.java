/*
 * Draws pivot levels from a PivotPoints2 calculator seeded with one bar of the main chart.
 * calculate reads the first four series of the first plugin on panel 0 at the second-to-last
 * index. It passes those four values to the calculator together with the chosen source series.
 * Every plot index shares one color, one line width and one name.
 */
package app.chart;

import android.graphics.Color;

import java.util.ArrayList;

public final class PivotPointsIndicator extends BaseIndicator {
    @Override
    protected final int getPlotColor(int i) {
        // The plot index is ignored, so all result lines take the single Color parameter.
        return ((Integer) getParameter("Color").value).intValue();
    }

    @Override
    public final void init() {
        this.description = "Pivot Points";
        DataSeries masterDataSerie = this.chart.getMasterDataSerie();
        ChartPanel chartPanel = this.chart.getChartPanels().panels.get(0);
        this.parameters = new ArrayList();
        this.parameters.add(IndicatorParam.seriesParam("Series", masterDataSerie));
        this.parameters.add(IndicatorParam.panelParam("Panel", chartPanel));
        this.parameters.add(IndicatorParam.colorParam("Color", Integer.valueOf(Color.rgb(204, 102, 0))));
        this.parameters.add(new IndicatorParam("Line Width", Float.valueOf(1.0f)));
    }

    @Override
    protected final float getLineWidth(int i) {
        // The index is ignored here too, so every line gets the same width.
        return ((Float) getParameter("Line Width").value).floatValue();
    }

    @Override
    public final void calculate() {
        // The size comes from series 0 of the first plugin on panel 0, not from the Series
        // parameter. With fewer than two points nothing is computed, and label and results stay as
        // they were. With 100 points, index 98 is read.
        int size = ((DataSeries) this.chart.getChartPanels().panels.get(0).plugins.get(0).getSeriesList().get(0)).size();
        if (size >= 2) {
            // Values of the second-to-last bar of the main chart's first four series seed the pivot levels
            float open = ((DataSeries) this.chart.getChartPanels().panels.get(0).plugins.get(0).getSeriesList().get(0)).valueAt(size - 2);
            float high = ((DataSeries) this.chart.getChartPanels().panels.get(0).plugins.get(0).getSeriesList().get(1)).valueAt(size - 2);
            float low = ((DataSeries) this.chart.getChartPanels().panels.get(0).plugins.get(0).getSeriesList().get(2)).valueAt(size - 2);
            float close = ((DataSeries) this.chart.getChartPanels().panels.get(0).plugins.get(0).getSeriesList().get(3)).valueAt(size - 2);
            this.label = "Pivot Points";
            DataSeries dataSeries = (DataSeries) getParameter("Series").value;
            // The four float values are widened to doubles in a fixed order, series 0 to 3. The
            // calculator's length comes from the Series parameter, which may differ from the
            // series read above.
            PivotPoints2 pivotPoints2 = new PivotPoints2(dataSeries.size(), new double[]{open, high, low, close});
            feedSeries(dataSeries, pivotPoints2, "Source");
            pivotPoints2.calculate();
            addResultSeries(pivotPoints2, 0, dataSeries);
            attachToPanel();
        }
    }

    @Override
    protected final String getSeriesName(int i) {
        // Every plot index gets the same name, "Pivot Points".
        return this.label;
    }
}
