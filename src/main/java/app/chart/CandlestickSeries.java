package app.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.Map;

// Input: Data series containing open, high, low and close values
// Behavior: Displays the open, high, low and close values as "candle" bars reaching upwards or downwards from a middle range
// depending on the difference of the current close value with the previous one.
// Ranging: The y range of the series is determined by the range of the lowValues and highValues arrays.

public final class CandlestickSeries extends OhlcBaseSeries {
   private final Paint increasingPaint = new Paint(), decreasingPaint = new Paint(), outlinePaint = new Paint(), fillPaint = new Paint();
   private final RectF r = new RectF();
   private BarStyle decreasingStyle, increasingStyle;
   private float minBodyWidth;

   public CandlestickSeries(Map config) {
      this((DataSeries) config.get(".open"), (DataSeries) config.get(".high"),
              (DataSeries) config.get(".low"), (DataSeries) config.get(".close"),
              (DataSeries) config.get(".close"));
   }
   
   /**
    * The default styles are red for decreasing and green for increasing. The line and fill use the
    * same LineStyle object, and a solid-colour FillStyle is given as the gradient.
    */
   private CandlestickSeries(DataSeries openSeries, DataSeries highSeries, DataSeries lowSeries, DataSeries closeSeries, DataSeries valueSeries) {
      super(openSeries, highSeries, lowSeries, closeSeries, valueSeries);

      // init default styles
      final LineStyle decreasingLineStyle = LineStyle.createRedStyle();
      FillStyle fillStyle = new FillStyle(FillType.SOLID);
      fillStyle.solidColor = Color.RED;
      setDecreasingStyle(new BarStyle(decreasingLineStyle, decreasingLineStyle, fillStyle));
      final LineStyle increasingLineStyle = LineStyle.createGreenStyle();
      fillStyle = new FillStyle(FillType.SOLID);
      fillStyle.solidColor = Color.GREEN;
      setIncreasingStyle(new BarStyle(increasingLineStyle, increasingLineStyle, fillStyle));

      minBodyWidth = 2f;
   }
   
   public final void setDecreasingStyle(BarStyle decreasingStyle1) {
      decreasingStyle = decreasingStyle1;
      // The line paint is configured once here. If the BarStyle is mutated later, the change has
      // no effect until this setter is called again. A null argument throws.
      decreasingStyle1.lineStyle.applyTo(decreasingPaint);
   }

