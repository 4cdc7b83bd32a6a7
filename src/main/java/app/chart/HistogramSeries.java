/*
 * Draws each visible non-NaN price either as a vertical line rising from a base value or, when a
 * fill style is set, as a filled and bordered column, and hit-tests taps against the column's
 * rectangle. The draw and hitTest methods derive the same bar geometry from the date scale's unit
 * width. The constructor installs a red default style for the border paint and the line paint.
 * getValueRange widens the price range so the base value stays on screen.
 */
package app.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

// Renders a price series as a histogram (lines), or as columns when a fill style is set

public final class HistogramSeries extends PriceSeries {
   private final Paint fillPaint = new Paint();
   private final Paint borderPaint = new Paint(), linePaint = new Paint();
   /**
    * Price the bars grow from; draw converts it to a pixel once per call.
    */
   private float baseValue = 0;

   private LineStyle defaultStyle = null, lineStyle = null;
   public FillStyle fillStyle = null;
   private float minBarWidth = 0;
   private final RectF barRect = new RectF();
   
   
   public HistogramSeries(DataSeries priceSeries, DataSeries valueSeries) {
      super(priceSeries, valueSeries);
      setDefaultStyle(LineStyle.createRedStyle());
      lineStyle = defaultStyle;
      if (lineStyle != null) {
         lineStyle.applyTo(linePaint);
      }

      fillStyle = null;
      baseValue = 0;
      minBarWidth = 10f;
      
   }
   
   /**
    * Only the border paint takes this style; the line paint keeps whatever lineStyle last applied.
    */
   public final void setDefaultStyle(LineStyle lineStyle) {
      defaultStyle = lineStyle;
      if (defaultStyle != null) {
         defaultStyle.applyTo(borderPaint);
      }
   }

   @Override
   public final void draw(Canvas canvas) {
      final int startValue = getStartIndex();
      if (startValue == Integer.MAX_VALUE) {
         return;
      }
      
      final DataSeries values = this.values;
      final int endValue = values.visibleEnd;
      final ChartPanel renderer = getRenderer();      
      final float baseValuePix = renderer.priceScale.valueToPixel(baseValue);
      final TimeAxis dX = renderer.chart.getDateScale();
      final DataSeries prices = getPrices();
      // unitSize is a sixth of the unit width, and barSize is twice that but never below
      // minBarWidth. For example, a unit width of 60 gives unitSize 10 and barSize 20, while 12
      // gives unitSize 2 and barSize 10.
      float barSize, unitSize = (float) (dX.unitWidth / 2.0 / 3.0);
      barSize = Math.max(2 * unitSize, minBarWidth);

      for (int i = startValue; i <= endValue; i++) {
         // get the rectangle for the bar
         final float y = prices.valueAt(i);
         if (!Float.isNaN(y)) {
            final PointF p = renderer.toPixelPoint(i, y);
            // A value sitting exactly on the base pixel has no height, so a short horizontal
            // stroke at the base line marks it instead.
            if (p.y == baseValuePix) {
               lineStyle.applyTo(linePaint);
               canvas.drawLine(p.x - unitSize, baseValuePix, p.x + unitSize, p.y,
                              linePaint);
               // draw 0-Line
            } else {
               if (fillStyle == null) {
                  // only draw a line for a histogram
                  canvas.drawLine(p.x, baseValuePix, p.x, p.y, linePaint);
               } else {
                  // fill the bars for a column chart
                  float left = p.x - unitSize;
                  // The column spans vertically between the value pixel and the base pixel, and
                  // starts unitSize left of the point.
                  barRect.set(left, p.y, left + barSize, baseValuePix);
                  fillStyle.applyToPaint(fillPaint, barRect);
                  canvas.drawRect(barRect, fillPaint);
                  canvas.drawRect(barRect, borderPaint);
               }
            }
            // The pooled point is released only after its last use in this iteration.
            renderer.chart.getPointFObjectsPool().release(p);

            
         }
      }
   }
   
   @Override
   public final boolean hitTest(TapGestureEvent event) {
      boolean rc = false;
      PointF pixelClickPoint = new PointF(event.primaryEvent.getX(), event.primaryEvent
              .getY());
      int index = getRenderer().chart.getDateScale().indexAt(pixelClickPoint.x, values);
      if (index != Integer.MAX_VALUE) {

         DataSeries prices = getPrices();
         final float value = prices.valueAt(index);

         // get the distance between the center and the right or left side of the bar
         float unitSize = (float) (getRenderer().chart.getDateScale().unitWidth / 3.0 / 2.0), barSize = Math.max(
                 2 * unitSize, minBarWidth);
         PointF point = getRenderer().toPixelPoint(index, value);
         float zeroPoint = getRenderer().priceScale.valueToPixel(baseValue);

         // The tap area runs from unitSize left of the point to barSize right of it, between the
         // base pixel and the value pixel.
         if (GeometryUtils.isNearRectangle(pixelClickPoint, new PointF(point.x - unitSize, zeroPoint), new PointF(point.x
                           + barSize, point.y))) { rc = true; }
      }
      return rc;
   }

   @Override
   public final FloatPoint getValueRange() {
      FloatPoint rc = super.getValueRange();
      // An invalid range is returned untouched. Otherwise, prices of 5 to 12 with a base of 0
      // become 0 to 12.
      if (rc.valid) {
         if (rc.minValue > baseValue) {
            rc.minValue = baseValue;
         }
         if (rc.maxValue < baseValue) {
            rc.maxValue = baseValue;
         }
      }
      return rc;
   }
}
