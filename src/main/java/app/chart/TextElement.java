package app.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

/**
 * A single line of text drawn from its position with a shared Paint.
 */
public final class TextElement extends ChartElement {
  private final Paint paint;
  public String text;

  public TextStyle style;

  /**
   * A null style is replaced by a default TextStyle, so style is set after construction.
   */
  private TextElement(String paramString, TextStyle paramTextStyle, byte paramByte) {
    super(null);
    this.paint = new Paint();
    this.text = paramString;
    if (paramTextStyle == null)
      paramTextStyle = new TextStyle();
    this.style = paramTextStyle;
  }

  public TextElement() {
    this(null, null);
  }

  public TextElement(String paramString, TextStyle paramTextStyle) {
    this(paramString, paramTextStyle, (byte)0);
  }

  @Override
  public final Vector2 measure() {
    if (this.text != null) {
      Rect localRect1 = TextMeasure.getBounds(this.text, this.paint);
      // Height comes from "()" so it stays the same whatever the text is, which keeps lines level.
      Rect localRect2 = TextMeasure.getBounds("()", this.paint);
      return new Vector2(localRect1.width(), localRect2.height());
    }
    return Vector2.zero();
  }

  @Override
  public final void draw(Canvas paramCanvas) {
    // The style is applied before the text check so the paint is current when measure runs.
    if (this.style != null)
      this.style.applyTo(this.paint);
    if ((this.interactive) && (this.text != null)) {
      paramCanvas.save();
      // Assumes the position is a PixelPoint; any other type fails the cast.
      PointF localPointF = ((PixelPoint) this.position).toPoint(this.panel);
      // drawText takes a baseline, so the text height is added to draw below the position.
      paramCanvas.drawText(this.text, localPointF.x, localPointF.y + measure().yCoord, this.paint);
      paramCanvas.restore();
    }
  }

  @Override
  public final boolean hitTest(PointF paramPointF) {
    return false;
  }
}
