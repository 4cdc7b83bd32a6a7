/*
 * Lays out and paints the date bands of a time chart, and turns pinch gestures inside them into
 * axis zoom. layout must run before draw: it fills labelDates from the TimeAxis pixel-to-date
 * mapping and sizes topBand, bottomBand and their label areas from the chart frame and Y-scale
 * widths. draw then fills the bands, writes one grid line and label per distinct formatted date,
 * and paints the PointInfo markers in labels, each placed through the axis of its own source
 * renderer. formatDate shortens each label to the calendar parts that changed since the previous
 * one, and onGesture keeps a small begin/changed/ended state in the gesture fields.
 */
package app.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import java.util.ArrayList;

public final class DateScaleRenderer {
	
	/**
	 * Multiplier for pinch deltas; with the default 10, a pinch scale of 1.2 asks the axis to zoom
	 * by 5 * 1.2 * 10 = 60 pixels per side.
	 */
	private float gestureScale;
	/**
	 * True only between a begin event that landed inside a band and the matching end event.
	 */
	private boolean gestureActive;
	/**
	 * Scale of the previous gesture event, so that changes below 0.01 can be ignored.
	 */
	private float lastGestureScale;
	
	/**
	 * Pixel step for fixed label placement; NaN lets layout space labels by their measured text
	 * width instead.
	 */
	public float minLabelSpacing;
	/**
	 * Dates chosen by layout for grid lines and labels; cleared and rebuilt on each layout call.
	 */
	public ArrayList labelDates;
	
	private float labelPadding = 20.0f;     // min space between labels
	
	public FillStyle textStyle = new FillStyle(FillType.SOLID);
	public TextStyle textRenderer = new TextStyle();
	public LineStyle lineRenderer = new LineStyle(); // date scale grid lines
	
	public TimeAxis axis;
	
	public float scale = 1.0f;
	
	/**
	 * PointInfo markers painted over the bands by draw; entries with a null time are skipped.
	 */
	public ArrayList labels = new ArrayList(); 
	public ArrayList markers = new ArrayList();
	
	public Vector3f labelInsets = new Vector3f(0, 0, 5);
	public float height = Float.NaN; // band height; NaN measures it from the label text
	
	public Paint borderPaint, labelPaint, gridPaint;
	public RectF topBand, bottomBand, topLabelArea, bottomLabelArea;
	
	public Boolean visible;
	
	/**
	 * Bitmask choice of band edges, tested with isTopPosition and isBottomPosition, so BOTH
	 * enables both bands.
	 */
	public DateScalePosition datePosition;
	
	/**
	 * Sets the defaults; it is only reached through the axis constructor, which also binds the
	 * axis that layout and draw need.
	 */
	private DateScaleRenderer() {
		gestureScale = 10;
		gestureActive = false;
		lastGestureScale = 0;
		
		visible = false;
		
		datePosition = DateScalePosition.DATESCALEPOSITIONBOTTOM;
		
		minLabelSpacing = Float.NaN;
		
		labelDates = new ArrayList();
		
		textStyle.solidColor = Color.BLACK;
		
		borderPaint = new Paint();
		
		labelPaint = new Paint();
		labelPaint.setStyle(Paint.Style.FILL);
		labelPaint.setColor(Color.RED);
		labelPaint.setTypeface(Typeface.DEFAULT_BOLD);
		
		gridPaint = new Paint();
		gridPaint.setStyle(Paint.Style.STROKE);
		gridPaint.setColor(Color.RED);
		gridPaint.setStrokeWidth(1.0f);
		
		bottomBand = new RectF();
		bottomBand.setEmpty();
		
		bottomLabelArea = new RectF();
		bottomLabelArea.setEmpty();
		
		topBand = new RectF();
		
		topLabelArea = new RectF();
	}
	
	public DateScaleRenderer(TimeAxis axis) {
		this();
		this.axis = axis;
	}
	
