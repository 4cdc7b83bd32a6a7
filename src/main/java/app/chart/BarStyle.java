package app.chart;

// Encapsulates the border and fill style info of a bar
public final class BarStyle {
   LineStyle lineStyle, fillStyle;
   FillStyle gradientStyle;

   /**
    * The gradient style starts as null and is set only by the public constructor.
    */
   private BarStyle(LineStyle lineStyle1, LineStyle fillStyle1) {
      super();
      lineStyle = lineStyle1;
      fillStyle = fillStyle1;
      gradientStyle = null;
   }

   public BarStyle(LineStyle lineStyle1, LineStyle fillStyle1, FillStyle gradientStyle1) {
      // If gradientStyle1 is null, bodies where close is below open get no fill in
      // CandlestickSeries.
      this(lineStyle1, fillStyle1);
      gradientStyle = gradientStyle1;
   }
}
