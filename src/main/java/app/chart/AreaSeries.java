package app.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.Map;

public final class AreaSeries extends PriceSeries {
   private final Paint linePaint = new Paint();
   private LineStyle lineStyle = null;
   private FillStyle fillStyle = null;
   private final RectF fillRect = new RectF();
   private final Path linePath = new Path();
   
   /**
    * The byte argument is not used; it only separates this constructor's signature.
    */
   public AreaSeries(DataSeries pricesSeries, DataSeries valueSeries, byte ignored) {
      super(pricesSeries, valueSeries);
      lineStyle = LineStyle.createGreenStyle();
      lineStyle.antiAlias = true;
      lineStyle.strokeWidth = 1;
      lineStyle.applyTo(linePaint);
   }
   
   public AreaSeries(Map config) {
      super(config);
      lineStyle = LineStyle.createGreenStyle();
      lineStyle.antiAlias = true;
      lineStyle.strokeWidth = 1;
      lineStyle.applyTo(linePaint);
   }
   
   public final void setLineStyle(LineStyle lineStyle) {
      this.lineStyle = lineStyle;
      if (this.lineStyle != null) {
         this.lineStyle.applyTo(linePaint);
      }
   }
   
   @Override
   public final void draw(Canvas canvas) {
      // The path is reset even on the early returns, so an empty view leaves no stale outline.
      linePath.reset();
      final int startValue = getStartIndex(); 
      if (startValue == Integer.MAX_VALUE) {
         return;
      }
      final DataSeries prices = getPrices();
      
      final int endValue = values.visibleEnd;
      if (startValue == endValue) {
         return;  
      }
      final int priceSize = prices.size();
      final ChartPanel renderer = getRenderer();      

      // lowestY holds the smallest screen y, which is the top of the fill gradient rectangle.
      float lowestY = Integer.MAX_VALUE;
      PointF lastPoint = renderer.toPixelPoint(startValue, prices.valueAt(startValue));
      linePath.moveTo(lastPoint.x, lastPoint.y);
      // lastPoint is read after being released, so it relies on the pool not reusing it before the
      // next call.
      renderer.chart.getPointFObjectsPool().release(lastPoint);
      for (int i = startValue+1; i < priceSize; i++) {
         if (lastPoint.y < lowestY) {
            lowestY = lastPoint.y; // get lowest Y so we can paint the fill from top to bottom
         }
         final float value = prices.valueAt(i);
         if (!Float.isNaN(value)) {
            lastPoint = renderer.toPixelPoint(i, value);
            linePath.lineTo(lastPoint.x, lastPoint.y);
            renderer.chart.getPointFObjectsPool().release(lastPoint);
            // Valid points continue past visibleEnd until one lies beyond it, so the line runs out
            // to the edge of the view.
            if (i > endValue) {
               break;  
            }
         }
      }
      canvas.drawPath(linePath, linePaint);

      if (fillStyle != null) {
         // The fill closes the path down to the panel's bottom, between the x positions of the
         // start and end points.
         final PointF lastPix = renderer.toPixelPoint(endValue, prices.valueAt(endValue));
         final PointF firstPix = renderer.toPixelPoint(startValue, prices.valueAt(startValue));
         linePath.lineTo(lastPix.x, renderer.bounds.bottom);
         linePath.lineTo(firstPix.x, renderer.bounds.bottom);
         linePath.close();
         fillRect.set(firstPix.x, lowestY, lastPix.x, renderer.bounds.bottom);
         // The fill temporarily reconfigures linePaint, and the line style is then applied again
         // afterwards.
         fillStyle.applyToPaint(linePaint, fillRect);
         canvas.drawPath(linePath, linePaint);
         if (lineStyle != null) {
            lineStyle.applyTo(linePaint);
         }
         canvas.drawPath(linePath, linePaint);
         renderer.chart.getPointFObjectsPool().release(lastPix);
         renderer.chart.getPointFObjectsPool().release(firstPix);
      }
   }

   @Override
   public final boolean hitTest(TapGestureEvent event) {
      PointF pixelClickPoint = new PointF(event.primaryEvent.getX(), event.primaryEvent.getY());
      int index = getRenderer().chart.getDateScale().indexAt(pixelClickPoint.x, values);
      if (index != Integer.MAX_VALUE) {

         DataSeries prices = getPrices();
         
         // check if point is close to the lines around the current point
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
            PointF preliminaryPoint = getRenderer().toPixelPoint(preIndex, preValue);
            // middle point between preceeding point and current point
            PointF middlePoint = GeometryUtils.midpoint(preliminaryPoint, clickedPoint);
            // if we're close to the line that connects the current and preceeding point, return true
            if (GeometryUtils.isOnSegment(pixelClickPoint, middlePoint, clickedPoint)) {
               return true;
            }
         }


         // now check whether we lie on the line from the current point to the next one
         preIndex = Integer.MAX_VALUE;
         // preValue is reset so the forward search cannot reuse the backward result.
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
         PointF preliminaryPoint = getRenderer().toPixelPoint(preIndex, preValue);
         // middle point between next point and current point
         PointF middlePoint = GeometryUtils.midpoint(clickedPoint, preliminaryPoint);
         // if we're close to the line that connects the current and next point, return true
         return GeometryUtils.isOnSegment(pixelClickPoint, clickedPoint, middlePoint);
      } else {
         return false;
      }
      
   }
}
