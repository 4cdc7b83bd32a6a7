package app.chart;

public final class FloatPoint {
       public float xValue;
       public float yValue;
       public boolean valid;
       
       /**
        * The default point is NaN and marked invalid, so it must not be used as a coordinate.
        */
       public FloatPoint(){
           this(Float.NaN,Float.NaN,false);
       }
       
       public FloatPoint(float x, float y, boolean isValid) {
         xValue = x;
         yValue = y;
         valid = isValid;
       }
}