	/**
	 * Builds a label holding only the calendar parts that differ from prev, at a precision chosen
	 * by the axis periodicity. For day or week data, a date in the same month as prev prints only
	 * dd, a new month prints MM/dd and a new year yyyy/MM/dd; hour and minute data put the same
	 * changed part and a space before HH:mm. Callers start prev at new DateTime(0L), so the first
	 * label normally carries its year.
	 */
	private String formatDate(org.joda.time.DateTime date, org.joda.time.DateTime prev) {
		
		org.joda.time.format.DateTimeFormatter format = null;
		org.joda.time.format.DateTimeFormatterBuilder builder = new org.joda.time.format.DateTimeFormatterBuilder();
		
		switch (axis.periodicity.periodicity) {
		case TAPeriodicityYear: format = org.joda.time.format.DateTimeFormat.forPattern("yyyy"); break;
		case TAPeriodicityMonth: format = org.joda.time.format.DateTimeFormat.forPattern( (date.getYear() != prev.getYear())? "yyyy/MM" : "MM");	break;
		case TAPeriodicityWeek:
		case TAPeriodicityDay: format = org.joda.time.format.DateTimeFormat.forPattern((date.getYear() != prev.getYear()) ? "yyyy/MM/dd" : (date.getMonthOfYear() != prev.getMonthOfYear()) ? "MM/dd" : "dd"); break;
		case TAPeriodicityHour:
		case TAPeriodicityMinute: 
			
			if ((date.getYear() != prev.getYear()) ) {
				builder = builder.append(org.joda.time.format.DateTimeFormat.forPattern("yyyy/MM/dd")).appendLiteral(" ");
			} else if ((date.getMonthOfYear() != prev.getMonthOfYear())) {
				builder = builder.append(org.joda.time.format.DateTimeFormat.forPattern("MM/dd")).appendLiteral(" ");
			} else if ((date.getDayOfMonth() != prev.getDayOfMonth())) { 
				builder = builder.append(org.joda.time.format.DateTimeFormat.forPattern("dd")).appendLiteral(" ");
			}
			
			format = builder.append(org.joda.time.format.DateTimeFormat.forPattern("HH:mm")).toFormatter();

			break;
			
		// Unlisted periodicities always append the space, so a label whose day matches prev starts
		// with a space before HH:mm.
		default:
			
			if ((date.getYear() != prev.getYear()) ) {
				builder = builder.append(org.joda.time.format.DateTimeFormat.forPattern("yyyy/MM/dd"));
			} else if ((date.getMonthOfYear() != prev.getMonthOfYear())) {
				builder = builder.append(org.joda.time.format.DateTimeFormat.forPattern("MM/dd"));
			} else if ((date.getDayOfMonth() != prev.getDayOfMonth())) { 
				builder = builder.append(org.joda.time.format.DateTimeFormat.forPattern("dd"));
			}
			
			builder.appendLiteral(" ");
			format = builder.append(org.joda.time.format.DateTimeFormat.forPattern("HH:mm")).toFormatter();
			
			break;
		}
		
		return format.print(date);
	}
	
		
	/**
	 * Tests the TOP bit, so both TOP and BOTH report true: BOTH has value 3, and 3 & 2 == 2.
	 */
	private boolean isTopPosition() {
		return (datePosition.value & DateScalePosition.DATESCALEPOSITIONTOP.value) == DateScalePosition.DATESCALEPOSITIONTOP.value;
	}
	
	/**
	 * Tests the BOTTOM bit; BOTTOM and BOTH report true.
	 */
	private boolean isBottomPosition() {
		return (datePosition.value & DateScalePosition.DATESCALEPOSITIONBOTTOM.value) == DateScalePosition.DATESCALEPOSITIONBOTTOM.value;
	}
	
