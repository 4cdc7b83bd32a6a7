/*
 * Plain holder of a gesture's state, angle, scale, center point and distance.
 */
package app.chart;

import android.graphics.PointF;

public final class GestureInfo {
    public GestureState state;
    public float angle;
    public float scale;
    public PointF center;
    public float distance;
}
