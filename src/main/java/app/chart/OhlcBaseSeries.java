package app.chart;

import android.graphics.Canvas;

import java.util.ArrayList;

// Input: Data series containing open, high, low, close and value series as required by the subclasses
// Behavior: This class is the base class for series that are based on Open-High-Low-Close data
public class OhlcBaseSeries extends ChartSeries {

   protected DataSeries openValues, highValues, lowValues, closeValues;
   
   public OhlcBaseSeries(DataSeries openSeries, DataSeries highSeries, DataSeries lowSeries, DataSeries closeSeries, DataSeries valueSeries) {
      // The value series goes to the superclass and drives the visible range; the four OHLC series
      // are only read from.
      super(valueSeries);
      openValues = openSeries;
      highValues = highSeries;
      lowValues = lowSeries;
      closeValues = closeSeries;
   }

   @Override
   public void draw(Canvas c) {
      // NOP        
   }
   
   @Override
   public final FloatPoint getValueRange() {
      // The range comes from the highs and lows only, and is valid only when the minimum low is not
      // NaN.
      IntPoint range = values.visibleRange();
      final FloatPoint lowValues = this.lowValues.getRange(range);
      float highValuesRange = highValues.getRange(range).maxValue;
      float lowValuesVal = lowValues.minValue;
      boolean valid = !Double.isNaN(lowValues.minValue);
      return new FloatPoint(highValuesRange, lowValuesVal, valid);
   }
   
   @Override
   public final int getStartIndex() {
      // The start index is the nearest valid close at or before the visible start.
      return findValidIndex(closeValues);
   }
   
   @Override
   public final ArrayList getSeriesList() {
      ArrayList al = new ArrayList();
      al.add(openValues);
      al.add(highValues);
      al.add(lowValues);
      al.add(closeValues);
      return al;
   }


}