   @Override
   public final void draw(Canvas canvas) {

      final DataSeries values = this.values;
      // Drawing starts at the last valid close before the visible start. This lets a bar that
      // partly enters the view still be drawn.
      final int startValue = getStartIndex();
      if (startValue == Integer.MAX_VALUE) {
         return;
      }
      final int endValue = values.visibleEnd;
      final DataSeries openValues = this.openValues, highValues = this.highValues, lowValues = this.lowValues, closeValues = this.closeValues;
      final TimeAxis dX = getRenderer().chart.getDateScale();
      final ChartAxis dY = getRenderer().priceScale;
      // Unlike hitTest, the bar size here is not clamped to minBodyWidth. A narrow bar is drawn as
      // wicks only, but it is still hit-tested as a box at least minBodyWidth wide.
      float barSize = (float) (dX.unitWidth / 2.0);
      // the distance between the center and the right or left side of the bar
      float horizontalCenterDistance = (barSize / 2F);

      for (int i = startValue; i <= endValue; i++) {
         final float openValue = openValues.valueAt(i), highValue = highValues.valueAt(i), 
         lowValue = lowValues.valueAt(i), closeValue = closeValues.valueAt(i);
         final float x = dX.pixelAt(i),
                 open = dY.valueToPixel(openValue),
                 high = dY.valueToPixel(highValue),
                 low = dY.valueToPixel(lowValue),
                 close = dY.valueToPixel(closeValue);

         
         // the body is drawn with the fill line style if the close is at or above the open,
         // with the gradient style otherwise
         boolean hollowBody = closeValue >= openValue;
         
         // to determine if the quote has gone up or down, we compare to the previous close value, or
         // if that value is the same, the penultimate one and so on.
         // It's also possible that there is no previous value, in which case we compare to the current open value
         boolean increasing;
         // The colour compares against the previous differing close, as in OhlcBarSeries, and not
         // against this bar's own open.
         if (i != 0) {
            increasing = false;
            for (int j = i - 1; j >= 0; j--) {
               if (closeValues.valueAt(j) != closeValue) {
                  increasing = closeValue > closeValues.valueAt(j);
                  break;
               } else if (j == 0) {
                  increasing = closeValue > openValues.valueAt(j);
               }
            }
         } else {
            increasing = closeValue > openValues.valueAt(i);
         }
         final BarStyle style;
         final Paint p;
         if (increasing) {
            style = increasingStyle;
            p = increasingPaint;
         } else {
            style = decreasingStyle;
            p = decreasingPaint;
         }

         // The wicks run from the body edges to the high and the low, so they do not overlap the
         // body.
         if (hollowBody) {
            canvas.drawLine(x, high, x, close, p); // high to top of body
            canvas.drawLine(x, open, x, low, p); // bottom of body to low
         } else {
            canvas.drawLine(x, high, x, open, p); // high to top of body
            canvas.drawLine(x, close, x, low, p); // bottom of body to low
         }
         // don't draw a visible body if the bar size is smaller than the minimum body width, only draw the line
         if (open == close) {
            canvas.drawLine(x - horizontalCenterDistance, open, x + horizontalCenterDistance, open, p);
         } else if (barSize < minBodyWidth) {
            continue;
         } else {
            float left = x - horizontalCenterDistance;
            float topOfBox = hollowBody ? open : close;
            float heightOfBox = Math.abs(open - close);
            // In screen space a larger price has a smaller y, so the rectangle's top is topOfBox
            // minus the height.
            r.set(left, topOfBox - heightOfBox, left + barSize, topOfBox);

            if (hollowBody) {
               if (style.fillStyle != null) {
                  style.fillStyle.applyTo(fillPaint);
                  canvas.drawRect(r, fillPaint);
               }
            } else if (style.gradientStyle != null) {
               style.gradientStyle.applyToPaint(fillPaint, r);
               canvas.drawRect(r, fillPaint);
            }
         }
      }
   }

   @Override
   public final boolean hitTest(TapGestureEvent event) {
      boolean rc = false;
      PointF pixelClickPoint = new PointF(event.primaryEvent.getX(), event.primaryEvent.getY());
      int index = getRenderer().chart.getDateScale().indexAt(pixelClickPoint.x, values);
      if (index != Integer.MAX_VALUE) {
         // get the orignal data and convert to screen (pixel) coordinates
         DataSeries closeValues = this.closeValues;
         float high = highValues.valueAt(index), low = lowValues.valueAt(index);
         ChartAxis dY = getRenderer().priceScale;
         float highScreen = dY.valueToPixel(high), lowScreen = dY.valueToPixel(low);
         // check if point lies on the line between low and high point, which is the vertical line through the center of the bar
         float xScreen = getRenderer().chart.getDateScale().pixelAt(index);
         if (GeometryUtils.isOnSegment(pixelClickPoint, new PointF(xScreen, lowScreen), new PointF(xScreen, highScreen))) {
            rc = true;
         } else {
            // check if point lies on body
            float openValue = openValues.valueAt(index), closeValue = closeValues.valueAt(index);
            // get screen coordinates
            float openScreen = dY.valueToPixel(openValue), closeScreen = dY.valueToPixel(closeValue);
            // check if point lies in a rectangle
            // get the size the bar box
            // the distance between the center and the right or left side of the bar
            float barSize = Math.max((float) getRenderer().chart.getDateScale().unitWidth / 2F, minBodyWidth), horizontalCenterDistance = barSize / 2;
            // isNearRectangle receives corners at the open and close y, so the box's vertical
            // extent follows the actual body.
            if (GeometryUtils.isNearRectangle(pixelClickPoint, new PointF(xScreen - horizontalCenterDistance, openScreen), new PointF(xScreen + horizontalCenterDistance, closeScreen))) {
               rc = true;
            }
         }
      }
      return rc;
   }

   public final void setIncreasingStyle(BarStyle s) {
      increasingStyle = s;
      // Like setDecreasingStyle, this copies the line style into the paint immediately, and a null
      // argument throws.
      s.lineStyle.applyTo(increasingPaint);
   }
}
