/*
 * Holds a stroke's colour, width, paint style, anti-alias flag and optional dash pattern, and
 * copies them onto a Paint. setDashPattern builds the DashPathEffect once, so applyTo can attach
 * it on every draw without rebuilding it. The default width scales with screen density, but the
 * two-argument constructor uses its width as given.
 */
package app.chart;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

/**
 * 线样式设置
 */
public final class LineStyle {

    private DashPattern dashPattern;
    /**
     * 线宽
     */
    public float strokeWidth;
    /**
     * 颜色
     */
    public int color;
    /**
     * Paint Style: fill, stroke, or both.
     */
    public Paint.Style style;
    /**
     * 是否开启反走样
     */
    public boolean antiAlias;

    /**
     * Only a non-null pattern changes this effect; passing null leaves the last effect in place.
     */
    private DashPathEffect dashEffect;

    public LineStyle() {
    	this.antiAlias = false;
        this.strokeWidth = 1f * ChartView2.density;
        this.color = Color.GREEN;
        this.style = Paint.Style.STROKE;
        this.setDashPattern((DashPattern) null);
    }

    public LineStyle(int color, float width) {
        this();
        // The width is used unscaled here, so 1 means one pixel, not one density unit.
        this.strokeWidth = width;
        this.color = color;
    }

    /**
     * After both setDashPattern calls, the new style holds the source's own DashPattern object and
     * an effect built from it. antiAlias is not copied and stays false.
     */
    public LineStyle(LineStyle style) {
        this();

        if (style.dashPattern != null) {
            this.setDashPattern(new DashPattern(style.dashPattern.intervals, style.dashPattern.phase));
        }
        this.color = style.color;
        this.strokeWidth = style.strokeWidth;
        this.setDashPattern(style.dashPattern);
        this.style = style.style;
    }

    public static LineStyle createRedStyle() {
        return new LineStyle(Color.RED, 1);
    }

    public static LineStyle createGreenStyle() {
        return new LineStyle(Color.GREEN, 1);
    }

    /**
     * 设置虚线样式
     * @param dashPattern 虚线样式
     */
    public final void setDashPattern(DashPattern dashPattern) {
        this.dashPattern = dashPattern;
        // The effect is built here once, so applyTo can reuse it.
        if (this.dashPattern != null) {
            this.dashEffect = new DashPathEffect(this.dashPattern.intervals, this.dashPattern.phase);
        }
    }

    /**
     * 将样式映射到画笔.
     * @param paint 画笔
     */
    public final void applyTo(Paint paint) {
        if (paint == null) {
            return;
        }
        // reset comes first so that a setting from an earlier style, such as a path effect, does
        // not carry into this one.
        paint.reset();
        paint.setDither(true);
        paint.setStyle(this.style);
        paint.setStrokeWidth(this.strokeWidth);
        paint.setColor(this.color);
        paint.setAntiAlias(this.antiAlias);
        if (this.dashEffect != null) {
            paint.setPathEffect(this.dashEffect);
        }
    }
}
