/*
 * Has no settings or checks: calculate always hands the primary named series to
 * CompositeFactory.momentum and stores the result in output.
 */
package app.chart;

public final class Momentum extends Indicator {

    public Momentum(int id) {
        super(id);
    }

    @Override
    public final void calculate() {
        super.calculate();
        DataSeries2 ms = series.getSeries(series.getSeriesName());
        CompositeFactory family = new CompositeFactory();
        this.output = family.momentum(context, ms, "Indicator");
    }

}
