package app.chart;

/**
 * Horizontal price line from startX to endX at y. A y of -1 means hidden.
 */
public final class MarkerIndicator extends IndicatorBase {

  public int startX;

  public int endX;

  public int y;

  public double value;

  public MarkerIndicator() {
    y = -1;
  }
}