	// Collects label dates at fixed minLabelSpacing steps
	private void collectFixedDates() {
		
		TimeAxis axis = this.axis;
		
		// Dates are sampled only when isValid is false, that is while startDate lies before
		// endDate.
		if (!axis.isValid()) {
			
			// Uses the bottom label area when it has size, otherwise the top one; these are the
			// areas from the previous layout, because layout empties them only after collecting
			// dates.
			RectF bounds = bottomLabelArea;
			
			if (bounds.isEmpty()) {
				bounds = topLabelArea;
			}
			
			float maxX = bounds.right - labelInsets.right;
			float x = bounds.left + labelInsets.left;
			float positionStep = minLabelSpacing;
			
			// Example: a label area from 0 to 500, with zero side insets and a spacing of 100,
			// samples x = 0, 100, 200, 300 and 400, giving five dates that are not aligned to the
			// periodicity.
			while (x < maxX) {
				org.joda.time.DateTime date = axis.dateAt(x);
				labelDates.add(date);
				x += positionStep;
			}
		}
		
		// Guarantees at least one date, the axis start, so draw always has something to place.
		if (labelDates.size() == 0) {
			labelDates.add(axis.startDate);
		}
	}

	/**
	 * Rebuilds labelDates and the band rectangles; call it after the axis or the styles change and
	 * before draw.
	 */
	public void layout() {
		
		// Copies the text and line styles into the paints first, because the label widths below
		// are measured with labelPaint.
		if (textRenderer != null) {
			textRenderer.applyTo(labelPaint);
		}
		
		if (lineRenderer !=  null) {
			lineRenderer.applyTo(gridPaint);
		}
		
		this.labelDates.clear();
		
		TimeAxis axis = this.axis;
		
		// No dates are produced until the axis has a start date, but the bands are still laid out
		// below.
		if (axis.startDate != null) {
			
			// Without a fixed spacing, labels are packed by their measured width.
			if (Float.isNaN(this.minLabelSpacing)) {
				
				if (!axis.isValid()) {
					
					// As in collectFixedDates, this reads the label areas left by the previous
					// layout.
					RectF bounds = this.bottomLabelArea;
					
					if (bounds.isEmpty()) {
						bounds = this.topLabelArea;
					}
					
					float maxX = bounds.right - labelInsets.right;
					float x = bounds.left + labelInsets.left;
					
					// prev tracks the last accepted date, so the width measured below is that of
					// the shortened text draw will print.
					org.joda.time.DateTime prev = new org.joda.time.DateTime(0L);
					
					while (x < maxX) {

						org.joda.time.DateTime d = axis.dateAt(x);
						
						Interval p = axis.periodicity;
						// Snaps the sampled date to a periodicity boundary so labels fall on whole
						// periods.
						d = PriceMath.alignToInterval(d, p);
						
						float xoffs = axis.xOf(d);
						
						// Stops once the snapped date maps at or past the right edge of the label
						// area.
						if (xoffs >= maxX) {
							break;
						}
						this.labelDates.add(d);
						
						
						float size = TextMeasure.getBounds(formatDate(d, prev), labelPaint).width();
						
						// The next sample starts after this label's text plus labelPadding; for
						// example, a label at x 100 that is 40 px wide moves x to 160.
						x = size + labelPadding + xoffs;
						
						prev = d;
					}
				}
				
				if (this.labelDates.size() == 0) {
					labelDates.add(axis.startDate);
				}
			}
			else {
				collectFixedDates();
			}
		}
		
		// The bands are reset here, after the date walk above has read them, and are rebuilt below
		// only for the enabled edges.
		topBand.setEmpty();
		bottomBand.setEmpty();
		bottomLabelArea.setEmpty();
		topLabelArea.setEmpty();
		
		if (this.datePosition != DateScalePosition.DATESCALEPOSITIONNONE) {
			
			YScale yScale = axis.chart.getYScale();
		
			// Height is measured on a fixed sample label rather than on the real labels, so the
			// band height does not change with the dates shown.
			String workLabel = "Jan 1";
			
			Rect r = new Rect();
			
			Paint paint = labelPaint;
			paint.getTextBounds(workLabel, 0, workLabel.length(), r);
			
			// Vertical amplitude needed for single line of text plus additional space to
			// fit baseline and border line
			
			float lineHeight = r.height();
			// Text height plus the bottom and top insets, unless a fixed height is set.
			float height = Float.isNaN(this.height) ? lineHeight + labelInsets.bottom + labelInsets.top : this.height;
			
			RectF frame = axis.chart.getFrame();
			// Bands start after the left Y-scale; the label areas also stop before the right
			// Y-scale, while the bands extend to frame.right.
			float x = frame.left + yScale.leftRect.width();
			
			boolean top = isTopPosition();
			boolean bottom = isBottomPosition();
			
			float y = 0;
			
			// The top band sits at y 0 with the computed height.
			if (top) {
				
				topBand.set(x, y, frame.right, y + height);
				topLabelArea.set(x, y, frame.right - yScale.rightRect.width(), y + height);
			}
			
			// The bottom band ends at the frame bottom and grows upward; for example, a frame
			// bottom of 800 and a height of 30 give 770 to 800.
			y = 0 + frame.bottom;
			
			if (bottom) {
				
				bottomBand.set(x, y - height, frame.right, y);
				bottomLabelArea.set(x, y - height, frame.right - yScale.rightRect.width(), y);
			}
		}
	}

