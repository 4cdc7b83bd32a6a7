package app.chart;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.Map;

// Input: A price data series and a value series, or open, high, low and close series where the close series is used as the prices.
// Ranging: The range of the price values over the visible range
// Behavior: Single data point price series are rendered in different ways according to their subclass.
public class PriceSeries extends ChartSeries {
   /**
    * openValues stays null when the price-only constructor is used, and getSeriesList relies on
    * that.
    */
   protected DataSeries priceValues, openValues, highValues, lowValues, closeValues;
   
   public PriceSeries(DataSeries priceSeries, DataSeries valueSeries) {
      super(valueSeries);
      this.priceValues = priceSeries;
   }   
   
   private PriceSeries(final DataSeries openSeries, final DataSeries highSeries, final DataSeries lowSeries, final DataSeries closeSeries,
                      final DataSeries valueSeries) {
      super(valueSeries);
      this.openValues = openSeries;
      this.highValues = highSeries;
      this.lowValues = lowSeries;
      this.closeValues = closeSeries;
      // With OHLC input, the close series doubles as the prices and as the value series.
      this.priceValues = closeSeries;
   }   

   public PriceSeries(Map config) {
      this((DataSeries) config.get(".open"), (DataSeries) config.get(".high"),
           (DataSeries) config.get(".low"), (DataSeries) config.get(".close"),
           (DataSeries) config.get(".close"));
   }

   @Override
   public void draw(Canvas canvas) {
      // NOP   
   }

  
   public final DataSeries getPrices() {
      return priceValues;   
   }
   
   @Override
   public FloatPoint getValueRange() {
      IntPoint range = values.visibleRange();
      // The range covers the prices only, across the visible range of the value series.
      return priceValues.getRange(range);
   }
   
   @Override
   public final int getStartIndex() {
      return super.findValidIndex(priceValues);
   }
   
   @Override
   public final ArrayList getSeriesList() {
      final ArrayList al = new ArrayList();
      // With OHLC input the list holds four series in open, high, low, close order; otherwise it
      // holds just the prices.
      if (openValues != null) {
         al.add(openValues);
         al.add(highValues);
         al.add(lowValues);
         al.add(closeValues);
      } else {
         al.add(priceValues);
      }
      return al;
   }


}
