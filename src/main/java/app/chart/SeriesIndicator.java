package app.chart;

/**
 * Prime number oscillator of the default input series, as the single "Indicator" output.
 */
public final class SeriesIndicator extends Indicator {

    public SeriesIndicator(int dataLen) {
        super(dataLen);
    }

	@Override
	public final void calculate() {
            super.calculate();
            // Uses whichever series the container names as default; no null check is made here.
            DataSeries2 source = series.getSeries(series.getSeriesName());
            CompositeFactory compositeFactory = new CompositeFactory();
            output = compositeFactory.seriesIndicator(context, source, "Indicator");
	}
}
