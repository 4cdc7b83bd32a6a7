package app.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

// Input: A price data series and a value series
// Behavior: Displays each data point as a small dot
// Ranging: The y range of the series is determined by the range of the price values.
public final class DotSeries extends PriceSeries {
   /**
    * The paint is never configured from dotStyle, so it keeps whatever settings it is given from
    * outside.
    */
   public final Paint dotPaint = new Paint();

   public LineStyle dotStyle = null;

   private FillStyle fillStyle = null;
   
   public DotSeries(DataSeries pricesSeries, DataSeries valueSeries) {
      super(pricesSeries, valueSeries);
      dotStyle = LineStyle.createGreenStyle();
      // strokeWidth doubles as the dot radius in draw.
      dotStyle.antiAlias = true;
      dotStyle.strokeWidth = 1;
   }
   
   @Override
   public final void draw(Canvas canvas) {
      final int startValue = getStartIndex(); 
      if (startValue == Integer.MAX_VALUE) {
         return;
      }
      final DataSeries prices = getPrices();
      
      final int endValue = values.visibleEnd;
      // A visible range that resolves to a single index draws nothing.
      if (startValue == endValue) {
         return;   
      }
      final int priceSize = prices.size();
      final ChartPanel renderer = getRenderer();      

      float lowestY = Integer.MAX_VALUE;
      PointF lastPoint = renderer.toPixelPoint(startValue, prices.valueAt(startValue));
      // The point is released to the pool but is still read afterwards, so its values are valid
      // only until the pool hands it out again.
      renderer.chart.getPointFObjectsPool().release(lastPoint);
      // Points past visibleEnd are processed until one valid point beyond the end has been drawn.
      // The dot at startValue itself is never drawn.
      for (int i = startValue+1; i < priceSize; i++) {
         if (lastPoint.y < lowestY) {
            lowestY = lastPoint.y; // track the lowest Y of the drawn points
         }
         final float value = prices.valueAt(i);
         if (!Float.isNaN(value)) {
            lastPoint = renderer.toPixelPoint(i, value);
            canvas.drawCircle(lastPoint.x, lastPoint.y, dotStyle.strokeWidth, dotPaint);            
            renderer.chart.getPointFObjectsPool().release(lastPoint);
            if (i > endValue) {
               break;   
            }
         }
      }
   }

   @Override
   public final boolean hitTest(TapGestureEvent event) {
      final PointF pixelClickPoint = new PointF(event.primaryEvent.getX(), event.primaryEvent.getY());
      int index = getRenderer().chart.getDateScale().indexAt(pixelClickPoint.x, values);
      if (index == Integer.MAX_VALUE) {
         return false;
      }
      // check if point is close to the lines around the clicked point

      final DataSeries prices = getPrices();
      final float clickedValue = prices.valueAt(index);
      final PointF clickedPoint = getRenderer().toPixelPoint(index,clickedValue); 
      int preIndex = Integer.MAX_VALUE;
      float preValue = 0;
      // first check whether we lie on the line from the previous point to the current one
      for (int i = index-1;i >= 0; i--) {
         preValue = prices.valueAt(i);
         if (!Float.isNaN(preValue)) {
            preIndex = i;
            break;
         }
      }
      if (preIndex != Integer.MAX_VALUE) {
         final PointF preliminaryPoint = getRenderer().toPixelPoint(preIndex, preValue);
         // middle point between preceeding point and current point
         final PointF middlePoint = GeometryUtils.midpoint(preliminaryPoint, clickedPoint);
         // if we're close to the line that connects the current and preceeding point, return true
         if (GeometryUtils.isOnSegment(pixelClickPoint, middlePoint, clickedPoint)) {
            return true;
         }
      }

      // now check whether we lie on the line from the current point to the next one
      preIndex = Integer.MAX_VALUE;
      // preValue is reset so a failed search cannot reuse the value found on the left.
      preValue = Float.NaN;
      for (int i = index+1; i < prices.size(); i++) {
         preValue = prices.valueAt(i);
         if (!Float.isNaN(preValue)) {
            preIndex = i;
            break;
         }
      }
      if (preIndex == Integer.MAX_VALUE) {
         return false;
      }
      final PointF preliminaryPoint = getRenderer().toPixelPoint(preIndex, preValue);
      // middle point between next point and current point
      final PointF middlePoint = GeometryUtils.midpoint(clickedPoint, preliminaryPoint);
      // if we're close to the line that connects the current and next point, return true
      return GeometryUtils.isOnSegment(pixelClickPoint, clickedPoint, middlePoint);
   }
}
