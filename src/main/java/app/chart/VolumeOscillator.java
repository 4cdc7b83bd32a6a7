/*
 * Configures a volume oscillator that compares a short and a long term over a chosen series, plus
 * a points-or-percent flag. calculate feeds the series into the result, sets the terms and the
 * flag, runs it, and attaches the output.
 */
package app.chart;

import java.util.ArrayList;

/// <summary>
/// Volume Oscillator
/// </summary>
public final class VolumeOscillator extends BaseIndicator
{
    @Override
    public final void init()
    {
        description = "Volume Oscillator";

        DataSeries srces = chart.getMasterDataSerie();

        parameters = new ArrayList<IndicatorParam>();
        parameters.add(IndicatorParam.seriesParam("Series", srces));
        parameters.add(new IndicatorParam("ShortTerm", 9));
        parameters.add(new IndicatorParam("LongTerm", 21));
        // This parameter is built without an explicit value, and calculate reads it back as a
        // Boolean.
        parameters.add(new IndicatorParam("Points Or Percent"));
        parameters.add(IndicatorParam.panelParam("Panel", null));
        parameters.add(IndicatorParam.colorParam("Color", 0xffff0000));
        parameters.add(new IndicatorParam("Line Width", 2.0f));
    }

    @Override
    public final void calculate()
    {
        int st = (Integer)getParameter("ShortTerm").value;
        int lt = (Integer)getParameter("LongTerm").value;
        // The casts depend on the value types stored under these exact names in init.
        boolean ptr = (Boolean)getParameter("Points Or Percent").value;
        // The label shows "Ptc" when the flag is true and "Pt" otherwise; the defaults with the
        // flag false give "Vol Osc(9, 21, Pt)".
        label = String.format("Vol Osc(%d, %d, %s)", st, lt, ptr ? "Ptc" : "Pt");

        DataSeries srces = (DataSeries)getParameter("Series").value;
        int length = srces.size();
        VolumeOscillator2 res = new VolumeOscillator2(length);
        feedSeries(srces, res, "Source");

        res.longTerm = lt;
        res.shortTerm = st;
        // The points-or-percent flag is stored in the result's useTwoSided field.
        res.useTwoSided = ptr;
        res.calculate();

        // The offset is the larger term: max(21, 9) = 21 with the defaults.
        addResultSeries(res, Math.max(lt, st), srces);
        attachToPanel();
    }
}
