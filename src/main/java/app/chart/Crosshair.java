/*
 * Draws the crosshair cursor over a ChartPanel: dashed horizontal and vertical lines, a red X at
 * the cursor, and labels for price and date. When the date scale finds a bar under the cursor, it
 * reads high, low, open and close for the master symbol and draws them in a box near the bottom
 * left. With showDate set, it also draws a circle that magnifies the area around the cursor at 2x
 * from the chart's drawing-cache bitmaps, with price and date beside it. The cursor position and
 * label texts are kept in fields between draw calls, and chart must be set before draw.
 */
package app.chart;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.ArrayList;

public final class Crosshair {
    public ChartPanel chart;
    
    /**
     * Full width and height of the red X in pixels; each diagonal reaches half of this from the
     * cursor.
     */
    private float crossSize=10.0f;
    
    /**
     * Kept between draws: when the cursor index is at or past the end of the close series, draw
     * leaves these as they were.
     */
    private String dateText="", openText="", highText="", lowText="", closeText="";
    
    public boolean showDate=false;
    
    boolean hasData=false;
    
    /**
     * -1 for both means no position yet; draw then moves the cursor to half the panel's width and
     * height.
     */
    public float cursorX=-1f, cursorY=-1f;
    public LineStyle dashedStroke;
    public LineStyle redStroke;
    public Paint linePaint;
    public Paint crossPaint;
    public Paint boxPaint;
    public Paint textPaint;
    public FillStyle highlight;
    public TextStyle labelStyle;
    public int flags=0;
    Paint circlePaint; 
    /**
     * Reused on every draw to place the magnified bitmap, so draw resets it before each use.
     */
    Matrix shaderMatrix;
    /**
     * Built on first use from the drawing cache's primary and secondary bitmaps, and reused after
     * that.
     */
    BitmapShader cacheShaderC;
    BitmapShader cacheShaderD;

    public Crosshair() {
        dashedStroke=new LineStyle(Color.WHITE, 2f);
        // Dashes are 6 and gaps 3 density-scaled pixels, so the pattern looks the same on any
        // screen density.
        dashedStroke.setDashPattern(new DashPattern( new float[]{6*ChartView2.density, 3*ChartView2.density}, 0 ));
        redStroke=new LineStyle(Color.RED, 2f);
        
        linePaint=new Paint();
        crossPaint=new Paint();
        dashedStroke.applyTo(linePaint);
        redStroke.applyTo(crossPaint);
        

        boxPaint=new Paint();
        textPaint=new Paint();
        highlight=new FillStyle(FillType.SOLID);
        // Half-transparent red, used to fill the OHLC box and the price and date labels.
        highlight.solidColor=Color.argb(128, 255, 0, 0);
        highlight.applyToPaint(boxPaint, null);
        

        labelStyle=new TextStyle();
        labelStyle.textColor=Color.WHITE;
        labelStyle.applyTo(textPaint);
        

        shaderMatrix=new Matrix();
        circlePaint=new Paint();        
    }
        
    private Rect measureText(String text) {
        Rect rect=new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        return rect;
    }
    
    /**
     * Picks a date pattern from the date scale's periodicity. Week and day share the plain date
     * pattern, hour and minute add the time, and any other periodicity uses the plain date.
     * Example: month gives "yyyy-MM".
     */
    private org.joda.time.format.DateTimeFormatter createDateFormatter() {
        Periodicity periodicity=chart.chart.getDateScale().periodicity.periodicity;
        org.joda.time.format.DateTimeFormatter formatter=null;
        switch(periodicity) {
            case TAPeriodicityYear:
                formatter=org.joda.time.format.DateTimeFormat.forPattern("yyyy");
                break;
            case TAPeriodicityMonth:
                formatter=org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM");
                break;
            case TAPeriodicityWeek:
            case TAPeriodicityDay:
                formatter=org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd");
                break;
            case TAPeriodicityHour:
            case TAPeriodicityMinute:
                formatter=org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd HH:mm");
                break;
            default:
                formatter=org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd");
                break;
        }
        
        return formatter;
    }    
    