	/**
	 * Paints using the rectangles and dates from the latest layout.
	 */
	public void draw(Canvas canvas) {
		// draw top area
		
		if (isTopPosition()) {
			
			// Band backgrounds are painted with textStyle through borderPaint, sized to each band.
			if ( textStyle != null ) {
				textStyle.applyToPaint(borderPaint, topBand);
			}
			
			canvas.drawRect(topBand, borderPaint);
		}
		
		// draw bottom area
		
		if (isBottomPosition()) {
			
			if ( textStyle != null ) {
				textStyle.applyToPaint(borderPaint, bottomBand);
			}
			
			canvas.drawRect(bottomBand, borderPaint);
		}

		canvas.save();
		
		// Draw border lines and labels for regular x-scale intervals
		
		if (this.datePosition.value != DateScalePosition.DATESCALEPOSITIONNONE.value) {
			
			RectF bottomLabelBounds = this.bottomLabelArea;
			RectF topLabelBounds = this.topLabelArea;
			
			// Text baselines sit labelInsets.bottom above the bottom edge of each label area.
			float bottomTextY = bottomLabelBounds.bottom - labelInsets.bottom;
			float topTextY = topLabelBounds.bottom - labelInsets.bottom;
			
			TimeAxis axis = this.axis;
			
			float y0_, y1_, y0, y1;
			
			y0_ = bottomLabelBounds.bottom;
			y1_ = bottomLabelBounds.top;
			
			y0 = topLabelBounds.bottom;
			y1 = topLabelBounds.top;
			
			// prev and lastFormatted hold the last label actually drawn, so a date that formats to
			// the same string is skipped.
			org.joda.time.DateTime prev = new org.joda.time.DateTime(0L);
			String lastFormatted = "";
			
			for (Object o: labelDates) {
				org.joda.time.DateTime d = (org.joda.time.DateTime) o;
				
				float x = axis.xOf(d);
				
				// Rounds the date at the label position to a whole bar or period before
				// formatting, so nearby dates can collapse to one string and be dropped below.
				org.joda.time.DateTime date = axis.dateAtRounded(x);
				
				String formattedDate = formatDate(date, prev);
				
				if (lastFormatted.compareTo(formattedDate) != 0) {
					
					if (isBottomPosition()) {
						canvas.drawLine(x,  y0_, x, y1_, gridPaint);
					
						// Text starts 3 px to the right of the grid line.
						canvas.drawText(formattedDate, 3 + x, bottomTextY, labelPaint);
					}
					
					if (isTopPosition()) {
						canvas.drawLine(x,  y0, x, y1, gridPaint);
						
						canvas.drawText(formattedDate, 3 + x, topTextY, labelPaint);
					}
					
					
					lastFormatted = formattedDate;
					prev = date;
				}
			}
		}
		
		// Markers are placed with the axis and bands of info.source, which need not be this
		// renderer.
		for (Object o1: this.labels) {
			
			PointInfo info = (PointInfo) o1;
			
			org.joda.time.DateTime time = info.time;
			
			if (time == null) {
				continue;
			}
			
			DateScaleRenderer scale = info.source;
			
			if (scale.datePosition == DateScalePosition.DATESCALEPOSITIONNONE) {
				continue;
			}
			
			float x = scale.axis.xOf(time);
			
			RectF bounds = scale.axis.bounds;
			
			// Markers to the left of the axis bounds are dropped; markers to the right are still
			// drawn.
			if (x < bounds.left) {
				continue; // do not draw
			}
			
			canvas.save();
			
			String label = info.markerInfo.toFormatter().print(time);
			
			info.pointStyle.applyTo(info.strokePaint);
			
			Rect r = TextMeasure.getBounds(label, info.strokePaint);
			
			float halfW = r.width() / 2;
			
			// Centres the text on x but never starts it left of the bounds; for example, x 50,
			// text 40 wide and a left bound of 40 give startX 40 rather than 30.
			float startX = Math.max(x - halfW, bounds.left);
			
			// info.value is used as horizontal padding on both sides of the text.
			float padding = info.value;
			
			float width = r.width() + 2 * padding;
			// The baseline is lifted a quarter of the text height above the band bottom.
			float dy = r.height() / 4.0f;
			
	        RectF markerRect;
			
			// The first pass draws with lineStyle, then the same paint is switched to FILL in
			// colour info.index for a second pass over the same rectangle.
			info.lineStyle.applyTo(info.fillPaint);
			
			if (scale.isTopPosition()) {
	        	
	            markerRect = new RectF(startX - padding, scale.topBand.top, startX - padding + width, scale.topBand.bottom);
	            
	            canvas.drawRect(markerRect, info.fillPaint);
	        
	            info.fillPaint.setStyle(Paint.Style.FILL);
	            info.fillPaint.setColor(info.index);
	            canvas.drawRect(markerRect, info.fillPaint);
	            
	            canvas.drawText(label, startX, markerRect.bottom - dy, info.strokePaint);
			}
			
			// lineStyle is applied again because the top pass left fillPaint in FILL style with
			// the marker colour.
			info.lineStyle.applyTo(info.fillPaint);
			
			if (scale.isBottomPosition()) {
				
				markerRect = new RectF(startX - padding, scale.bottomBand.top, startX - padding + width, scale.bottomBand.bottom);
	            
	            canvas.drawRect(markerRect, info.fillPaint);
	        
	            info.fillPaint.setStyle(Paint.Style.FILL);
	            info.fillPaint.setColor(info.index);
	            canvas.drawRect(markerRect, info.fillPaint);
	            
	            canvas.drawText(label, startX, markerRect.bottom - dy, info.strokePaint);
			}
			
			canvas.restore();
		}
		
		canvas.restore();
    }
	
