/*
 * Draws a hover overlay for a candle chart when the bound BarHoverIndicator has found a bar. The
 * overlay has a dashed horizontal line and a dashed vertical line, a translucent box listing open,
 * high, low and close, and a filled price tag next to the line. One Paint, tipPaint, is reused for
 * every shape, so each step sets its own style, color and path effect before drawing. The text
 * size is saved and restored so the paint's default size carries over from frame to frame.
 */
package app.chart;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;

public final class CandleTooltipLayer extends ChartLayer {

    /**
     * The six colors are fixed ARGB values; only labelColor, textColor, fillColor, borderColor and
     * textColorDark decide what finally shows.
     */
    private int labelColorDark = 0xff000000;
    private int labelColor = 0xffffffff;
    private int borderColor = Color.rgb(0, 0x99, 0xcb);
    private int fillColor = Color.rgb(0x9b, 0xff, 0xff);
    private int textColorDark = 0xff000000;
    private int textColor = 0xffffffff;

    /**
     * When true, the box is 150x120 with 24px text; when false, it is 80x105 and uses the paint's
     * current text size.
     */
    private boolean expanded = false;

    private boolean chineseLabels = false;

    Paint tipPaint = new Paint();
    /**
     * Dashes are 5px on and 5px off, with a phase of 1.
     */
    private DashPathEffect dashEffect = new DashPathEffect(new float[] { 5, 5 }, 1);
    Rect textBounds = new Rect();

    public CandleTooltipLayer() {
        this.expanded = false;
    }

