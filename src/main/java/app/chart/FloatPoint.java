/*
 * Holds a max and min value with a validity flag; the no-argument constructor gives NaN for both
 * and marks the point invalid.
 */
package app.chart;

public final class FloatPoint {
       public float maxValue;
       public float minValue;
       public boolean valid;
       
       public FloatPoint(){
           this(Float.NaN,Float.NaN,false);
       }
       
       public FloatPoint(float max, float min, boolean isValid) {
         maxValue = max;
         minValue = min;
         valid = isValid;
       }
}