	/**
	 * True when the point is in either band; an empty band contains no point, so a disabled edge
	 * never matches.
	 */
	public boolean contains(float x, float y) {
		
		return this.topBand.contains(x, y) || this.bottomBand.contains(x, y);
	}

	/**
	 * Returns true only for a begin event inside a band, which claims the gesture; changed and
	 * ended events return false even while the gesture is active.
	 */
	public boolean onGesture(GestureInfo info) {
		
		switch (info.state) {

			case GestureStateBegin:
				
				
				if (this.contains(info.center.x, info.center.y)) {
					gestureActive = true;
					lastGestureScale = info.scale;
					
					return true;
				}
				
				break;
				
			case GestureStateChanged:
				
				if (this.gestureActive) {
					
					// Ignores scale changes below 0.01, but the latest scale is still recorded
					// below.
					if (Math.abs(lastGestureScale - info.scale) >= 0.01f) {
						float scale = info.scale;
						
						// Scales under 1 (pinching in) become negative so the axis zooms out; for
						// example, 0.8 gives 5 * -0.8 * 10 = -40.
						if (!(scale >= 1.0f)) {
							scale = -scale;
						}
						
						float delta = 5.0f * scale * this.gestureScale;
						
						axis.zoom(delta);
					}
					
					lastGestureScale = info.scale;
					return false;
				}
				
				
				break;
				
			case GestureStateEnded:
				
				if (this.gestureActive) {
					gestureActive = false;
					lastGestureScale = 0;
				}
				break;
				
			default:
				break;
		}
		
		return false;
	}
}
