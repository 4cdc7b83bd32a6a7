/*
 * Chart position that converts itself to pixel coordinates for a given panel.
 */
package app.chart;

import android.graphics.PointF;

public abstract class PointPosition {
  public abstract PointF toPoint(ChartPanel paramChartPanel);
}