    /**
     * Always selects the expanded box; the argument only picks which set of label prefixes is
     * drawn.
     */
    public CandleTooltipLayer(boolean chinese) {
        expanded = true;
        this.chineseLabels = chinese;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        // The cast throws unless model is a BarHoverIndicator, because drawIfMatches passes model
        // through unchecked.
        BarHoverIndicator hover = (BarHoverIndicator)model;
        if (!hover.found)
            return;

        tipPaint.setAntiAlias(true);
        tipPaint.setColor(labelColorDark);
        tipPaint.setStyle(Style.STROKE);

        // The horizontal line runs from viewX to viewY at the height hover.index, so both
        // endpoints share one y.
        int x0 = hover.viewX;
        int y  = hover.index;
        int x1 = hover.viewY;
        int y1 = hover.index;

        String text = hover.getFormatter().format(hover.price);

        tipPaint.setPathEffect(dashEffect);
        tipPaint.setColor(textColor);
        canvas.drawLine(x0, y, x1, y1, tipPaint);
        // The vertical line sits at barX and spans viewStep pixels, starting at viewStartX.
        canvas.drawLine(hover.barX, hover.viewStartX, hover.barX,
                hover.viewStartX + hover.viewStep, tipPaint);

        if (expanded) {

            // The dash effect must be cleared here, or the box fill and its border would inherit
            // the dashed stroke.
            tipPaint.setPathEffect(null);
            tipPaint.setStyle(Style.FILL);
            // Sets alpha to 100 of 255, a dark translucent backing so the chart stays visible
            // underneath.
            tipPaint.setARGB(100, 0, 0, 0);
            canvas.drawRect(20, 20, 170, 140, tipPaint);

            tipPaint.setStyle(Style.STROKE);
            tipPaint.setColor(0xff000000);
            canvas.drawRect(20, 20, 170, 140, tipPaint);

            tipPaint.setStyle(Style.FILL);
            tipPaint.setColor(labelColor);
            // Saves the caller's size so the 24px override below does not leak into later frames.
            float size = tipPaint.getTextSize();
            tipPaint.setTextSize(24);

            if (chineseLabels) {
            // Rows sit 25px apart, from baseline 50 to 125, and stay inside the box bottom at 140.
            canvas.drawText("\u5f00: "  + hover.getFormatter().format(hover.open), 40, 50, tipPaint); //open
            canvas.drawText("\u9ad8: "  + hover.getFormatter().format(hover.high), 40, 75, tipPaint); //high
            canvas.drawText("\u4f4e: "   + hover.getFormatter().format(hover.low), 40, 100, tipPaint); //low
            canvas.drawText("\u6536: " + hover.getFormatter().format(hover.close), 40, 125, tipPaint); //close
            }
            else {
            canvas.drawText("O:  "  + hover.getFormatter().format(hover.open), 40, 50, tipPaint); //open
            canvas.drawText("H:  "  + hover.getFormatter().format(hover.high), 40, 75, tipPaint); //high
            canvas.drawText("L:  "   + hover.getFormatter().format(hover.low), 40, 100, tipPaint); //low
            canvas.drawText("C:  " + hover.getFormatter().format(hover.close), 40, 125, tipPaint); //close
            }

            tipPaint.setTextSize(size);
        }
        else {
            tipPaint.setPathEffect(null);
            tipPaint.setStyle(Style.FILL);
            tipPaint.setARGB(100, 0, 0, 0);
            // The compact box keeps the text size the paint already has; its rows run from
            // baseline 40 to 115 inside a bottom at 125.
            canvas.drawRect(20, 20, 100, 125, tipPaint);

            tipPaint.setStyle(Style.STROKE);
            tipPaint.setColor(0xff000000);
            canvas.drawRect(20, 20, 100, 125, tipPaint);

            tipPaint.setStyle(Style.FILL);
            tipPaint.setColor(labelColor);

            if (chineseLabels) {
            canvas.drawText("\u5f00: "  + hover.getFormatter().format(hover.open), 30, 40, tipPaint); //open
            canvas.drawText("\u9ad8: "  + hover.getFormatter().format(hover.high), 30, 65, tipPaint); //high
            canvas.drawText("\u4f4e: "   + hover.getFormatter().format(hover.low), 30, 90, tipPaint); //low
            canvas.drawText("\u6536: " + hover.getFormatter().format(hover.close), 30, 115, tipPaint); //close
            }
            else {
            canvas.drawText("O: "  + hover.getFormatter().format(hover.open), 30, 40, tipPaint); //open
            canvas.drawText("H: "  + hover.getFormatter().format(hover.high), 30, 65, tipPaint); //high
            canvas.drawText("L: "   + hover.getFormatter().format(hover.low), 30, 90, tipPaint); //low
            canvas.drawText("C: " + hover.getFormatter().format(hover.close), 30, 115, tipPaint); //close
            }

        }

        float size = tipPaint.getTextSize();
        tipPaint.setTextSize(24);

        // Measures the price text at 24px so the tag fits it. For example, bounds of 60x18 with
        // viewY=300 and index=200 give a tag from (306,182) to (368,218).
        tipPaint.getTextBounds(text, 0, text.length(), textBounds);

        tipPaint.setStyle(Style.FILL);
        tipPaint.setColor(fillColor);
        // The tag is twice the text height tall and centered on index; it starts 6px right of
        // viewY, with 2px of extra width.
        canvas.drawRect(hover.viewY + 6, hover.index - textBounds.height(), hover.viewY +
            textBounds.width() + 2 + 6, hover.index + textBounds.height(), tipPaint);

        tipPaint.setStyle(Style.STROKE);
        tipPaint.setColor(borderColor);
        canvas.drawRect(hover.viewY + 6, hover.index - textBounds.height(), hover.viewY +
                        textBounds.width() + 2 + 6, hover.index + textBounds.height(), tipPaint);

        tipPaint.setColor(textColorDark);
        tipPaint.setStyle(Style.FILL);
        // The baseline is index plus half the text height, which puts the glyphs roughly centered
        // on the line; in the example that is 209.
        canvas.drawText(hover.getFormatter().format(hover.price), hover.viewY + 6, hover.index
                                     + textBounds.height()/2, tipPaint);

        tipPaint.setTextSize(size);
    }
}
