/*
 * Drag-to-scroll handler for the chart's visible bar range. onPress records the pointer's x and
 * the getPlotProperty value under it as the anchor. onDrag and onDeselect call scrollTo, which
 * computes a start offset and clamps it to between 0 and bar count minus visible length. It then
 * applies the offset with setVisibleRange. onDeselect afterward sets the anchor fields to -1 and
 * drops chart.
 */
package app.chart;

public final class SelectionIndicator extends IndicatorBase {

  public int originX;

  public int originWidth;

  public int boxX;

  public int boxWidth;

  public int selectedIndex;

  public int anchorX;

  public int selectedBar;

  public int cursorX;

  private void scrollTo(IndicatorState chart, int[] screen, int[] series) {
    IndexRange2 domain = chart.style.viewport;
    int scrollOffset = 0;
    int barCount = chart.style.items.size();
    // Above the bottom edge, the offset comes from the bar under the pointer relative to the press
    // anchor. Below it, the pointer's x is scaled to all bars across the plot width.
    if (chart.settings.otherEnd > series[0]) {
      this.chart = chart;
      int bar = chart.getPlotProperty(screen[0]);
      scrollOffset = (domain.start + this.anchorX) - bar;
      int plotWidth = chart.settings.span;
      int s2 = chart.settings.start;
      int s3 = chart.settings.end;
      originX = s2;
      originWidth = s3;
      // Example: span 400 and 200 bars give 2 pixels per bar, so offset 50 puts boxX 100 pixels
      // past start and boxWidth at twice the visible length.
      double namePlateSize = (double) plotWidth / barCount;
      boxX = (int)(scrollOffset * namePlateSize) + s2;
      boxWidth = (int)(namePlateSize * domain.length);
    } else {
      IndexRange settings = chart.settings;
      // Example: delta 100 with 200 bars over span 400 gives offset 50; this branch leaves chart
      // and the box fields unchanged.
      int delta = screen[0] - settings.start;
      double barWidth = chart.settings.span;
      scrollOffset = (int)((barCount / barWidth) * delta);
    }
    // Example: length 60 and offset 150 with 200 bars overshoot to 210, so the offset becomes 140.
    if ((domain.length + scrollOffset) > barCount) {
      scrollOffset = barCount - domain.length;
      cursorX = (domain.start + this.anchorX) - scrollOffset;
    } else if (scrollOffset < 0) {
      scrollOffset = 0;
      cursorX = domain.start + this.anchorX + scrollOffset;
    }
    // The offset can only stay negative when there are fewer bars than the visible length, and
    // then the range is left as is.
    if (scrollOffset >= 0) {
      this.selectedBar = screen[0];
      chart.style.setVisibleRange(scrollOffset, domain.length);
    }
  }

  @Override
  public final boolean onPress(IndicatorState chart, int[] screen, int[] series) {
    this.chart = chart;
    this.selectedIndex = screen[0];
    this.anchorX = chart.getPlotProperty(screen[0]);
    this.selectedBar = screen[0];
    this.cursorX = chart.getPlotProperty(screen[0]);
    return true;
  }

  @Override
  public final boolean onDrag(IndicatorState chart, int[] screen, int[] series) {
    scrollTo(chart, screen, series);
    return true;
  }

  @Override
  public final boolean onDeselect(IndicatorState chart, int[] screen, int[] series) {
    scrollTo(chart, screen, series);
    this.selectedBar = -1;
    this.selectedIndex = -1;
    this.anchorX = -1;
    this.cursorX = -1;
    this.chart = null;
    return true;
  }
}
