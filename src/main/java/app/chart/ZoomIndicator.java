/*
 * Two-pointer pinch zoom over the visible bar range. onStart records the starting pointer pixels
 * and the viewport's start, end and length-to-span ratio. onDrag and onRelease call adjustRange,
 * which compares the current pointer spread with the starting spread. It changes the ratio by
 * 0.0001 per pixel of difference and centers the new range on the original viewport's midpoint,
 * clamped to the bar count. Gestures with fewer than two pointers are ignored. onRelease resets
 * scale to -1, so adjustRange does nothing until the next onStart.
 */
package app.chart;

public final class ZoomIndicator extends IndicatorBase {

  public int[] startPixels;

  public int[] startIndices;

  public int[] lastPixels;

  public int[] lastIndices;

  private double slopeStep;

  /**
   * Visible bars per unit of settings.span at the start of the gesture; -1 means no gesture is
   * active.
   */
  private double scale;

  private int rangeTop;

  private int rangeBottom;

  public ZoomIndicator() {
    slopeStep = 0.0001;
    scale = -1.000000;
    rangeTop = -1;
    rangeBottom = -1;
  }

  private void adjustRange(IndicatorState chart, int[] screen) {
    int r1;
    int r2;
    int cur1;
    int cur2;
    if (screen != null && screen.length > 1 && scale != -1.0) {
      // r1 and r2 are the lower and higher starting pixels; cur1 and cur2 are the same for the
      // current ones.
      if (startPixels[0] > startPixels[1]) {
        r1 = startPixels[1];
      } else {
        r1 = startPixels[0];
      }
      if (startPixels[0] < startPixels[1]) {
        r2 = startPixels[1];
      } else {
        r2 = startPixels[0];
      }
      if (screen[0] > screen[1]) {
        cur1 = screen[1];
      } else {
        cur1 = screen[0];
      }
      if (screen[0] < screen[1]) {
        cur2 = screen[1];
      } else {
        cur2 = screen[0];
      }
      // The midpoint is summed and divided in int, so start 10 and end 25 give 17.
      double s2 =(rangeBottom + rangeTop) / 2;
      int rn = r2 - r1;
      int mn = cur2 - cur1;
      int diff = mn - rn;
      // pinching in widens the visible range, spreading narrows it
      double newScale;
      if (diff < 0) {
        newScale = scale + Math.abs(diff) * slopeStep;
      } else if (diff > 0) {
        newScale = scale - Math.abs(diff) * slopeStep;
      } else {
        return;
      }
      // newScale is never saved, so each call measures from the starting spread. Example: ratio
      // 0.5 and a spread shrinking from 200 to 100 give 0.51, so a span of 200 shows 102 bars.
      int nl = (int)(newScale * chart.settings.span);
      int barCount = chart.style.items.size();
      // The length is capped at the bar count; below 3 it becomes 4.
      if (nl > barCount) {
        nl = barCount;
      } else if (nl < 3) {
        nl = 4;
      }
      int nstart = (int)(s2 - nl / 2);
      if ((nstart + nl) > barCount) {
        nstart = chart.style.items.size() - nl;
      } else if (nstart < 0) {
        nstart = 0;
      }
      chart.style.setVisibleRange(nstart, nl);
    }
  }

  @Override
  public final boolean wantsUpdates() {
    return true;
  }

  @Override
  public final boolean onRelease(IndicatorState chart, int[] series) {
    // Passes its series argument as the pointer positions.
    this.adjustRange(chart,series);
    scale = -1.000000;
    return true;
  }

  @Override
  public final boolean onDrag(IndicatorState chart, int[] screen, int[] series) {
    boolean result = false;
    if (screen.length > 1) {
      this.chart = chart;
      if (this.startPixels == null) {
        // Falls back to the first drag's positions when onStart has not set a start.
        this.startPixels = screen;
        this.startIndices = series;
      }
      this.lastPixels = screen;
      this.lastIndices = series;
      this.adjustRange(chart, screen);
      result = true;
    }
    return result;
  }

  @Override
  public final boolean onStart(IndicatorState chart, int[] screen, int[] series) {
    boolean result = false;
    if (screen.length > 1) {
      this.chart = chart;
      IndexRange2 domain = chart.style.viewport;
      this.startPixels = screen;
      this.startIndices = series;
      this.scale =(double) domain.length / chart.settings.span;
      this.rangeTop = domain.start;
      this.rangeBottom = domain.end;
      result = true;
    }
    return result;
  }
}
