/*
 * Computes a RangeActionVerificationIndex from a long and a short cycle over a chosen data series
 * and plots it as one line. init stores defaults of 14 and 8 for the two cycles and a null panel.
 * calculate reads both cycles by name, feeds the source, sets the fields, computes it and
 * registers the results.
 */
package app.chart;

import java.util.ArrayList;

public final class RaviIndicator extends BaseIndicator {
    @Override
    public final void init() {
        DataSeries masterDataSerie = this.chart.getMasterDataSerie();
        this.description = "RAVI";
        this.parameters = new ArrayList();
        this.parameters.add(IndicatorParam.seriesParam("Series", masterDataSerie));
        this.parameters.add(new IndicatorParam("LongCycle", Integer.valueOf(14)));
        this.parameters.add(new IndicatorParam("ShortCycle", Integer.valueOf(8)));
        this.parameters.add(IndicatorParam.panelParam("Panel", null));
        this.parameters.add(IndicatorParam.colorParam("Color", Integer.valueOf(-65536)));
        this.parameters.add(new IndicatorParam("Line Width", Float.valueOf(2.0f)));
    }

    @Override
    public final void calculate() {
        int intValue = ((Integer) getParameter("LongCycle").value).intValue();
        int intValue2 = ((Integer) getParameter("ShortCycle").value).intValue();
        // The label lists the short cycle before the long one, the reverse of the read order.
        // Defaults give RAVI(8, 14).
        this.label = String.format("RAVI(%d, %d)", new Object[]{Integer.valueOf(intValue2), Integer.valueOf(intValue)});
        DataSeries dataSeries = (DataSeries) getParameter("Series").value;
        RangeActionVerificationIndex rangeActionVerificationIndex = new RangeActionVerificationIndex(dataSeries.size());
        feedSeries(dataSeries, rangeActionVerificationIndex, "Source");
        rangeActionVerificationIndex.longCycle = intValue;
        rangeActionVerificationIndex.shortCycle = intValue2;
        rangeActionVerificationIndex.calculate();
        // Twice the larger cycle is passed: max(14, 8) * 2 = 28 with defaults.
        addResultSeries(rangeActionVerificationIndex, Math.max(intValue, intValue2) * 2, dataSeries);
        attachToPanel();
    }
}
