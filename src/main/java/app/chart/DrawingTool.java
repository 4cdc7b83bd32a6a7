/*
 * Base for interactive drawings on a chart panel. It tracks the drawing stage, turns touch points
 * into pixel or data points according to the magnetize kind, and keeps the chart's selectedDrawing
 * pointing at the single active drawing. beginDrawing starts the placement stage that
 * isWaitingForFirstPoint reports, and redraw repaints without the panels.
 */
package app.chart;

import android.graphics.Paint;
import android.graphics.PointF;
import android.util.Log;

public abstract class DrawingTool extends ChartTool {
    protected LineStyle style;
    protected final Paint paint = new Paint();
    protected DrawingAction action;
    private int magnetize;
    protected String text;

    protected DrawingTool() {
        this.action = DrawingAction.DrawingActionNone;
        // By default, points snap to data points.
        this.magnetize = MagnetizeKind.DATA_POINT;
        this.text = "";
    }

    public DrawingTool(ChartPanel aPanel) {
        this();
        this.panel = aPanel;
    }

    /**
     * Begins drawing userDrawing
     * 
     */
    public final void beginDrawing() {
        this.action = DrawingAction.DrawingActionWaitingPoint1;
    }

    /**
     * Sets the color of the drawing style
     * 
     */
    public final void setStyleIndex(int index) {
        this.style.color = index;
    }

    /**
     * Activates the userDrawing
     * 
     */
    @Override
    public final void setActive(boolean newValue) {

        boolean changeState;
        DrawingTool selected;
        DrawingTool tool;    
        ChartView2 chart; 

        // Activating this tool makes it the chart's selectedDrawing and deactivates the drawing
        // selected before it. The loop then runs once more for that drawing and stops, because it
        // is no longer active or selected. Deactivating the selected tool clears selectedDrawing.
        // Example: with A selected, B.setActive(true) selects B and then clears A's active flag.
        tool = this;
        do 
        {          
          tool.superSetActive(newValue);
          chart = tool.panel.chart;
          
          changeState = chart.selectedDrawing != null ? (chart.selectedDrawing == tool) || (tool.isActive())
                                       : tool.isActive();
                                      
          if(!changeState)
            break;
  
          selected = chart.selectedDrawing;
          chart.selectedDrawing = tool.isActive() ? tool : null;           
                         
          if ((chart.selectedDrawing != selected) && (selected != null)) {
            newValue = false;
            tool = selected;
          } else{
            break;
          }
        } while (true);
    }

    /**
     * Returns a pixel or a point for magnetizing
     * 
     */
    public final PointPosition getMagnetizedPoint(PointF point) {
        PointPosition result;
        // Case 1 keeps the raw pixel point and case 2 maps it to a data point through the panel;
        // any other kind is logged and returns null, so callers must handle null.
        switch (DrawingSwitchMaps.magnetizeKinds[this.magnetize - 1]) {
        case 1:
            result = new PixelPoint(point);
            break;

        case 2:
            result = panel.toDataPoint(point);
            break;
        default:
            Log.e("SCXDrawing:[getPointAtLoction]", "Unknown magnetize kind.");
            result = null;
            break;
        }
        return result;
    }

    /**
     * Redraws without redrawing the panels.
     * 
     */
    @Override
    public final void redraw() 
    {
        // The flag is set before the base redraw runs, so the chart skips redrawing its panels.
        panel.chart.skipPanelsDraw = true;
        super.redraw();
    }

    /**
     * Returns if this is interactive, 'active' and not hidden.
     */
    protected final boolean isEditable() {
        return this.interactive && this.isActive() && !this.visible;
    }

    /**
     * Returns if this is interactive, enabled and not hidden.
     */
    protected final boolean isSelectable() {
        return this.interactive && this.enabled && !this.visible;
    }

    public final boolean isWaitingForFirstPoint() {
        return this.action == DrawingAction.DrawingActionWaitingPoint1;
    }

    /**
     * Removes this from userDrawing.
     */
    protected final void removeFromDrawing() 
    {
        ChartView2 chart = panel.chart;
        // The chart's user drawing is cleared only when it is this tool, but the listener is
        // refreshed either way.
        if(this == chart.getUserDrawing())
          chart.setUserDrawing(null);
        if (chart.userDrawingListener != null)
          chart.userDrawingListener.refresh();
    }

    /**
     * Reaches ChartTool.setActive, which the final override here hides, so that setActive can
     * apply it to other tools in its loop.
     */
    private void superSetActive(boolean newValue) {
        super.setActive(newValue);
    }
}
