package app.chart;

/**
 * Callback that also receives a data series and an error text.
 */
public interface SeriesCallback extends Callback {

  void accept(DataSeries3 result, String error);
}
