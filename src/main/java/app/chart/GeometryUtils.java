package app.chart;

import android.graphics.PointF;

/**
 * Hit tests with a tolerance of 40 pixels on each axis.
 */
public final class GeometryUtils {
  private static float minTouchPixels = 40.0F;

  private static boolean isPixelTouched(float paramFloat1, float paramFloat2) {
    return Math.abs(paramFloat1 - paramFloat2) <= minTouchPixels;
  }

  /**
   * True when the value lies within the tolerance of the range between the two ends, in either
   * order.
   */
  private static boolean between(float paramFloat1, float paramFloat2, float paramFloat3) {
    float f1 = Math.min(paramFloat2, paramFloat3) - minTouchPixels;
    float f2 = Math.max(paramFloat2, paramFloat3) + minTouchPixels;
    return (paramFloat1 >= f1) && (paramFloat1 <= f2);
  }

  public static boolean isPointNear(PointF paramPointF1, PointF paramPointF2) {
    return (isPixelTouched(paramPointF1.x, paramPointF2.x)) && (isPixelTouched(paramPointF1.y, paramPointF2.y));
  }

  /**
   * A near-vertical segment (x gap within tolerance) is accepted once the box check passes, which
   * also avoids dividing by zero in the slope.
   */
  public static boolean isOnSegment(PointF paramPointF1, PointF paramPointF2, PointF paramPointF3) {
    if ((between(paramPointF1.x, paramPointF2.x, paramPointF3.x)) && (between(paramPointF1.y, paramPointF2.y, paramPointF3.y))) {
      if (Math.abs(paramPointF2.x - paramPointF3.x) <= minTouchPixels)
        return true;
      // Slope of the line through the two ends; y is then compared at the touch x.
      double d1 = (paramPointF2.y - paramPointF3.y) / (paramPointF2.x - paramPointF3.x);
      double d2 = Math.abs(Math.toDegrees(Math.atan(d1)));
      // steep segments are checked horizontally, flat ones vertically
      if ((Math.abs(d2 - 90.0D) <= 10.0D) || (Math.abs(d2 - 270.0D) <= 10.0D))
        return isPixelTouched((float)((paramPointF1.y - (paramPointF2.y - paramPointF2.x * d1)) / d1), paramPointF1.x);
      float f = (float)(paramPointF2.y + d1 * (paramPointF1.x - paramPointF2.x));
      return isPixelTouched(f, paramPointF1.y);
    }
    return false;
  }

  public static PointF midpoint(PointF paramPointF1, PointF paramPointF2) {
    return new PointF((paramPointF1.x + paramPointF2.x) / 2.0F, (paramPointF1.y + paramPointF2.y) / 2.0F);
  }

  /**
   * The two points are opposite corners; the point counts as near if it is near any of the four
   * edges.
   */
  public static boolean isNearRectangle(PointF paramPointF1, PointF paramPointF2, PointF paramPointF3) {
    PointF localPointF1 = new PointF(paramPointF2.x, paramPointF2.y);
    PointF localPointF2 = new PointF(paramPointF2.x, paramPointF3.y);
    PointF localPointF3 = new PointF(paramPointF3.x, paramPointF3.y);
    PointF localPointF4 = new PointF(paramPointF3.x, paramPointF2.y);
    return (isOnSegment(paramPointF1, localPointF1, localPointF2)) || (isOnSegment(paramPointF1, localPointF2, localPointF3)) || (isOnSegment(paramPointF1, localPointF3, localPointF4)) || (isOnSegment(paramPointF1, localPointF4, localPointF1));
  }
}
