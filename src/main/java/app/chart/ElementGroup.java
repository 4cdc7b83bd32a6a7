/*
 * Lays child elements out in a row inside its panel, with a fixed gap before the first child and
 * after each child.
 */
package app.chart;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Region;

import java.util.ArrayList;
import java.util.Iterator;

public final class ElementGroup extends ChartElement {
  private float spacing;
  public final ArrayList<ChartElement> children = new ArrayList<>();

  public ElementGroup(ChartPanel chartPanel) {
    this(chartPanel, (byte) 0);
  }

  private ElementGroup(ChartPanel chartPanel, byte unused) {
    super(chartPanel);
    spacing = 10.0F;
  }

  /**
   * Width is each child's width plus one gap per child, and height is the tallest child; widths 30
   * and 50 with gap 10 give a width of 100. No children gives zero.
   */
  @Override
  public final Vector2 measure() {
    Vector2 size = Vector2.zero();
    float gap = spacing;
    if (this.children.size() > 0) {
      Iterator iterator = this.children.iterator();
      while (iterator.hasNext()) {
        ChartElement element = (ChartElement)iterator.next();
        Vector2 elementSize = element.measure();
        size.xCoord += elementSize.xCoord + gap;
        if (elementSize.yCoord > size.yCoord) {
          size.yCoord = elementSize.yCoord;
        }
      }
    }
    return size;
  }

  @Override
  public final void draw(Canvas canvas) {
    if ((interactive) && (this.children.size() != 0)) {
      canvas.save();
      float x = spacing;
      x = panel.bounds.left + x;
      float y = panel.bounds.top;
      // One PixelPoint is handed to every child and moved after each draw, so a child's position
      // is its own only while that child draws.
      PixelPoint point = new PixelPoint(x, y);
      // REPLACE sets the clip to the panel bounds whatever clip was active before, and the restore
      // below brings the previous clip back.
      canvas.clipRect(panel.bounds, Region.Op.REPLACE);
    
      for (ChartElement element : this.children) {
        element.panel = panel;
        element.setPosition(point);
        element.draw(canvas);
        x = point.x;
        point.x = (element.measure().xCoord + x + spacing);
      }
      canvas.restore();
    }
  }

  @Override
  public final boolean hitTest(PointF point) {
    return false;
  }



}
