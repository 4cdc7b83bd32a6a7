/*
 * Base for chart items that report their size through measure and draw themselves at a position
 * resolved against their panel.
 */
package app.chart;

import android.graphics.Canvas;

public abstract class ChartElement extends ChartTool {
  protected PointPosition position;
  
  private ChartElement() {
	  position = new PixelPoint(0, 0);
      enabled = false;
      visible = true;
  }
  
  /**
   * The chained private constructor's default PixelPoint is discarded here, so position stays null
   * until setPosition is called.
   */
  public ChartElement(ChartPanel chartPanel) {
	  this();
      position = null;
      panel = chartPanel;
  }
  
  public final void setPosition(PointPosition position) {
    this.position = position;
  }
  
  public abstract Vector2 measure();
  
  @Override
  public abstract void draw(Canvas canvas);

}
