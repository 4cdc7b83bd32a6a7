/*
 * Describes how an area is filled: a solid colour or a vertical or horizontal gradient.
 * applyToPaint writes that onto a Paint for the given bounds, replacing whatever the paint held
 * before.
 */
package app.chart;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * 填充类型样式设置 类
 */
public final class FillStyle {

    public int fillType;
    public int solidColor;

    /**
     * These are the gradient end colours, from top to bottom or from left to right.
     */
    private int startColor;
    private int endColor;

    public FillStyle(int fillType) {
        this.fillType = fillType;
    }
    /**
     * The copy takes only the fill type and the solid colour; the gradient colours are not carried
     * over.
     */
    public FillStyle(FillStyle style) {
        this(style.fillType);
        this.solidColor = style.solidColor;
    }

    /**
     * 将样式映射到画笔
     * @param paint 画笔
     * @param bounds 绘制区域
     */
    public final void applyToPaint(Paint paint, RectF bounds) {
        if (paint == null) {
            return;
        }
        // reset clears any earlier colour, shader or effect, so styles do not stack across uses of
        // the same paint.
        paint.reset();
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);

        LinearGradient linearGradient;
        switch (this.fillType) {
        case FillType.SOLID:
            paint.setColor(this.solidColor);
            break;
        case FillType.VERTICAL:
            // Without bounds, the gradient cases leave the paint in its reset state, with no
            // shader set.
            if (bounds != null) {
            	// The gradient runs from the top edge to the bottom edge at the left x; MIRROR
            	// only matters outside the bounds.
            	linearGradient = new LinearGradient(bounds.left, bounds.top, bounds.left, bounds.bottom, this.startColor, this.endColor, Shader.TileMode.MIRROR);
            	paint.setShader(linearGradient);
            }
            break;
        case FillType.HORIZONTAL:
            if (bounds != null) {
                linearGradient = new LinearGradient(bounds.left, bounds.top, bounds.right, bounds.top, this.startColor, this.endColor, Shader.TileMode.MIRROR);
                paint.setShader(linearGradient);
            }
            break;
        default:
        	break;
        }

        // 样式复位
        paint.setStyle(Paint.Style.FILL);
    }
}
