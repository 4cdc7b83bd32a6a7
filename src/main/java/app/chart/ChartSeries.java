package app.chart;

import android.graphics.Canvas;

import java.util.ArrayList;

// An abstract base class for objects that render data series in different ways,
// like lines, bars and histograms.
public abstract class ChartSeries {

   // the data series to render
   protected DataSeries values = null;

   // the name of the series
   private String name = null;

   // the renderer to which this object is attached
   protected ChartPanel renderer = null;
   
   // whether the series is currently visible (true) or not
   public boolean visible = true;
   
   // TODO: this field is never set
   private TextElement layer = null;

   public ChartSeries(DataSeries values) {
      this.values = values;
   }   
   
   // Draws the chart series
   public abstract void draw(Canvas c);
   
   //return the y range of this chart series
   public abstract FloatPoint getValueRange();
   
   // Returns true if the coordinates of the mouse event touch or are near the plotted line(s) of this series
   public boolean hitTest(TapGestureEvent event) {
      return false;
   }
   
   /**
    * Integer.MAX_VALUE means there is no valid start, and subclasses skip drawing when they get
    * it.
    */
   public int getStartIndex() {
      return Integer.MAX_VALUE;
   }
   
   /**
    * The base class returns null; subclasses return their own series.
    */
   public ArrayList getSeriesList() {
      return null;
   }

   /**
    * Nothing happens while layer is null. Otherwise the layer is added to the mouse handler at
    * most once.
    */
   public final void registerLayer() {
      if (layer == null) {
         return;
      }
      final ElementGroup mouseHandler = renderer.mouseHandler;
      if (!(mouseHandler.children.contains(layer))) {
         mouseHandler.children.add(layer);
      }
   }

   public final DataSeries getValues() {
      return values;
   }

   public final ChartPanel getRenderer() {
      return renderer;
   }
   
   /**
    * This returns the nearest non-NaN index before the visible start, or else the first non-NaN
    * index inside the visible range. It returns Integer.MAX_VALUE if there is none, or if the
    * range is empty.
    */
   public final int findValidIndex(DataSeries priceValues) {
      final int firstIndex = values.visibleStart;
      if (firstIndex == Integer.MAX_VALUE) {
         return Integer.MAX_VALUE;
      }
      // search backwards to see if there is a previous valid value
      if (firstIndex > 0) {
         for (int i = firstIndex-1; i >= 0; i--) {
            if (!Float.isNaN(priceValues.valueAt(i))) {
               return i;
            }
         }
      }

      final int lastIndex = values.visibleEnd;
      // forward
      for (int i = firstIndex; i <= lastIndex; i++) {
         if (!Float.isNaN(priceValues.valueAt(i))) {
            return i;
         }      
      }
      return Integer.MAX_VALUE;
      
   }
   public final void setRenderer(ChartPanel renderer) {
      this.renderer = renderer;
   }
   
}
