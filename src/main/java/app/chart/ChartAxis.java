/*
 * Maps a chart panel's value range to vertical pixel positions and paints the value scale strips,
 * tick texts, annotation markers and labels. computeRange (or a caller) sets minValue and
 * maxValue, and fitToPanel pads them and refreshes the two cached scale factors. valueToPixel and
 * pixelToValue then convert between values and y pixels, with y decreasing upward from baseY. draw
 * fills the left and right strips, writes each tick value, then each annotation, and ends with
 * drawLabels so labels paint on top. The range and the factors are shared state, so conversions
 * only match the current range after both factors are refreshed.
 */
package app.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public final class ChartAxis {
	/**
	 * Pixel y at which minValue is drawn; larger values sit above it, at smaller y.
	 */
	public float baseY;
	public boolean enabled;
	/**
	 * NaN means no bound; applyZoom clamps the range to limitMin and limitMax only when they are
	 * set.
	 */
	public float limitMax;
	public float limitMin;
	public Vector3f insets;
	public float maxValue;
	public float minValue;
	public ChartPanel panel;
	public float tickSpacing;
	public ArrayList<TickLabel> labels;
	public ArrayList<DrawingStyle> annotations;
	/**
	 * Holds Float values, which draw casts on each read.
	 */
	public ArrayList tickValues;
    public final Paint textPaint = new Paint();
    public final Paint borderPaint = new Paint();
    /**
     * Strips where the scale is painted on each side of the panel; an empty rectangle means there
     * is no strip on that side, and draw and drawLabels then build no marker for it.
     */
    public final RectF leftRect = new RectF();
    public final RectF rightRect = new RectF();

	public float tickPitch;
	public boolean autoRange;
	public boolean inverted;
	public float offset;
	/**
	 * Pixels per value unit, cached by updatePixelsPerUnit and read by valueToPixel.
	 */
	private float pixelsPerUnit;
	
	public float crossValue;
	public int snapMode;
	private float zoom;
	public FillStyle fillStyle;
	public TextStyle lineStyle;
	
	public boolean containsPoint(float aX, float aY) 
	{
		return this.leftRect.contains(aX, aY) || this.rightRect.contains(aX, aY);
	}
	
	public NumberFormat valueFormat;

	/**
	 * Value units per pixel, the inverse factor cached by updateUnitsPerPixel and read by
	 * pixelToValue.
	 */
	private float unitsPerPixel;
	
	/**
	 * Inverse of valueToPixel. With minValue 100, maxValue 200 and panel.offset 400 the factor is
	 * 0.25, so with baseY 500, pixel 300 gives 100 + 200 * 0.25 = 150. A zero-width range returns
	 * 0.
	 */
	public float pixelToValue(float pixel) {
		if (this.minValue == this.maxValue)
		     return 0;
		else
			return minValue + (this.baseY + -pixel) * this.unitsPerPixel;
	}
	
	public void updateUnitsPerPixel() 
	{
		// panel.offset serves as the pixel height of the whole range; this must run again after
		// minValue or maxValue change.
		this.unitsPerPixel = (this.maxValue - this.minValue) / this.panel.offset;
	}
	
	/**
	 * Starts with a NaN range and NaN limits, so nothing is clamped until limits are set. setPanel
	 * runs after the other fields are set, while the styles are still null, so they are taken from
	 * the chart's YScale.
	 */
	public ChartAxis(ChartPanel aPanel)
	{
	  super();
	  this.labels = new ArrayList<>();
	  this.annotations = new ArrayList<>();
	  this.tickValues = new ArrayList();
	  
	  this.minValue = Float.NaN;
	  this.maxValue = Float.NaN;
	  this.limitMin = Float.NaN;
	  this.limitMax = Float.NaN;
	  this.valueFormat = new DecimalFormat();
      this.valueFormat.setMinimumFractionDigits(2);
	  this.tickSpacing = 10;
	  this.autoRange = true;
	  this.zoom = 1;
	  this.insets = new Vector3f(5, 5, 5);
	  this.inverted = false;
	  this.offset = 0;
	  this.setPanel(aPanel);
	  this.snapMode = SnapMode.PRIMARY;
	  this.crossValue = Float.NaN;
	  this.tickPitch = 0x1e;
	}

	/**
	 * Copies fillStyle and lineStyle from the chart's YScale only when they are null, so styles
	 * set before a panel is attached are kept.
	 */
	public final void setPanel(ChartPanel aPanel)
	{
	  this.panel = aPanel;
	  if (this.panel != null) {
	    if (this.fillStyle == null)
	      this.fillStyle = this.panel.chart.getYScale().style;
	    if (this.lineStyle == null)
	      this.lineStyle = this.panel.chart.getYScale().labelStyle;
	  }
	}
			
	/**
	 * Measures with textPaint and the two-decimal valueFormat; YScale.layout calls this on
	 * maxValue to size the scale strips.
	 */
	public Rect measureLabel(float value)
	{
      final String text = this.valueFormat.format(value); 
      Rect bounds = new Rect();
	  this.textPaint.getTextBounds(text, 0, text.length(), bounds);
	  
	  return bounds;	    
	}

	/**
	 * With the numbers at pixelToValue (4 pixels per unit), value 150 maps to 500 - 50 * 4 = 300.
	 * When minValue equals maxValue the factor would be infinite, so 0 is returned instead.
	 */
	public float valueToPixel(float value)
	{
	  return this.minValue == this.maxValue ? 0
					        : this.baseY + -(value - this.minValue) * this.pixelsPerUnit;
	}

	public void updatePixelsPerUnit()
	{
	  this.pixelsPerUnit = (this.panel.offset) / (this.maxValue - this.minValue);		
	}
	
	/**
	 * Takes the union of the value ranges of every plugin in the panel and skips ranges that are
	 * not valid; each plugin must be a ChartSeries.
	 */
	public void computeRange()
	{
	  float min;
	  float max;

	  min = Float.POSITIVE_INFINITY;
	  max = Float.NEGATIVE_INFINITY;

	  for (Object plugin: this.panel.plugins) {
	    FloatPoint range = ((ChartSeries)plugin).getValueRange(); 
	    if (range.valid) {
          min = Math.min(min, range.minValue);
          max = Math.max(max, range.maxValue);	      
	    }
	  }

	  // No valid range was found, so min is still positive infinity; the range becomes 0 to 0,
	  // which valueToPixel treats as empty.
	  if (Float.isInfinite(min)) {
        this.minValue = 0;
        this.maxValue = 0;	      
	  }
	  else {
        this.minValue = min;
        this.maxValue = max;
	  }
	}
	
	/**
	 * Widens the range so that the panel's bottom and top pixel margins (range.bottom, range.top)
	 * stay free, then refreshes both cached factors. For a range of 100 over a clip height of 200
	 * (0.5 units per pixel), a bottom margin of 20 lowers minValue by 10 and a top margin of 10
	 * raises maxValue by 5.
	 */
	public void fitToPanel()
	{
    
	  ChartPanel localpanel = this.panel;
      
	  float range = this.maxValue - this.minValue;
	  float unitsPerPixel = range / localpanel.clipBounds.height();
	  this.minValue -= localpanel.range.bottom * unitsPerPixel;
	  this.maxValue += localpanel.range.top * unitsPerPixel;

      this.updateUnitsPerPixel();
      this.updatePixelsPerUnit();
	}

	/**
	 * Widens or narrows the range equally at both ends by zooming pixels' worth of value. With
	 * minValue 0, maxValue 100, panel.offset 200 and zooming 10, rangeChange is 0.5 * -10 = -5,
	 * giving -5 to 105; a negative zooming narrows the range. The cached pixel factors are not
	 * refreshed here.
	 */
	public void applyZoom(float zooming)
	{
	  ChartPanel panel = this.panel;

	  float rangeChange = (this.maxValue - this.minValue) / panel.offset
					          * -zooming;
	  float newMin = this.minValue + rangeChange;
	  float newMax = this.maxValue - rangeChange;

	  if (!Float.isNaN(this.limitMin) && newMin < this.limitMin) {
	    newMin = this.limitMin;
	  }
	  if (!Float.isNaN(this.limitMax) && newMax > this.limitMax) {
	    newMax = this.limitMax;
	  }

	  // If clamping leaves a span under 0.00001 or a reversed range, the range stays unchanged and
	  // no redraw is made.
	  if (Math.abs(newMax - newMin) < 0.00001)
	    return;
	  if (!(newMin < newMax)) 
	    return;

	  this.minValue = newMin;
	  this.maxValue = newMax;

	  panel.chart.redraw();
	}

	/**
	 * Paints each label whose value is not NaN: a pointer-shaped marker in each non-empty strip,
	 * its formatted value, and a line across the panel at the label's y.
	 */
	private void drawLabels(Canvas aCanvas)
	{
		  float y;
		  String str;
		  TickLabel label;
		  float offset;
		  int width;
		  Rect bounds;

		  for(Object tmp: this.labels) {
		    label = (TickLabel)tmp;
		    if (!Float.isNaN(label.value)) {
		      label.fillStyle.applyTo(label.textPaint);
		      label.textStyle.applyTo(label.tickPaint);
		      /* build the ticks when necessary */
		      if (label.showTick) {
		    	// The marker's half-height is ceil(half the text height of "0.0"), plus 4 pixels
		    	// of padding; text 11 pixels high gives offset 6 and a marker 20 pixels tall.
		    	// Paths are built around y 0 and stored on the label, so later draws reuse them
		    	// even after showTick is turned off.
		    	bounds = new Rect();  
		    	label.textPaint.getTextBounds("0.0", 0, "0.0".length(), bounds);
		        width = bounds.height();
		        offset = (float)Math.ceil(width / 2.0);
		        if (!this.rightRect.isEmpty()) {
		          float left = this.rightRect.left;
		          float right = this.rightRect.right;
		          label.bottomTick = new Path();
		          // Right strip: the tip sits on the strip's left edge, the body runs to its right
		          // edge, and the text starts just past the tip.
		          label.bottomTick.moveTo(left, 0);
		          label.bottomTick.rLineTo(offset, -(offset + 4));
		          label.bottomTick.rLineTo(right - left - offset, 0);
		          label.bottomTick.rLineTo(0, (offset + 4) * 2);
		          label.bottomTick.rLineTo(-(right - left - offset), 0);
		          label.bottomTick.rLineTo(-offset, -(offset + 4));
		          label.bottomLabelX = left + offset;
		          label.bottomLabelY = offset;
		        }
		        if (!this.leftRect.isEmpty()) {
			      float left = this.leftRect.left;
			      float right = this.leftRect.right;
			      label.topTick = new Path();
			      // Left strip, mirrored: the tip sits on the right edge and the body extends left
			      // to the left edge.
			      label.topTick.moveTo(right, 0);
			      label.topTick.rLineTo(-offset, -(offset + 4));
			      label.topTick.rLineTo(left - right - offset, 0);
			      label.topTick.rLineTo(0, (offset + 4) * 2);
			      label.topTick.rLineTo(-(left - right - offset), 0);
			      label.topTick.rLineTo(offset, -(offset + 4));
			      label.topLabelX = left + offset;
			      label.topLabelY = offset;			          
		        }
		      }
		      if (label.topTick != null || label.bottomTick != null) {
		        str = label.format.format(label.value);
		        y = this.valueToPixel(label.value);
		        if (label.topTick != null) {
		          // drawTick leaves tickPaint set to fill with the label color, so the style is
		          // applied again before each marker.
		          label.textStyle.applyTo(label.tickPaint);
		          label.drawTick(label.topTick, aCanvas, y);
		          aCanvas.drawText(str, label.topLabelX, label.topLabelY + y, label.textPaint);
		        }
		        if (label.bottomTick != null) {
		          label.textStyle.applyTo(label.tickPaint);
		          label.drawTick(label.bottomTick, aCanvas, y);
		          aCanvas.drawText(str, label.bottomLabelX, label.bottomLabelY + y, label.textPaint);
		        }
		        /* draw separator lines on the y-axis */
		        aCanvas.drawLine(this.panel.bounds.left, y, this.panel.bounds.right, y, label.linePaint);
		      }
		    }
		  }
	}

	public void draw(Canvas aCanvas)
	{
	  float accuHeight;
	  float height;
	  Rect bounds;
	  String str;
	    float bottom = 0;
	    float left = 0;
	    float right = 0;
	    float y = 0;
	    float offset = 0;
	    // Each strip is filled only when the YScale position includes its side, with borderPaint
	    // shaded for that strip's own rectangle.
	    YScale scale = this.panel.chart.getYScale();
		if (scale.isRightPositioned())
		  {
		    if (this.fillStyle != null)
		      this.fillStyle.applyToPaint(this.borderPaint, rightRect);
		    aCanvas.drawRect(rightRect, this.borderPaint);
		  }
		  
		  /* fill left hand yscale */
		  if (scale.isLeftPositioned())
		  {
            if (this.fillStyle != null)
		      this.fillStyle.applyToPaint(this.borderPaint, leftRect);
		    aCanvas.drawRect(leftRect, this.borderPaint);
		  }
		  
		  if (this.tickValues.size() != 0) {
		    if(lineStyle != null) 
		      lineStyle.applyTo(this.textPaint);
		    YScale yscale = this.panel.chart.getYScale();
		    final boolean drawLeft = yscale.isLeftPositioned();
		    final boolean drawRight = yscale.isRightPositioned();

		    // offset is the x of left-strip texts. bottom is the x of right-strip texts, 5 pixels
		    // past the inset so the text clears the 5-pixel tick mark at the strip's left edge.
		    offset = this.leftRect.left + this.insets.left;
		    bottom = this.rightRect.left + this.insets.left;
            bottom += 5;
		    // One height, measured on the maxValue label, serves every tick; adding a quarter of
		    // it to y moves each baseline down toward its tick line.
		    bounds = this.measureLabel(this.maxValue);
		    height = bounds.height();

		    for (Object tmp: tickValues) {
		      y = valueToPixel((Float)tmp);
		      String labelText = valueFormat.format(((Float)tmp));
		      if (drawRight) {
                aCanvas.drawLine(rightRect.left, y,  rightRect.left + 5, y, textPaint);
                aCanvas.drawText(labelText, bottom, y + height / 4, textPaint);
		      }
		      if (drawLeft) {
			        aCanvas.drawText(labelText, offset, y + height / 4, textPaint);
			      }
		    }
		  }
		  
		  /* and for the annotations (value members) */
		  for(Object tmp : annotations){
		    DrawingStyle annotation = (DrawingStyle)tmp;
		    // Annotations whose offset (the value they mark) is NaN are skipped. Markers are built
		    // as in drawLabels, with primaryPath for the right strip and secondaryPath for the
		    // left.
		    if (!Float.isNaN(annotation.offset)) {
		      annotation.textStyle.applyTo(annotation.textPaint);
		      annotation.lineStyle.applyTo(annotation.paint);
		      /* build the ticks when necessary */
		      if (annotation.visible) {
		    	bounds = new Rect();	    
		        annotation.textPaint.getTextBounds("0.0",0,"0.0".length(),bounds);
		        accuHeight = bounds.height();
		        offset = (float)Math.ceil(accuHeight / 2);

		        if (!this.rightRect.isEmpty()) {
		          left = this.rightRect.left;
		          right = this.rightRect.right;
		          annotation.primaryPath = new Path();
		          annotation.primaryPath.moveTo(left, 0);
		          annotation.primaryPath.rLineTo(offset, -(offset + 4));
		          annotation.primaryPath.rLineTo(right - left - offset, 0);
		          annotation.primaryPath.rLineTo(0, (offset + 4) * 2);
		          annotation.primaryPath.rLineTo(-(right - left - offset), 0);
		          annotation.primaryPath.rLineTo(-offset, -(offset + 4));
		          annotation.marginLeft = left + offset;
		          annotation.marginTop = offset;
		        }
		        if (!this.leftRect.isEmpty()) {
		          left = this.leftRect.left;
		          right = this.leftRect.right;		          
		          annotation.secondaryPath = new Path();
		          annotation.secondaryPath.moveTo(right, 0);
		          annotation.secondaryPath.rLineTo(-offset, -(offset + 4));
		          annotation.secondaryPath.rLineTo(left - right - offset, 0);
		          annotation.secondaryPath.rLineTo(0, (offset + 4) * 2);
		          annotation.secondaryPath.rLineTo(-(left - right - offset), 0);
		          annotation.secondaryPath.rLineTo(offset, -(offset + 4));
		          annotation.marginRight = left + offset;
		          annotation.marginBottom = offset;		          
		        }
		      }
		      if (annotation.secondaryPath != null || annotation.primaryPath != null) {
		        str = annotation.numberFormat.format(annotation.offset);
		        y = valueToPixel(annotation.offset);
		        if (annotation.secondaryPath != null) {
		          annotation.lineStyle.applyTo(annotation.paint);
		          annotation.drawOffsetPath(annotation.secondaryPath, aCanvas, y);
		          aCanvas.drawText(str,annotation.marginRight, y + annotation.marginBottom, annotation.textPaint);
		        }
		        if (annotation.primaryPath != null) {
		          annotation.lineStyle.applyTo(annotation.paint);
		          annotation.drawOffsetPath(annotation.primaryPath, aCanvas, y);
		          aCanvas.drawText(str,annotation.marginLeft, y + annotation.marginTop, annotation.textPaint);
		        }
		        /* draw separator lines on the y-axis */
		        aCanvas.drawLine(this.panel.bounds.left, y, this.panel.bounds.right, y, annotation.dashPaint);
		      }
		    }
		  }

		  // Labels are drawn last, so they appear over the ticks and annotations.
		  drawLabels(aCanvas);
	}
}
