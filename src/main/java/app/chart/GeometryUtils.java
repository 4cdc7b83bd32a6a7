/*
 * Touch hit tests with a fixed 40-pixel tolerance: near a point, near a line segment, or near any
 * edge of an axis-aligned rectangle.
 */
package app.chart;

import android.graphics.PointF;

public final class GeometryUtils {
  private static float minTouchPixels = 40.0F;

  private static boolean isPixelTouched(float a, float b) {
    return Math.abs(a - b) <= minTouchPixels;
  }

  private static boolean between(float value, float end1, float end2) {
    float low = Math.min(end1, end2) - minTouchPixels;
    float high = Math.max(end1, end2) + minTouchPixels;
    return (value >= low) && (value <= high);
  }

  /**
   * Both axes must be within tolerance, so the touch area is a square rather than a circle.
   */
  public static boolean isPointNear(PointF a, PointF b) {
    return (isPixelTouched(a.x, b.x)) && (isPixelTouched(a.y, b.y));
  }

  public static boolean isOnSegment(PointF point, PointF start, PointF end) {
    if ((between(point.x, start.x, end.x)) && (between(point.y, start.y, end.y))) {
      // A near-vertical segment counts as hit once its widened bounding box contains the point;
      // returning here also keeps the slope below finite.
      if (Math.abs(start.x - end.x) <= minTouchPixels)
        return true;
      double slope = (start.y - end.y) / (start.x - end.x);
      double angle = Math.abs(Math.toDegrees(Math.atan(slope)));
      // steep segments are checked horizontally, flat ones vertically
      if ((Math.abs(angle - 90.0D) <= 10.0D) || (Math.abs(angle - 270.0D) <= 10.0D))
        return isPixelTouched((float)((point.y - (start.y - start.x * slope)) / slope), point.x);
      // Example: start (0,0), end (100,50), touch (40,30); the line's y at x 40 is 20, which is
      // off by 10 and within 40, so it is a hit.
      float lineY = (float)(start.y + slope * (point.x - start.x));
      return isPixelTouched(lineY, point.y);
    }
    return false;
  }

  public static PointF midpoint(PointF a, PointF b) {
    return new PointF((a.x + b.x) / 2.0F, (a.y + b.y) / 2.0F);
  }

  /**
   * first and opposite are diagonal corners, and the other two corners are built from their mixed
   * coordinates.
   */
  public static boolean isNearRectangle(PointF point, PointF first, PointF opposite) {
    PointF corner1 = new PointF(first.x, first.y);
    PointF corner2 = new PointF(first.x, opposite.y);
    PointF corner3 = new PointF(opposite.x, opposite.y);
    PointF corner4 = new PointF(opposite.x, first.y);
    return (isOnSegment(point, corner1, corner2)) || (isOnSegment(point, corner2, corner3)) || (isOnSegment(point, corner3, corner4)) || (isOnSegment(point, corner4, corner1));
  }
}
