/*
 * Holds one chart pane's bounds, scale, price axis, fill style, grid, and the lists of series and
 * drawing tools shown in it. Coordinates are converted both ways: x goes through the owning
 * chart's date scale and y through this panel's own axis. toPixelPoint reuses PointF objects from
 * the chart's pool instead of allocating each time. The constructor needs a non-null chart,
 * because it reads the grid prototype and fill style from it. draw hands the canvas to each
 * attached series in list order.
 */
package app.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Iterator;

/// <summary>
/// Chart panel
/// </summary>
public final class ChartPanel
{
    public float scale = 1.0f;
    public float minScale = 0.1f;
    public final Paint paint = new Paint();
    private final Paint strokePaint = new Paint();
    public final RectF bounds = new RectF();
    public final RectF clipBounds = new RectF();
    final RectF innerBounds = new RectF();
    public ChartView2 chart = null;
    public ChartAxis priceScale = null;
    public ArrayList<ChartSeries> plugins = null;
    public ElementGroup mouseHandler = null;
    public ArrayList<DrawingTool> tools = null;
    public Vector3f range = null;

    public FillStyle fillStyle = null;

    /**
     * Starts as NORMAL here, and the constructor sets it to NORMAL again.
     */
    public int panelState = app.chart.PanelMode.NORMAL;

    public float offset = 0.0f;
    public PanelMoveMode moveMode = PanelMoveMode.SCXPanelNoMove;

    float dragStartScale, dragStartX, dragStartY;
    boolean dirty;
    public GridRenderer grid;

    float minHeight = 10;

    public ChartPanel(ChartView2 chart2, float scale2)
    {
        // This must run before the grid is built, since it stores the chart and copies its fill
        // style.
        setChart(chart2);
        scale = scale2;
        grid = new GridRenderer(chart2.getGridPrototype());

        // An outline paint: a 2-pixel stroke in opaque red (ARGB 0xffff0000).
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(0xffff0000);
        strokePaint.setStrokeWidth(2);

        // The lists are created here, so attachPlugins can iterate without a null check unless the
        // public field is later set to null.
        plugins = new ArrayList<>();
        tools = new ArrayList<>();
        mouseHandler = new ElementGroup(this);
        priceScale = new ChartAxis(this);
        range = new Vector3f(10, 0, 20);
        moveMode = PanelMoveMode.SCXPanelNoMove;
        panelState = PanelMode.NORMAL;
    }

    /// <summary>
    /// Find data point for pixel
    /// </summary>
    /// <param name="p">pixel point</param>
    /// <returns>data point, or null on failure</returns>
    public final DateValuePosition toDataPoint(PointF p)
    {
        // Stays null when either conversion throws, so callers must check for null before using
        // the result.
        DateValuePosition res = null;
        try
        {
            res = new DateValuePosition(
                    chart.getDateScale().dateAtRounded(p.x),
                    priceScale.pixelToValue(p.y));
        } catch (Exception x)
        {
            // The exception is printed and swallowed, and the method returns null.
            x.printStackTrace();
        }
        return res;
    }

    /// <summary>
    /// Get screen point(pixel space) from original point(data space)
    /// </summary>
    /// <param name="x">index in main data series</param>
    /// <param name="y">data value</param>
    /// <returns>PointF taken from the pool</returns>
    public final PointF toPixelPoint(int x, float y)
    {
        // x is an index into the main data series, not a pixel; the date scale maps it to a
        // horizontal pixel.
        float xx = chart.getDateScale().pixelAt(x);
        float yy = priceScale.valueToPixel(y);
        ObjectPool pool = chart.getPointFObjectsPool();
        // A null from poll means the pool is empty, so a fresh point is created; both fields are
        // overwritten, so a reused point's old values never leak out.
        Object pooled = pool.pool.poll();
        PointF pp = (PointF)(pooled == null ? pool.create() : pooled);
        pp.x = xx;
        pp.y = yy;
        return pp;
    }

    /// <summary>
    /// Attach plugins
    /// </summary>
    public final void attachPlugins()
    {
        // Each series is given this panel as its renderer; call this again after adding series, or
        // the new ones stay unbound.
        for (Iterator<ChartSeries> it =
             plugins.iterator(); it.hasNext(); )
        {
            ChartSeries p = it.next();
            p.setRenderer(this);
        }
    }

    public final void setChart(ChartView2 cv)
    {
        chart = cv;
        // The fill style is copied only on the first non-null chart, so a later setChart with
        // another chart keeps the existing fillStyle.
        if (cv != null && fillStyle == null)
            fillStyle = new FillStyle(chart.getFillStyle());
    }

    public final void draw(Canvas rt)
    {
        // plugins is public and may have been set to null, so draw skips it instead of throwing.
        if (plugins != null)
        {
            for (Iterator<ChartSeries> it =
                 plugins.iterator(); it.hasNext(); )
            {
                ChartSeries p = it.next();
                p.draw(rt);
            }
        }

    }

    final boolean containsPoint(float x, float y)
    {
        // RectF.contains includes the left and top edges, excludes the right and bottom edges, and
        // returns false for an empty rectangle.
        return bounds.contains(x, y);
    }
}
