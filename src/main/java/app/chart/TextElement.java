/*
 * Single text label drawn with a Paint styled from a TextStyle, with a missing style replaced by a
 * default one.
 */
package app.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

public final class TextElement extends ChartElement {
  private final Paint paint;
  public String text;

  public TextStyle style;

  private TextElement(String text, TextStyle style, byte unused) {
    super(null);
    this.paint = new Paint();
    this.text = text;
    if (style == null)
      style = new TextStyle();
    this.style = style;
  }

  public TextElement() {
    this(null, null);
  }

  public TextElement(String text, TextStyle style) {
    this(text, style, (byte)0);
  }

  @Override
  public final Vector2 measure() {
    // Height comes from "()" rather than from the text, so all labels share one line height. The
    // paint is as draw last styled it, and default before the first draw; null text measures zero.
    if (this.text != null) {
      Rect textBounds = TextMeasure.getBounds(this.text, this.paint);
      Rect lineBounds = TextMeasure.getBounds("()", this.paint);
      return new Vector2(textBounds.width(), lineBounds.height());
    }
    return Vector2.zero();
  }

  @Override
  public final void draw(Canvas canvas) {
    if (this.style != null)
      this.style.applyTo(this.paint);
    if ((this.interactive) && (this.text != null)) {
      canvas.save();
      // position must be a PixelPoint here, and a null or any other PointPosition throws. The
      // baseline is moved down by the line height so the text hangs below the point.
      PointF point = ((PixelPoint) this.position).toPoint(this.panel);
      canvas.drawText(this.text, point.x, point.y + measure().yCoord, this.paint);
      canvas.restore();
    }
  }

  @Override
  public final boolean hitTest(PointF point) {
    return false;
  }
}
