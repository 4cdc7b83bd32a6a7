package app.chart;

import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Region;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Lays children out left to right with a fixed gap after each one.
 */
public final class ElementGroup extends ChartElement {
  private float spacing;
  public final ArrayList<ChartElement> children = new ArrayList<>();

  public ElementGroup(ChartPanel paramChartPanel) {
    this(paramChartPanel, (byte) 0);
  }

  private ElementGroup(ChartPanel paramChartPanel, byte paramByte) {
    super(paramChartPanel);
    spacing = 10.0F;
  }

  /**
   * Width adds a spacing after every child, trailing one included: children 30 and 50 wide give
   * 30+10+50+10 = 100. Height is the tallest child. Empty gives zero.
   */
  @Override
  public final Vector2 measure() {
    Vector2 vector2 = Vector2.zero();
    float f1 = spacing;
    if (this.children.size() > 0) {
      Iterator localIterator = this.children.iterator();
      while (localIterator.hasNext()) {
        ChartElement element = (ChartElement)localIterator.next();
        Vector2 elementSize = element.measure();
        vector2.xCoord += elementSize.xCoord + f1;
        if (elementSize.yCoord > vector2.yCoord) {
          vector2.yCoord = elementSize.yCoord;
        }
      }
    }
    return vector2;
  }

  @Override
  public final void draw(Canvas paramCanvas) {
    // Draws nothing unless interactive and at least one child exists.
    if ((interactive) && (this.children.size() != 0)) {
      paramCanvas.save();
      float f1 = spacing;
      f1 = panel.bounds.left + f1;
      float f2 = panel.bounds.top;
      // One point object is shared by all children and moved after each draw, so every child holds
      // the same position.
      PixelPoint localPixelPoint = new PixelPoint(f1, f2);
      // REPLACE clips to the panel bounds even where an outer clip was narrower.
      paramCanvas.clipRect(panel.bounds, Region.Op.REPLACE);
    
      for (ChartElement element : this.children) {
        // Each child takes this group's panel before it is positioned and drawn.
        element.panel = panel;
        element.setPosition(localPixelPoint);
        element.draw(paramCanvas);
        f1 = localPixelPoint.x;
        localPixelPoint.x = (element.measure().xCoord + f1 + spacing);
      }
      paramCanvas.restore();
    }
  }

  @Override
  public final boolean hitTest(PointF paramPointF) {
    return false;
  }



}
