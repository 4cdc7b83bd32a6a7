/*
 * Sets up the accumulative swing index study on the chart. init builds the editable parameter
 * list, with the chart's master symbol as the default symbol. calculate reads those values back by
 * name, computes the index over that symbol's price data and adds the result to the chart.
 * calculate depends on init having filled the list first.
 */
package app.chart;

import android.graphics.Color;

import java.util.ArrayList;

public final class AccumulativeSwingIndexIndicator extends BaseIndicator {

    @Override
    public final void init() {
        String defaultSymbol = this.chart.getMasterSymbol();

        this.description = "Accumulative Swing Index";

        this.parameters = new ArrayList<IndicatorParam>();
        
        this.parameters.add(new IndicatorParam("Symbol", defaultSymbol));
        this.parameters.add(new IndicatorParam("LimitMoveValue", 12f));
        this.parameters.add(IndicatorParam.panelParam("Panel", null));
        this.parameters.add(IndicatorParam.colorParam("Color", Color.RED));
        this.parameters.add(new IndicatorParam("Line Width", 2f));
    }

    @Override
    public final void calculate() {
        // The value is unboxed as a Float, so LimitMoveValue must hold a float, as the 12f default
        // does.
        float limitMove = ((Float) this.getParameter("LimitMoveValue").value).floatValue();
        this.label = String.format("Acc Swing Idx(%f)", limitMove);

        String symbol = this.getParameter("Symbol").value.toString();
        DataSeries close = this.chart.getSeries(symbol, OhlcField.CLOSE);

        AccumulativeSwingIndex asi = new AccumulativeSwingIndex(close.size());
        this.addPriceSeries(symbol, asi);
        asi.limitMove = limitMove;
        asi.calculate();
        // Passes 0 where the period-based indicators pass their period.
        this.addResultSeries(asi, 0, close);

        this.attachToPanel();
    }
}