    public final void draw(Canvas canvas) {
        if (this.cursorX == -1 && this.cursorY == -1) {
            this.cursorY = (chart.bounds.bottom - chart.bounds.top) / 2f;
            this.cursorX = (chart.bounds.right - chart.bounds.left) / 2f;
        } else {
            // Only Y is kept inside the panel bounds; X is used as it stands.
            if (this.cursorY > chart.bounds.bottom) {
                this.cursorY = chart.bounds.bottom;
            } else if (this.cursorY < chart.bounds.top) {
                this.cursorY = chart.bounds.top;
            }
        }
        
        DataSeries series=chart.chart.getMasterDataSerie();
        
        int cursorIndex=chart.chart.getDateScale().indexAt(cursorX, series);
        
        // Integer.MAX_VALUE from indexAt is treated as no bar under the cursor, which hides the
        // OHLC box.
        if(cursorIndex==Integer.MAX_VALUE) {
            hasData=false;
        } else {
            hasData=true;

            ChartView2 chart=this.chart.chart;
            DataSeries high=chart.getSeries(chart.getMasterSymbol(), OhlcField.HIGH);
            DataSeries low=chart.getSeries(chart.getMasterSymbol(), OhlcField.LOW);
            DataSeries open=chart.getSeries(chart.getMasterSymbol(), OhlcField.OPEN);
            DataSeries close=chart.getSeries(chart.getMasterSymbol(), OhlcField.CLOSE);

            // Each field is read in its own try, so a failure blanks only that text. A failure on
            // close blanks both the close and the date text.
            if(cursorIndex < close.size()) {
                try {
                    float value=high.valueAt(cursorIndex);
                    highText ="High: "+this.chart.priceScale.valueFormat.format(value);
                } catch(Exception ex) { highText ="";};         
                
                try {
                    float value=low.valueAt(cursorIndex);
                    lowText = "Low: "+this.chart.priceScale.valueFormat.format(value);
                } catch(Exception ex) { lowText = "";};         
                
                try {
                    float value=open.valueAt(cursorIndex);
                    openText = "Open: "+this.chart.priceScale.valueFormat.format(value);
                } catch(Exception ex) { openText = "";};         
                
                try {                    
                    float value=close.valueAt(cursorIndex);
                    closeText = "Close: "+this.chart.priceScale.valueFormat.format(value);
                    // The date here uses one fixed pattern, whatever the periodicity, unlike the
                    // labels built with createDateFormatter.
                    dateText="Date: "+close.timeAt(cursorIndex).toString("yyyy/MM/dd hh:mm:ss");
                } catch(Exception ex) { dateText=closeText = "";};                 
            }
        }
        
        float left=chart.bounds.left, right=chart.bounds.right, bottom=chart.bounds.bottom, top=chart.bounds.top;
        float x=cursorX, y=cursorY;
        float size=crossSize;
        
        //Vertical cursor line
        canvas.drawLine(x, chart.chart.getDateScalePanel().bottomBand.top, x, top, linePaint);

        //Horizontal cursor line
        canvas.drawLine(left, y, right, y, linePaint);

        //Cursor crossHair
        canvas.drawLine(x - (size / 2), y - (size / 2), x + (size / 2), y + (size / 2), crossPaint);
        // The two diagonals form the X; with size 10 they run from (x-5, y-5) to (x+5, y+5) and
        // from (x+5, y-5) to (x-5, y+5).
        canvas.drawLine(x + (size / 2), y - (size / 2), x - (size / 2), y + (size / 2), crossPaint);
        
        int textWidth;
        // Stays 0 when no box is drawn, so the magnifier below gets the full height.
        int textHeight=0;

        if(hasData) {
            //Draw OHLC information box
            ArrayList<String> texts = new ArrayList<String>();
            texts.add(highText + " " + openText);
            texts.add(lowText + " " + closeText);


            int maxWidth = 0;
            int maxHeight = 0;
            Rect size1;

            // The box is as wide as the widest row and gets one tallest-row height per row.
            for (int n = 0; n < texts.size(); n++) {
                size1 = measureText(texts.get(n));
                if (size1.width() > maxWidth) {
                    maxWidth = size1.width();
                }
                if (size1.height() > maxHeight) {
                    maxHeight = size1.height();
                }
            }

            textWidth = maxWidth;
            // Example: two rows with tallest height 20 give textHeight 50. The box ends 35 px
            // above the panel bottom, starts 5 px from its left edge and is 15 px wider than the
            // text.
            textHeight = (maxHeight + 5) * texts.size();
            float boxLeft = left + 5;
            float boxBottom = bottom - 35;
            float right1 = boxLeft + textWidth + 15;
            float bottom1 = boxBottom - textHeight;
            RectF rect1 = new RectF(boxLeft, bottom1, right1, boxBottom);
            canvas.drawRect(rect1, boxPaint);
            float cursor1 = boxBottom - textHeight;
            for (int n = 0; n < texts.size(); n++) {
                // Baselines step down from the box top by the row height plus 2.5; with height 20
                // they fall 22.5 and 45 px below the top.
                cursor1 += (maxHeight + 2.5);
                canvas.drawText(texts.get(n), boxLeft + 5, cursor1, textPaint);
            }

            // Drawn after the fill so the red outline stays on top of it.
            canvas.drawRect(rect1, crossPaint);
        }

        if (showDate) {
            //Draw magnified views around the cursor
            String dateString = createDateFormatter().print(chart.chart.getDateScale().dateAt(x));
            Rect s = measureText(dateString);
            float height = Math.abs(bottom - top);
            // Radius is half the height left after the OHLC box, its 35 px margin, a 16 dp gap and
            // the date text, never below 0. Example at density 1: height 500, textHeight 50, date
            // height 12 gives 193.5, which is then capped at 83.
            float radius = Math.max(height - (textHeight + 35) - 16 * ChartView2.density - s.height(), 0) / 2;
            // Below 16 dp there is no room, so the magnifier is skipped.
            if (radius >= 16 * ChartView2.density) {
                radius = Math.min(83 * ChartView2.density, radius);
                float centerY = radius + 16 * ChartView2.density;
                float centerX = radius + 16 * ChartView2.density;
                boolean showOnLeft = false;
                // The circle sits at the top left unless the cursor is within its width plus 33 dp
                // of the left edge. In that case it is mirrored to the right. At density 1 with
                // radius 83, centerX is 99, and any x below 231 moves it to panel width minus 99.
                if (x < 2.0F * centerX + 33 * ChartView2.density) {
                    showOnLeft = true;
                    centerX = (chart.bounds.right - chart.bounds.left) - centerX;
                }

                if(cacheShaderC==null) {
                    Bitmap bitmap=chart.chart.getScxDrawingCache().primaryBitmap;
                    cacheShaderC=new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                }

                circlePaint.setShader(cacheShaderC);
                shaderMatrix.reset();
                // Scaling by 2 around (2x - centerX, 2y - centerY) maps the bitmap point at the
                // cursor, x, to 2x - (2x - centerX) = centerX. The cursor's surroundings therefore
                // appear doubled at the circle's centre.
                shaderMatrix.postScale(2, 2, (2 * x) - centerX, (2 * y) - centerY);
                cacheShaderC.setLocalMatrix(shaderMatrix);

                canvas.drawCircle(centerX, centerY, radius, circlePaint);

                // The secondary bitmap is drawn into the same circle over the primary one, using
                // the same mapping.
                if(cacheShaderD==null) {
                    Bitmap bitmap=chart.chart.getScxDrawingCache().secondaryBitmap;
                    cacheShaderD=new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                }
                
                circlePaint.setShader(cacheShaderD);
                shaderMatrix.reset();
                shaderMatrix.postScale(2, 2, (2 * x) - centerX, (2 * y) - centerY);
                cacheShaderD.setLocalMatrix(shaderMatrix);

                canvas.drawCircle(centerX, centerY, radius, circlePaint);

                String priceText = chart.priceScale.valueFormat.format(chart.priceScale.pixelToValue(y));
                Rect b = measureText(priceText);

                if (!showOnLeft) {
                    // The price starts at the circle's right edge, or ends at its left edge when
                    // the circle was moved right.
                    canvas.drawText(priceText, centerX + radius, centerY+(b.height()/2), textPaint);
                } else {
                    canvas.drawText(priceText, centerX - radius - b.width(), centerY+(b.height()/2), textPaint);
                }

                // The date is centred under the circle.
                canvas.drawText(dateString, centerX - s.width() / 2, centerY + radius + s.height(), textPaint);
            }
        }
        String text3 = chart.priceScale.valueFormat.format(chart.priceScale.pixelToValue(y));
        Rect b1 = measureText(text3);
        // The price label sits just above the horizontal line, and flips below it when it would
        // cross the panel top.
        if (y - b1.height() >= top) {
            canvas.drawRect(new RectF(right - b1.width(), y - b1.height(), right, y), boxPaint);
            canvas.drawText(text3, right - b1.width(), y, textPaint);
        }
        else {
            canvas.drawRect(new RectF(right - b1.width(), y, right, b1.height() + y), boxPaint);
            canvas.drawText(text3, right - b1.width(), b1.height() + y, textPaint);
        }

        String text2 = createDateFormatter().print(chart.chart.getDateScale().dateAt(x));
        Rect b2 = measureText(text2);
        // The date label sits right of the vertical line at the panel bottom, and flips left when
        // it would reach the right edge.
        if (b2.width() + x < right) {
            canvas.drawRect(new RectF(x, bottom - b2.height(), b2.width() + x, bottom), boxPaint);
            canvas.drawText(text2, x, bottom, textPaint);
        }
        else {
            canvas.drawRect(new RectF(x - b2.width(), bottom - b2.height(), x, bottom), boxPaint);
            canvas.drawText(text2, x - b2.width(), bottom, textPaint);
        }
    }
}
