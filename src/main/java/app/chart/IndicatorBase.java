/*
 * Base for chart gesture handlers. Every gesture method and wantsUpdates return false until a
 * subclass overrides them. chart holds the state given to the last handled gesture.
 */
package app.chart;

import java.text.DecimalFormat;

public class IndicatorBase {

  public IndicatorState chart;

  public boolean wantsUpdates() {
    return false;
  }

  public boolean onRelease(IndicatorState state, int[] series) {
    return false;
  }

  public boolean onPress(IndicatorState state, int[] screen, int[] series) {
    return false;
  }

  /**
   * Needs chart to be set, or this throws NullPointerException.
   */
  public final DecimalFormat getFormatter() {
    return chart.style.priceFormat;
  }

  public boolean onDrag(IndicatorState state, int[] screen, int[] series) {
    return false;
  }

  public boolean onDeselect(IndicatorState state, int[] screen, int[] series) {
    return false;
  }

  public boolean onStart(IndicatorState state, int[] screen, int[] series) {
    return false;
  }
}
