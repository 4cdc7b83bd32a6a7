package app.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import java.util.Map;

// Behavior: Displays vertical bars representing the high and low values. The open and close values of the bar are
// displayed as a small horizontal line respectively on the left vs. right side of the vertical line. The default
// behavoior is that the bars are drawn up or down according to the price difference between the current bar and the
// previous bar.
public final class OhlcBarSeries extends OhlcBaseSeries {
   /**
    * Both paints are reconfigured by applyStyles; draw only picks one per bar and never resets its
    * style.
    */
   private final Paint upPaint = new Paint(), downPaint = new Paint();
   /**
    * One path is reused for every bar, so it must be reset before each bar is built.
    */
   private final Path barPath = new Path();
   // The linestyle used to draw the line for uptrending values
   public LineStyle upStyle = LineStyle.createGreenStyle();
   // The linestyle used to draw the line for downtrending values
   public LineStyle downStyle = LineStyle.createRedStyle();
   // The minimum width in pixels of the bars drawn
   private float minBarWidth; 
   
   /**
    * applyStyles runs here, after the field initializers, so both paints already carry the default
    * green and red styles before the first draw.
    */
   private OhlcBarSeries(DataSeries openSeries, DataSeries highSeries, DataSeries lowSeries, DataSeries closeSeries, DataSeries valueSeries) {
      super(openSeries, highSeries, lowSeries, closeSeries, valueSeries);
      applyStyles();
   }
   
   public OhlcBarSeries(Map config) {
      // The close series is passed twice, once as the close values and once as the value series
      // that supplies the visible range.
      this((DataSeries) config.get(".open"), (DataSeries) config.get(".high"),
         (DataSeries) config.get(".low"), (DataSeries) config.get(".close"),
         (DataSeries) config.get(".close"));
   }
   
   /**
    * Call this again after replacing upStyle or downStyle; assigning the public fields alone
    * leaves the paints unchanged. A null style leaves its paint as it was.
    */
   public final void applyStyles() {
      if (upStyle != null) {
         upStyle.applyTo(upPaint);
      }
      if (downStyle != null) {
         downStyle.applyTo(downPaint);
      }
   }
   
   @Override
   public final void draw(Canvas canvas) {
      int firstIndex = getValues().visibleStart, lastIndex = getValues().visibleEnd;
      // Integer.MAX_VALUE marks an empty visible range, so nothing is drawn.
      if (firstIndex == Integer.MAX_VALUE) {
         return;
      }
      final DataSeries openValues = this.openValues, highValues = this.highValues, lowValues = this.lowValues, closeValues = this.closeValues;
      final TimeAxis dateScale = getRenderer().chart.getDateScale();
      final ChartAxis priceScale = getRenderer().priceScale;
      // A bar takes half a date unit but never less than minBarWidth. For example, a unit width of
      // 10 gives a bar size of 5 and ticks 2.5 pixels long.
      float barSize = (float) Math.max(dateScale.unitWidth / 2.0, minBarWidth);
      // the distance between the center and the right or left side of the bar
      float horizontalCenterDistance = barSize / 2F, x, open, close;
      for (int currentIndex = firstIndex; currentIndex <= lastIndex; currentIndex++) {
         x = dateScale.pixelAt(currentIndex);
         open = openValues.valueAt(currentIndex);
         close = closeValues.valueAt(currentIndex);
         final float openPix = priceScale.valueToPixel(open), highPix = priceScale.valueToPixel(highValues.valueAt(currentIndex)),
                 lowPix = priceScale.valueToPixel(lowValues.valueAt(currentIndex)), closePix = priceScale.valueToPixel(close);
         // to determine if the quote has gone up or down, we compare to the previous close value, or
         // if that value is the same, the penultimate one and so on.
         // It's also possible that there is no previous value, in which case we compare to the current open value
         boolean increasing;
         // This walks back to the nearest earlier close that differs. If every earlier close
         // equals this one, the loop reaches index 0 and compares against the first open instead,
         // so increasing stays false only when no comparison favours it.
         if (currentIndex != 0) {
            increasing = false;
            for (int i = currentIndex - 1; i >= 0; i--) {
               if (closeValues.valueAt(i) != close) {
                  increasing = close > closeValues.valueAt(i);
                  break;
               } else if (i == 0) {
                  increasing = close > openValues.valueAt(i);
               }
            }
         } else {
            increasing = close > openValues.valueAt(currentIndex);
         }
         final Paint p = increasing ? upPaint : downPaint;

         barPath.reset();
         // When the ticks would be shorter than one pixel, only the high-low line is drawn, with
         // no open or close ticks.
         if (horizontalCenterDistance < 1) {
            barPath.moveTo(x, highPix);
            barPath.lineTo(x, lowPix);            
         } else {
         
            // Draw the open value
            barPath.moveTo(x - horizontalCenterDistance, openPix);
            barPath.lineTo(x, openPix);
            
            // the vertical line of the bar
            barPath.moveTo(x, lowPix);
            barPath.lineTo(x, highPix);
            
            // draw close value
            barPath.moveTo(x, closePix);
            barPath.lineTo(x + horizontalCenterDistance, closePix);
            
         }
         canvas.drawPath(barPath, p);
      } 
   }
   
   @Override
   public final boolean hitTest(TapGestureEvent event) {
      PointF pixelClickPoint = new PointF(event.primaryEvent.getX(), event.primaryEvent.getY());
      // indexAt returns Integer.MAX_VALUE when the tap does not map to any data index.
      int index = getRenderer().chart.getDateScale().indexAt(pixelClickPoint.x, values);
      boolean rc;
      if (index == Integer.MAX_VALUE) {
         rc = false;
      } else {
         // get the orignal data and convert to screen (pixel) coordinates
         DataSeries closeValues = this.closeValues;
         float high = highValues.valueAt(index), low = lowValues.valueAt(index);
         ChartAxis priceScale = getRenderer().priceScale;
         float highScreen = priceScale.valueToPixel(high), lowScreen = priceScale.valueToPixel(low);
         // check if point lies on the line between low and high point, which is the vertical line through the center of the bar
         float xScreen = getRenderer().chart.getDateScale().pixelAt(index);
         if (GeometryUtils.isOnSegment(pixelClickPoint, new PointF(xScreen, lowScreen), new PointF(xScreen, highScreen))) {
            rc = true;
         } else {
            // check if point lies on one of the horizontal little lines on the left and right side of the bar,
            // which represent the open value respectively the close value
            float barSize = Math.max((float) getRenderer().chart.getDateScale().unitWidth / 2F, minBarWidth), horizontalLineSize = barSize / 2;
            float openScreen = priceScale.valueToPixel(openValues.valueAt(index));
            if (GeometryUtils.isOnSegment(pixelClickPoint, new PointF(xScreen - horizontalLineSize, openScreen),
                              new PointF(xScreen, openScreen))) {
               rc = true;
            } else {
               float closeScreen = priceScale.valueToPixel(closeValues.valueAt(index));
               if (GeometryUtils.isOnSegment(pixelClickPoint, new PointF(xScreen, closeScreen), new PointF(xScreen + horizontalLineSize, closeScreen))) {
                  rc = true;
               } else {
                  // This falls back to the base hitTest, which always returns false.
                  rc = super.hitTest(event);
               }
            }
         }
      }
      return rc;
   }
}
