/*
 * Bundles the paints, margins, line and text styles and paths that chart elements draw with. The
 * constructor sets the defaults: a blue one-pixel line, text at the given size and a white fill
 * colour. It also builds a grey dashed paint whose dashes and gaps scale with screen density.
 * drawOffsetPath draws a path shifted down by an offset, first with the current paint and then
 * filled.
 */
package app.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class DrawingStyle {
	public Paint paint;
    public Paint textPaint;

	public boolean visible;
    public float marginLeft;
    public float marginRight;
    public float marginTop;
    public float marginBottom;

    public float offset;
    public LineStyle lineStyle;
    public TextStyle textStyle;

    public Path primaryPath;
    public Path secondaryPath;

    public NumberFormat numberFormat = null;
    
    private int fillColor;
    private LineStyle dashedLineStyle;
    public Paint dashPaint;

    public DrawingStyle(float textSize) {
        this.offset = 0;
        this.lineStyle = new LineStyle(Color.BLUE, 1);
        this.textStyle = new TextStyle();
        this.textStyle.textSize = textSize;
        this.fillColor = Color.WHITE;
        this.visible = true;
    	this.primaryPath = null;
        this.secondaryPath = null;

        this.numberFormat = new DecimalFormat();

        this.textPaint = new Paint();
        this.paint = new Paint();

        this.dashedLineStyle = new LineStyle(Color.GRAY, 2);
        // Dash and gap are each 8 density units, so at a density of 2 each is 16 pixels.
        this.dashedLineStyle.setDashPattern(new DashPattern(
        			new float[]{8 * ChartView2.density, 8 * ChartView2.density}, 0));

        this.dashPaint = new Paint();
        this.dashedLineStyle.applyTo(this.dashPaint);
    }

    /**
     * save and restore bracket the translate, so the shift does not leak to later drawing. The
     * paint, however, is left in FILL style with the fill colour, and later users of this paint
     * inherit that.
     */
    public final void drawOffsetPath(Path path, Canvas canvas, float offset) {
        canvas.save();
        canvas.translate(0, offset);
        // This first pass uses the paint as it arrives, before the style switch below.
        canvas.drawPath(path, this.paint);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(this.fillColor);
        canvas.drawPath(path, this.paint);
        canvas.restore();
    }
}
