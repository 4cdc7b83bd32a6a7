/*
 * Lays out the chart's value scale strips on the left, right or both sides of the client area and
 * holds the style each ChartAxis takes as its default. layout first recomputes the range of every
 * auto-ranged panel axis, so label widths are measured on current maxima, and then sets leftRect
 * and rightRect. isLeftPositioned and isRightPositioned test the position flags, and draw uses
 * them to decide which strips to paint.
 */
package app.chart;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public final class YScale 
{
	public final RectF leftRect = new RectF();
	public final RectF rightRect = new RectF();
	public ChartView2 chart;
	public TextStyle labelStyle;
	public FillStyle style;
	public YScalePosition position;
	private float fixedWidth;
	private int widthMode;
	public Paint paint;


	private YScale()
	{
	  super();
	  
	  this.paint = new Paint();
	  // The defaults are one strip on the right, a solid black fill and a width sized to the
	  // labels.
	  this.position = YScalePosition.YSCALEPOSITIONRIGHT;
	  this.style = new FillStyle(FillType.SOLID);
	  this.style.solidColor = Color.BLACK;
	  this.fixedWidth = 0;
	  this.widthMode = YScaleWidthMode.autoWidthMode;
	  this.labelStyle = new TextStyle();
	}

	public YScale(ChartView2 aChart)
	{
	  this();

	  this.chart = aChart;
	  
	}

	public final void layout(RectF clientRect)
	{
	      float width;
	      float left, right, top, bottom;

	      RectF bounds;
	      
	      bounds = clientRect;

	      // Both strips are emptied first, so a side that the position does not select stays
	      // empty.
	      this.leftRect.setEmpty();
	      this.rightRect.setEmpty();
	      
	      
	      for(ChartPanel tmp : this.chart.getChartPanels().panels)
	      {
	    	ChartAxis axis = tmp.priceScale;
	        if (axis.autoRange) {
	          axis.computeRange();
	        }
	      }
	      
	      // The automatic width is the widest maxValue label over all panels plus 5 and the two
	      // horizontal insets; a 40-pixel label with insets 5 and 5 gives 55.
	      if(widthMode == YScaleWidthMode.autoWidthMode)
	      {
	        width = 0;
              
	        for(ChartPanel tmp: this.chart.getChartPanels().panels)
	        {
	          ChartAxis axis = tmp.priceScale;
	          Rect bounding = axis.measureLabel(axis.maxValue);
	          Vector3f insets = axis.insets;
	          float labelWidth = bounding.width() + 5 + insets.left + insets.right;
	          if(labelWidth > width)
	        	width = labelWidth;
	        }
	      }
	      else
	        width = this.fixedWidth;
	    /* starting setting the rectangles */
	      bottom = bounds.bottom;
	      top = bounds.top;
	      // Strips span the full client height; the right strip is flush with the right edge and
	      // the left strip with the left edge.
	      if(this.position != YScalePosition.YSCALEPOSITIONNONE)
	      {
	        if (this.isRightPositioned())
	        {
	          left = bounds.right - width;
	          right = bounds.right;
	          this.rightRect.set(left, top, right, bottom);
	        }
	        if (this.isLeftPositioned()) 
	        {
	          left = bounds.left;
	          right = bounds.left + width;
	          this.leftRect.set(left, top, right, bottom);	          
	        }
	      }
	}

	public boolean isLeftPositioned()
	{
	  // A bit test: YSCALEPOSITIONBOTH has flag 3, and 3 & 1 equals 1, so it counts as left (and
	  // likewise as right).
	  return (this.position.flag & YScalePosition.YSCALEPOSITIONLEFT.flag) == YScalePosition.YSCALEPOSITIONLEFT.flag;
	}

	public boolean isRightPositioned()
	{
	  return (this.position.flag & YScalePosition.YSCALEPOSITIONRIGHT.flag) == YScalePosition.YSCALEPOSITIONRIGHT.flag;
	}
}
