/*
 * Integer codes for how YScale chooses the strip width: 1 sizes it to the labels and 2 uses a
 * fixed width.
 */
package app.chart;

public final class YScaleWidthMode
{
	   private static final int[] modes;
	   public static final int autoWidthMode;
	   public static final int fixedWidthMode;

	  static 
	  {
	    autoWidthMode = 1;
	    fixedWidthMode = 2;

	    modes = new int[] { autoWidthMode, fixedWidthMode };
	  }

	  protected YScaleWidthMode() {
	    super();
	  }

}
