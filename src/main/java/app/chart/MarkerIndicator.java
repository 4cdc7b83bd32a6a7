package app.chart;

/**
 * Horizontal price line from x1 to x2 at y. A y of -1 means hidden.
 */
public final class MarkerIndicator extends IndicatorBase {

  public int x1;

  public int x2;

  public int y;

  public double value;

  public MarkerIndicator() {
    y = -1;
  }
}
