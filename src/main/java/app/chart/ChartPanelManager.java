/*
 * Lays out, draws and routes touch input for a vertical stack of chart panels that share one
 * bounds rectangle. Each panel gets a share of the height given by its scale weight. A
 * ChartScroller link joins each adjacent pair, both as a divider line and as a drag target.
 * layoutPanels fills in every panel's bounds, innerBounds and clipBounds and each link's bounds,
 * and draw, drawUserDrawings and the dispatch methods read those rectangles, so layout has to run
 * after any change to bounds or to the panel list. The dispatch methods visit panels top to bottom
 * and stop at the first panel that reports the event as handled.
 */
package app.chart;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Iterator;

public final class ChartPanelManager {
    /**
     * Panels in top-to-bottom order. The index fixes a panel's vertical position in layoutPanels
     * and the pairs that panelLinks joins.
     */
    public final ArrayList<ChartPanel> panels;
    /**
     * One ChartScroller per adjacent pair of panels, so n panels give n-1 links. It is a raw list,
     * and every reader casts its entries to ChartScroller.
     */
    public final ArrayList panelLinks;
    /**
     * The owning view. setPanels hands it to every panel; the no-argument constructor leaves it
     * null.
     */
    public ChartView2 chart;
    /**
     * The area that layoutPanels divides among the panels. It starts empty, so the caller must set
     * it before layout gives the panels any size.
     */
    public RectF bounds;
    /**
     * Each link built by rebuildLinks or setPanels is made from this object through the
     * ChartScroller copy constructor.
     */
    public ChartScroller linkTemplate;

    /**
     * Starts with no panels and no links; the chart and the panels must be supplied later through
     * the fields and setPanels.
     */
    public ChartPanelManager() {
        this.panels = new ArrayList<>();
        this.panelLinks = new ArrayList();
        this.chart = null;
        this.bounds = new RectF();
        this.linkTemplate = new ChartScroller();
    }

    public ChartPanelManager(ChartView2 chartView2) {
        this();
        this.chart = chartView2;
        // A single panel with weight 1.0 takes the whole height of bounds, and setPanels also
        // gives it the chart.
        this.setPanels(new ChartPanel[]{new ChartPanel(this.chart, 1.0f)});
    }

    /**
     * Pairs panel i with panel i+1, so three panels give the links (0,1) and (1,2), while zero or
     * one panel gives none. New link objects replace the old ones, so per-link state such as
     * enabled starts over.
     */
    public final void rebuildLinks() {
        this.panelLinks.clear();
        int n = this.panels.size();
        for (int i = 0; i < n-1; ++i) {
            ChartScroller link = new ChartScroller(linkTemplate);
            link.primaryChart = this.panels.get(i);
            link.secondaryChart = this.panels.get(i + 1);
            this.panelLinks.add(link);
        }
    }

    public final void removePanel(ChartPanel p) {
        this.panels.remove(p);
        if (this.panels.size() > 0) {
            ChartPanel first = this.panels.get(0);
            // The removed panel's weight goes to the first remaining panel, so the total weight
            // stays the same. For example, weights 0.7 and 0.3 become 1.0 after the 0.3 panel is
            // removed.
            first.scale = first.scale + p.scale;
            this.rebuildLinks();
        }
    }

    /**
     * Paints each panel in layers: background, grid, price scale, contents clipped to clipBounds,
     * then the mouse handler over the full bounds. After all panels, it draws a divider line for
     * each link. Later layers cover earlier ones, so this order decides what stays visible.
     */
    public final void draw(Canvas c) {
        for (Object o : this.panels) {
            ChartPanel p = (ChartPanel) o;
            // fillStyle sets up the panel's paint for its bounds before the background rectangle
            // is drawn. When fillStyle is null, the paint keeps whatever setup it already has.
            if (p.fillStyle != null) {
                p.fillStyle.applyToPaint(p.paint, p.bounds);
            }
            // Draw background
            c.drawRect(p.bounds, p.paint);
            c.save();

            // Draw grid
            GridRenderer grid = p.grid;
            GridStyle gridStyle = grid.gridStyle;
            // The grid style code is a bit mask: the X and Y bits are tested separately, so a
            // style can draw both, and GridNoLines skips both.
            if (gridStyle != GridStyle.GridNoLines) {
                grid.gridStroke.applyTo(grid.gridPaint);
                if ((gridStyle.code & GridStyle.GridXLines.code) == GridStyle.GridXLines.code) {
                    // The vertical lines sit at the x of each date label held by the chart's
                    // date-scale panel. Each line spans from top to bottom of the bounds of the
                    // grid's chart.
                    ArrayList ticks = grid.chart.chart.getDateScalePanel().labelDates;
                    if (ticks.size() != 0) {
                        float y1 = grid.chart.bounds.bottom;
                        float y2 = grid.chart.bounds.top;
                        TimeAxis axis = grid.chart.chart.getDateScale();
                        // All vertical segments go into one Path, so a single drawPath call
                        // strokes them with the grid paint.
                        Path path = new Path();
                        for (Object o1 : ticks) {
                            org.joda.time.DateTime date = (org.joda.time.DateTime) o1;
                            float xp = axis.xOf(date);
                            path.moveTo(xp, y2);
                            path.lineTo(xp, y1);
                        }
                        c.drawPath(path, grid.gridPaint);
                    }
                }
                if ((gridStyle.code & GridStyle.GridYLines.code) == GridStyle.GridYLines.code) {
                    grid.drawGrid(c);
                }
            }
            c.restore();
            // The price scale is drawn before the clip is narrowed to clipBounds, so its labels
            // can sit in the margins that the clip leaves out.
            if (p.priceScale != null) {
                // Draw price scale
                p.priceScale.draw(c);
            }
            c.save();
            // Clip the canvas to the price panel area
            c.clipRect(p.clipBounds, Region.Op.REPLACE);
            // Draw the panel contents
            p.draw(c);
            // Restore canvas clip area
            c.restore();
            c.save();
            // Clip canvas to the whole panel (with scales too)
            c.clipRect(p.bounds, Region.Op.REPLACE);
            // The mouse handler draws with the clip set to the whole panel, scale areas included,
            // not to the narrower clipBounds.
            p.mouseHandler.draw(c);
            c.restore();
        }
        // Links are drawn after every panel, so their divider lines lie on top of the panel
        // backgrounds.
        for (Object panelLink1 : this.panelLinks) {
            ChartScroller panelLink = (ChartScroller) panelLink1;
            c.save();
            panelLink.border.applyTo(panelLink.paint);
            Path p2 = new Path();
            // The line sits at the top of the lower panel. After layoutPanels, that top matches
            // the bottom of the upper panel, because panels are stacked without gaps.
            float y = panelLink.secondaryChart.bounds.top;
            p2.moveTo(panelLink.bounds.left, y);
            p2.lineTo(panelLink.bounds.right, y);
            // Closing the path adds a segment back to the start point, which for a straight line
            // retraces the same segment.
            p2.close();
            c.drawPath(p2, panelLink.paint);
            c.restore();
        }
    }

    /**
     * Replaces the whole panel list. As each panel after the first is appended, it is linked to
     * the panel before it, which gives the same pairs as rebuildLinks.
     */
    public final void setPanels(ChartPanel[] panels) {
        this.panels.clear();
        this.panelLinks.clear();
        for (ChartPanel panel : panels) {
            this.panels.add(panel);
            if (this.panels.size() > 1) {
                ChartScroller link = new ChartScroller(linkTemplate);
                link.primaryChart = this.panels.get(this.panels.size() - 2);
                link.secondaryChart = this.panels.get(this.panels.size() - 1);
                this.panelLinks.add(link);
            }
        }
        // Runs after the list is complete, so every panel, the first included, points at this
        // manager's chart.
        for (Object panel1 : this.panels) {
            ChartPanel p = (ChartPanel) panel1;
            p.setChart(this.chart);
        }

    }

    /**
     *
     * @param e the gesture event
     * @return true if the gesture was processed
     */
    public final boolean dispatchScroll(TransformGestureEvent e) {
        // Offers a drag first to the links (only when no user drawing is active), then panel by
        // panel. In each panel it goes to the active user drawing if there is one; otherwise to
        // the price scale, then the drawing tools, then the panel's move modes. Each target
        // follows one pattern: Begin inside its area sets an enabled flag, Changed acts only while
        // that flag is set, and any other state clears the flag.
        boolean handled = false;
        if (chart.getUserDrawing() == null) {
            // Scrollbar links get the gesture first
            for (Object panelLink : panelLinks) {
                ChartScroller link = (ChartScroller) panelLink;
                // When the link is not enabled, Changed falls through to default, which only
                // clears the already false flag.
                switch (e.state) {
                    case GestureStateBegin:
                        if (link.bounds.contains(e.primaryEvent.getX(), e.primaryEvent.getY())) {
                            link.enabled = true;
                            // The link scrolls by the negated vertical delta; a deltaY of 12 gives
                            // scrollBy(-12).
                            link.scrollBy(-e.deltaY);
                            handled = true;
                        }
                        break;
                    case GestureStateChanged:
                        if (link.enabled) {
                            link.scrollBy(-e.deltaY);
                            handled = true;
                            break;
                        }
                    default:
                        link.enabled = false;
                        break;
                }
                // The first link that takes the gesture ends dispatch with true, and no panel sees
                // it. On Ended no link sets handled, so every link's enabled flag is cleared and
                // dispatch moves on to the panels.
                if (handled) return true;
            }
        }
        for (Object panel : panels) {
            ChartPanel p = (ChartPanel) panel;
            // When a user drawing is active, the whole gesture goes to its onGestureState. The
            // panel's scale, tools and move modes are skipped, and its result decides whether
            // later panels see the gesture.
            DrawingTool ut = p.chart.getUserDrawing();
            if (ut == null) {
                if (p.priceScale != null) {
                    ChartAxis axis = p.priceScale;
                    switch (e.state) {
                        case GestureStateBegin:
                            if (axis.containsPoint(e.primaryEvent.getX(), e.primaryEvent.getY())) {
                                // While enabled is set, every Changed event keeps zooming the
                                // axis, even after the finger leaves it.
                                axis.enabled = true; // remember that the move operation has started with a finger press over the axis
                                axis.applyZoom(-e.deltaY); // apply the initial movement
                                handled = true;
                            } else
                                handled = false;
                            break;
                        case GestureStateChanged:
                            if (axis.enabled) {
                                axis.applyZoom(-e.deltaY);
                                handled = true;
                            } else
                                handled = false;
                            break;
                        default:
                            axis.enabled = false;
                            handled = false;
                            break;
                    }
                    if (handled) {
                        // the user is interested in the price scale
                        break;
                    }
                }
                // The first tool whose onGestureState returns true claims the gesture. The break
                // leaves only the tool loop; the check at the end of the panel loop then stops
                // dispatch.
                for (Object tool : p.tools) {
                    DrawingTool drawingTool = (DrawingTool) tool;
                    if (drawingTool.onGestureState(e)) {
                        handled = true;
                        break;
                    }
                }
                if (!handled) {
                    if (e.primaryEvent != null) {
                        // moveMode is a bit mask, and the three flags are tested separately, so
                        // one panel can move horizontally, vertically and with autoscale at once.
                        boolean horizontal = (p.moveMode.value & PanelMoveMode.SCXPanelHorizontalMove.value) == PanelMoveMode.SCXPanelHorizontalMove.value;
                        boolean autoscale = (p.moveMode.value & PanelMoveMode.SCXPanelHorizontalMoveWithAutoScale.value) == PanelMoveMode.SCXPanelHorizontalMoveWithAutoScale.value;
                        boolean vertical = (p.moveMode.value & PanelMoveMode.SCXPanelVerticalMove.value) == PanelMoveMode.SCXPanelVerticalMove.value;
                        if (horizontal || vertical || autoscale) {
                            if (p.containsPoint(e.primaryEvent.getX(),e.primaryEvent.getY())) {
                                if (horizontal) {
                                    // ask the datescale to scroll for the required # of pixels
                                    p.chart.getDateScale().scroll(e.deltaX);
                                    // Sets autoRange on the price scale of every panel in the
                                    // chart's list except the first (index 0). layoutPanels then
                                    // refits those scales on the next pass.
                                    int j = 0;
                                    Iterator k = p.chart.getChartPanels().panels.iterator();

                                    while(k.hasNext()) {
                                        ChartPanel cp = (ChartPanel)k.next();
                                        if(j != 0) {
                                            cp.priceScale.autoRange = true;
                                        }
                                        ++j;
                                    }
                                }
                                if (vertical) {
                                    // check if we are not going beyond the manually set limits
                                    ChartAxis axis = p.priceScale;
                                    float shift = -e.deltaY;
                                    // Both ends move by the same number of pixels: each is turned
                                    // into a pixel, shifted, and turned back into a value, so the
                                    // visible span keeps its pixel height. A limit of NaN means no
                                    // limit. A move that would reach or pass a limit is dropped
                                    // whole, not clamped; with limitMin 100 and a new minimum of
                                    // 99.5, the range stays unchanged.
                                    float newMin = axis.pixelToValue(axis.valueToPixel(axis.minValue) - shift);
                                    if (Float.isNaN(axis.limitMin) || !(newMin <= axis.limitMin)) {
                                        float newMax = axis.pixelToValue(axis.valueToPixel(axis.maxValue) - shift);
                                        if (Float.isNaN(axis.limitMax) || !(newMax >= axis.limitMax)) {
                                            axis.minValue = newMin;
                                            axis.maxValue = newMax;
                                            axis.panel.chart.redraw();
                                        }
                                    }
                                    // After a vertical move, the price scales of all panels but
                                    // the first in the chart's list are marked for refit, as in
                                    // the horizontal case.
                                    int j = 0;
                                    Iterator k = p.chart.getChartPanels().panels.iterator();

                                    while(k.hasNext()) {
                                        ChartPanel cp = (ChartPanel)k.next();
                                        if(j != 0) {
                                            cp.priceScale.autoRange = true;
                                        }
                                        ++j;
                                    }
                                }
                                if (autoscale) {
                                    // The autoscale mode scrolls the date scale too, then marks
                                    // every panel's price scale for refit through markAllDirty.
                                    p.chart.getDateScale().scroll(e.deltaX);
                                    p.chart.getChartPanels().markAllDirty();
                                }
                                p.chart.redraw();
                            }
                        }
                    }
                    // Panel moves never count as handled, so the loop goes on to later panels. The
                    // method returns false unless a later panel's handler takes the gesture.
                    handled = false;
                }
            } else
                handled = ut.onGestureState(e);

            if (handled)
                break;
        } // for panels

        return handled;
    }

    /**
     *
     * @param gestureInfo the gesture event
     * @return true if the event was processed
     */
    public final boolean dispatchScale(GestureInfo gestureInfo) {
        // Handles pinch gestures. Panels are skipped while a user drawing is active. For each
        // other panel, a pinch that begins over the price scale zooms the value range. Otherwise a
        // pinch that begins inside the panel zooms the date scale in the way chosen by panelState.
        boolean handled = false;
        for (Object panel : panels) {
            ChartPanel p = (ChartPanel) panel;
            if (p.chart.getUserDrawing() != null)
                handled = false;
            else {
                handled = false;
                if (p.priceScale != null) {
                    ChartAxis axis = p.priceScale;
                    switch (gestureInfo.state) {
                        case GestureStateBegin:
                            if (axis.containsPoint(gestureInfo.center.x, gestureInfo.center.y)) {
                                // Here the axis's inverted field is the flag that a pinch began
                                // over this axis, and offset holds the last scale seen. Changed
                                // uses both, and Ended resets both.
                                axis.inverted = true;
                                axis.offset = gestureInfo.scale;
                                handled = true;
                            }
                            break;
                        case GestureStateChanged:
                            if (axis.inverted) {
                                // Scale changes under 0.01 since the last event are ignored.
                                // offset is still updated each time, so slow pinches move the
                                // baseline along with them.
                                if (Math.abs(axis.offset - gestureInfo.scale) >= 0.01f) {
                                    float zoomFactor = gestureInfo.scale;
                                    // h is value per pixel: the value range divided by the panel
                                    // height that layoutPanels stored in panel.offset. For min
                                    // 100, max 200 and height 500, h is 0.2. With scale 1.5, h
                                    // becomes 0.3, and with tickSpacing 10, delta is 15, giving
                                    // 115..185. With scale 0.5, h becomes -0.4, delta is -20, and
                                    // the range widens to 80..220.
                                    float h = (axis.maxValue - axis.minValue) / axis.panel.offset;
                                    if (zoomFactor >= 1.0f)
                                        h *= zoomFactor;
                                    else
                                        h = -h / zoomFactor;
                                    float delta = 5.0f * h * axis.tickSpacing;
                                    float newMin = axis.minValue + delta;
                                    float newMax = axis.maxValue - delta;
                                    float limit = axis.limitMin;
                                    // Each end is clamped to its limit separately, and a NaN limit
                                    // means no limit.
                                    if (!Float.isNaN(limit) && newMin < limit)
                                        newMin = limit;
                                    limit = axis.limitMax;
                                    if (!Float.isNaN(limit) && newMax > limit)
                                        newMax = limit;
                                    // The new range is applied only when it stays ordered and
                                    // wider than 0.00001. Otherwise the axis keeps its range, but
                                    // the event still counts as handled.
                                    if (Math.abs(newMax - newMin) >= 0.00001 && newMin < newMax) {
                                        axis.minValue = newMin;
                                        axis.maxValue = newMax;
                                        axis.panel.chart.redraw();
                                    }
                                    handled = true;
                                }
                                axis.offset = gestureInfo.scale;
                            }
                            break;
                        case GestureStateEnded:
                            if (axis.inverted) {
                                axis.inverted = false;
                                axis.offset = 0.0f;
                            }
                            break;
                    }
                }
                if (!handled) {
                    switch (gestureInfo.state) {
                        case GestureStateBegin:
                            // For the panel pinch, dirty marks a pinch in progress. dragStartX,
                            // dragStartY and dragStartScale keep the last scale, angle and
                            // distance.
                            if (p.containsPoint(gestureInfo.center.x, gestureInfo.center.y)) {
                                p.dirty = true;
                                p.dragStartX = gestureInfo.scale;
                                p.dragStartY = gestureInfo.angle;
                                p.dragStartScale = gestureInfo.distance;
                                handled = true;
                            }
                            break;
                        case GestureStateChanged:
                            if (p.dirty) {
                                float
                                        dx = p.dragStartX - gestureInfo.scale,
                                        s  = gestureInfo.scale;
                                // A scale of 0 is skipped because the division below would fail on
                                // it. Changes under 0.01 since the last event are ignored.
                                if (s != 0.0f && Math.abs(dx) >= 0.01f) {
                                    // The sign is +1 when the scale grew or stayed the same, and
                                    // -1 when it shrank. The size is s when s is at least 1 and
                                    // 1/s below that, times minHeight and 5. Going from 1.0 to 1.2
                                    // with minHeight 4 gives 24; going from 1.0 to 0.8 gives -25.
                                    float delta = p.dragStartX <= s ? 1.0f : -1.0f;
                                    if (s >= 1.0f)
                                        delta *= s;
                                    else
                                        delta /= s;
                                    delta = delta * p.minHeight * 5.0f;
                                    // panelState 1 zooms the date scale; 2 also marks the price
                                    // scale for refit. 3 and 4 zoom around the pinch centre, and
                                    // any other value does nothing.
                                    switch (p.panelState) {
                                        case 1:
                                            p.chart.getDateScale().zoom(delta);
                                            break;
                                        case 2:
                                            p.chart.getDateScale().zoom(delta);
                                            p.priceScale.autoRange = true;
                                            break;
                                        case 3: // fall through
                                        case 4:
                                            float width;
                                            width = p.bounds.width();
                                            // delta is split between the two ends in proportion to
                                            // the pinch centre's position. With a panel spanning
                                            // 0..400, centre 100 and delta 24, the left end moves
                                            // 6 and the right end 18. The point a quarter of the
                                            // way across then stays a quarter of the way across
                                            // the new span.
                                            float lzf = (gestureInfo.center.x - p.bounds.left) * delta / width;
                                            float rzf = delta * (p.bounds.right - gestureInfo.center.x) / width;
                                            TimeAxis axis = p.chart.getDateScale();
                                            float newBeginX = axis.bounds.left + lzf;
                                            float newEndX = axis.bounds.right - rzf;
                                            // If the new begin would pass the new end, the zoom is
                                            // skipped.
                                            if (!(newBeginX > newEndX)) {
                                                // don't allow swapping the end points
                                                org.joda.time.DateTime beg = axis.dateAt(newBeginX);
                                                org.joda.time.DateTime end = axis.dateAt(newEndX);

                                                org.joda.time.DateTime begDate = new org.joda.time.DateTime(beg.getMillis());
                                                // The begin date is pulled up to minDate when it is
                                                // not above the minimum. Otherwise it is kept only
                                                // while it is before the last date, and becomes
                                                // lastDate() when it is not. The end date is handled
                                                // the same way against maxDate and firstDate().
                                                if (!axis.isAboveMin(begDate)) {
                                                    begDate = axis.minDate;
                                                } else {
                                                    begDate = axis.isBeforeLast(begDate)? begDate: axis.lastDate();
                                                }

                                                org.joda.time.DateTime endDate = new org.joda.time.DateTime(end.getMillis());
                                                if (!axis.isBelowMax(endDate)) {
                                                    endDate = axis.maxDate;
                                                } else {
                                                    endDate = axis.isAfterFirst(endDate)? endDate: axis.firstDate();
                                                }

                                                // check if any of min/max interval or step explicit limits are violated
                                                float period = PriceMath.secondsBetween(endDate, begDate) / axis.periodicity.seconds;
                                                if (!(period < 0.001f) &&
                                                    (Float.isNaN(axis.minWidth) || !(period < axis.minWidth)) &&
                                                    (Float.isNaN(axis.maxWidth) || !(period > axis.maxWidth))) {
                                                    // finally apply the change if any
                                                    if (0 != axis.startDate.compareTo(begDate) ||
                                                        0 != axis.endDate.compareTo(endDate)) {
                                                        // step is period divided once more by
                                                        // periodicity.seconds and checked against
                                                        // minStep..maxStep, where NaN means no bound. The
                                                        // dates change, with a redraw, only when they differ
                                                        // from the current ones and every check passes.
                                                        float step = period / axis.periodicity.seconds;
                                                        if ((Float.isNaN(axis.minStep) || !(step < axis.minStep)) &&
                                                            (Float.isNaN(axis.maxStep) || !(step > axis.maxStep))) {
                                                            axis.startDate = begDate;
                                                            axis.endDate = endDate;
                                                            axis.chart.redraw();
                                                        }
                                                    }
                                                }
                                            }
                                            // The price scale is marked for refit only when
                                            // panelState equals
                                            // PanelMode.ANCHORED_ZOOM_WITH_AUTOSCALE.
                                            if (p.panelState == PanelMode.ANCHORED_ZOOM_WITH_AUTOSCALE)
                                                p.priceScale.autoRange = true;
                                        break;
                                        default:
                                            break;
                                    }
                                }
                                // The stored values are refreshed on every Changed event, so each
                                // zoom step is measured from the previous event, not from the
                                // pinch start.
                                p.dragStartX = gestureInfo.scale;
                                p.dragStartY = gestureInfo.angle;
                                p.dragStartScale = gestureInfo.distance;
                            }
                            // A panel pinch step never counts as handled, so later panels also
                            // receive it. Only Begin inside a panel stops the loop.
                            handled = false;
                            break;
                        case GestureStateEnded:
                            if (p.dirty) {
                                p.dirty = false;
                                p.dragStartX = 0.0f;
                                p.dragStartY = 0.0f;
                                p.dragStartScale = 0.0f;
                            }
                            break;
                        default:
                            handled = false;
                            break;
                    }
                }
            }
            if (handled)
                break;
        }
        return handled;
    }

    /**
     * Dispatches a single tap gesture.
     * @param e the gesture
     * @return true if the gesture was processed
     */
    public final boolean dispatchTap(TapGestureEvent e) {
        // Only the panel whose innerBounds contain the tap takes part. The tap goes first to the
        // active user drawing, or else to the drawing tools. After that, a double tap on a price
        // label's line removes that label, and a double tap on the price axis turns autoRange back
        // on. If nothing claims it, the panel's tools are deactivated and the plugins are tried.
        boolean handled = false;
        for (Object panel : panels) {
            ChartPanel p = (ChartPanel) panel;
            if (p.innerBounds.contains(e.primaryEvent.getX(), e.primaryEvent.getY())) {
                // invalidate runs before processing, so the view repaints whatever the handlers
                // below change.
                p.chart.invalidate(); // repaint
                // process the gesture...
                if (!p.innerBounds.contains(e.primaryEvent.getX(), e.primaryEvent.getY()))
                    handled = false;
                else {
                    DrawingTool ut = p.chart.getUserDrawing();
                    if (ut != null)
                        handled = ut.panel == p && p.containsPoint(e.primaryEvent.getX(), e.primaryEvent.getY()) && ut.onGesture(e);
                    else {
                        for (Object tool : p.tools) {
                            DrawingTool drawingTool = (DrawingTool) tool;
                            if (drawingTool.onGesture(e)) {
                                handled = true;
                                break;
                            }
                        }
                        if (!handled) {
                            // if a double tap hit a horizontal label line, remove this line
                            TickLabel removed = null;
                            // Looks for the first label whose horizontal line, at the pixel of its
                            // value and across the panel's width, contains the tap. Single taps
                            // never match, so removed ends up null.
                            for (Object label : p.priceScale.labels) {
                                removed = (TickLabel) label;
                                ChartAxis axis = p.priceScale;
                                boolean b; // true if the tap is on the label line
                                if (e.tapCount == 2) {
                                    MotionEvent me = e.primaryEvent;
                                    PointF pt = new PointF(me.getX(), me.getY());
                                    float val = axis.valueToPixel(removed.value);
                                    PointF l1 = new PointF(axis.panel.bounds.left, val);
                                    PointF l2 = new PointF(axis.panel.bounds.right, val);
                                    b = GeometryUtils.isOnSegment(pt,l1,l2);
                                } else
                                    b = false;
                                if (!b) {
                                    // The loop variable doubles as the result, so it is cleared
                                    // whenever the tap misses that label's line.
                                    removed = null;
                                    continue;
                                }
                                break;
                            }
                            if (removed != null) {
                                // we've found our label
                                p.priceScale.labels.remove(removed);
                                handled = true;
                            } else {
                                if (p.priceScale != null) {
                                    ChartAxis axis = p.priceScale;
                                    if (e.tapCount == 2 && axis.containsPoint(e.primaryEvent.getX(), e.primaryEvent.getY())) {
                                        // let's restore autorange mode for that panel
                                        axis.autoRange = true;
                                        axis.panel.chart.redraw();
                                        handled = true;
                                    }
                                }
                                if (!handled) {
                                    // A tap that nothing claimed deactivates every tool in the
                                    // panel before the plugins are offered the tap.
                                    for (Object tool1 : p.tools) {
                                        DrawingTool drawingTool = (DrawingTool) tool1;
                                        drawingTool.deactivate();
                                    }
                                    // dispatch to chart plugins
                                    for (Object plugin : p.plugins) {
                                        ChartSeries chartSeries = (ChartSeries) plugin;
                                        // The first plugin whose hitTest accepts the tap ends
                                        // dispatch.
                                        if (chartSeries.hitTest(e)) {
                                            handled = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    } // ut is null
                } // over panel
            } // containsPoint
            if (handled)
                break;
        } // for panels
        return handled;
    }

    /**
     * Dispatches a pointer move to the user drawing or to the drawing tools of the panel under the pointer.
     * @param pt the pointer position
     * @return true if the pointer move was processed
     */
    public final boolean dispatchPointer(PointF pt) {
        // Routes pointer moves by innerBounds. While a user drawing is active, any point in a
        // panel's innerBounds stops the loop, unless the point lies inside the panel and the
        // drawing belongs to another panel. With no user drawing, every tool of the panel gets
        // hitTest, handled stays false, and later panels are still visited.
        boolean handled = false;
        for (Object panel : panels) {
            ChartPanel p = (ChartPanel) panel;
            if (p.innerBounds.contains(pt.x, pt.y)) {
                DrawingTool ut = p.chart.getUserDrawing();
                if (ut != null) {
                    // the user drawing is active. pass it all pointer messages
                    handled = true;
                    if (!p.containsPoint(pt.x, pt.y))
                        handled = true; // user is freely moving his mouse. no need to generate mouse out event here.
                    else {
                        if (ut.isWaitingForFirstPoint()) {
                            // A drawing still waiting for its first point is attached to the panel
                            // under the pointer. It joins p.tools, so drawUserDrawings paints it
                            // and tap dispatch offers it taps.
                            p.tools.add(ut);
                            ut.panel = p;
                        }
                        if (p == ut.panel) {
                            ut.hitTest(pt);
                            handled = true;
                        } else
                            handled = false;
                    }
                } else {
                    // pass mouse move to all user tools
                    for (Object tool : p.tools) {
                        DrawingTool drawingTool = (DrawingTool) tool;
                        drawingTool.hitTest(pt);
                    }
                }
            }
            if (handled)
                break;
        }
        return handled;
    }


    /**
     * Lays out the panels, their price scales and the scrollbar links between them.
     */
    public final void layoutPanels() {
        // y is the total height of the panels above. Each panel is bounds.height times its scale.
        // With bounds from 0 to 600 and scales 0.7 and 0.3, the panels span 0..420 and 420..600.
        // If the scales add up to less than 1, the leftover space at the bottom stays empty.
        float y = 0.0f;
        for (Object panel : this.panels) {
            ChartPanel p = (ChartPanel) panel;
            float y1 = bounds.top + y;
            float width = bounds.width();
            float y2 = y1 + bounds.height() * p.scale;
            p.bounds.set(bounds.left, y1, bounds.left + width, y2);
            // innerBounds takes its x-range from the chart frame and its y-range from the panel;
            // the tap and pointer dispatch test against it.
            p.innerBounds.set(p.chart.getFrame().left, y1, p.chart.getFrame().right, y2);

            // range works as insets on each side. For bounds (0,0,400,420) and range left 5, top
            // 10, right 50, bottom 20, clipBounds becomes (5,10,350,400).
            float ox = p.bounds.left + p.range.left;
            float oy = p.bounds.top + p.range.top;
            p.clipBounds.set(ox, oy, ox + width - p.range.left - p.range.right, oy + p.bounds.height() - p.range.bottom - p.range.top);
            // offset holds the panel height. It moves y to the next panel here and serves as the
            // pixel height in dispatchScale.
            p.offset = p.bounds.height();
            if (p.priceScale != null) {
                ChartAxis axis = p.priceScale;
                YScale priceScale = axis.panel.chart.getYScale();
                // Both side rectangles are emptied first, so only the sides the chart's YScale
                // uses get filled. Both sides can be filled at once.
                axis.leftRect.setEmpty();
                axis.rightRect.setEmpty();
                if (priceScale.position != YScalePosition.YSCALEPOSITIONNONE) {
                    float b = axis.panel.bounds.bottom;
                    float t = axis.panel.bounds.top;
                    float l, r;
                    if (priceScale.isRightPositioned()) {
                        l = priceScale.rightRect.left;
                        r = priceScale.rightRect.right;
                        axis.rightRect.set(l,t,r,b);
                    }
                    if (priceScale.isLeftPositioned()) {
                        l = priceScale.leftRect.left;
                        r = priceScale.leftRect.right;
                        axis.leftRect.set(l,t,r,b);
                    }
                    axis.baseY = b;
                    // The unit conversions are recomputed for the new size before fitToPanel and
                    // the tick placement use them.
                    axis.updateUnitsPerPixel();
                    axis.updatePixelsPerUnit();
                    // autoRange is a one-shot request: the axis is fitted once and the flag
                    // cleared. Later layouts keep the range until scrolling, a double tap or
                    // markAllDirty sets the flag again.
                    if (axis.autoRange) {
                        axis.fitToPanel();
                        axis.autoRange = false;
                    }
                    axis.tickValues.clear();
                    // Here we set the tick values for the YScale of each ChartPanel

                    if (axis.panel.chart.getYScale().position != YScalePosition.YSCALEPOSITIONNONE && !Float.isNaN(axis.minValue) && !Float.isNaN(axis.maxValue)) {
                        // With no line style of its own, the axis takes the chart's YScale label
                        // style and keeps it from then on.
                        if (axis.lineStyle == null)
                            axis.lineStyle = axis.panel.chart.getYScale().labelStyle;
                        axis.lineStyle.applyTo(axis.textPaint);
                        // snapMode 1 spaces ticks by pixels from the bottom up; snapMode 2 puts
                        // ticks at multiples of crossValue. Any other value leaves tickValues
                        // empty.
                        switch (axis.snapMode) {
                            case 1:
                                float h = axis.measureLabel(axis.minValue).height();
                                float increment = axis.tickPitch;
                                axis.tickValues.clear();
                                // determine rectangle for the axis (to keep in mind the padding)
                                RectF rt = axis.rightRect;
                                if (rt.isEmpty())
                                    rt = axis.leftRect;
                                // we must set bottom position to close match with the scale
                                float yb = rt.bottom - h * 0.25f - axis.insets.bottom;
                                float yt = rt.top + h * 0.25f + axis.insets.top;
                                for (float yp = yb; yp >= yt; yp -= h + increment) {
                                    float val = axis.pixelToValue(yp);
                                    axis.tickValues.add(val);
                                }
                                break;
                            case 2:
                                ChartPanel cp = axis.panel;
                                h = axis.measureLabel(axis.maxValue).height();
                                increment = axis.crossValue;
                                // The start is minValue truncated to a multiple of crossValue:
                                // 103.7 with step 5 starts at 100. Because the int cast truncates
                                // toward zero, -7 starts at -5.
                                float startPos = (int) (axis.minValue / increment) * increment;
                                float curEndY = cp.bounds.bottom;
                                for (float val = startPos; val < axis.maxValue; val += increment) {
                                    float pt = axis.valueToPixel(val);
                                    pt += h * 0.25f;
                                    // A value is kept only when its pixel, moved down by a quarter
                                    // label height, is more than one label height above the last
                                    // kept position. Labels therefore never overlap, and curEndY
                                    // starts at the panel bottom.
                                    if (curEndY - pt > h) {
                                        axis.tickValues.add(val);
                                        curEndY = pt;
                                    }
                                }
                                break;
                        }
                    }
                }
            }
            // update chart for each panel
            for (Object plugin : p.plugins) {
                ChartSeries cp = (ChartSeries) plugin;
                cp.registerLayer();
            }
            y += p.offset;
        }
        // reposition scrollbar links
        for (Object panelLink : this.panelLinks) {
            ChartScroller link = (ChartScroller) panelLink;
            float ox = link.primaryChart.bounds.left;
            float oy = link.primaryChart.bounds.bottom;
            link.bounds.set(ox, oy - link.sensitivity / 2.0f, link.primaryChart.bounds.right, oy + link.sensitivity / 2.0f);
        }
    }

    /**
     * Draws user drawings for each panel
     * @param canvas the canvas to draw on
     */
    public final void drawUserDrawings(Canvas canvas) {
        // Each panel's tools draw clipped to that panel's full bounds. An exception from one tool
        // is printed and the remaining tools still draw, so the matching restore always runs.
        for (Object panel : this.panels) {
            ChartPanel p = (ChartPanel) panel;
            if (p.tools != null) {
                canvas.save();
                canvas.clipRect(p.bounds, Region.Op.REPLACE);

                for (Object tool : p.tools) {
                    DrawingTool drawingTool = (DrawingTool) tool;
                    try {
                        drawingTool.draw(canvas);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                canvas.restore();
            }
        }
    }

    /**
     * Mark all price scales as autoranged, so that the next layout will always refit them.
     */
    public final void markAllDirty() {
        // Only sets the flags; the refit itself happens in the next layoutPanels, through
        // fitToPanel.
        for (Object panel : this.panels) {
            ((ChartPanel)panel).priceScale.autoRange = true;
        }
    }

    /**
     * Calculates the remaining relative weight of the canvas space that can be allocated for chart panels.
     * @return [0.0, 1.0]
     */
    public final float remainingWeight() {
        // Returns 1 minus the sum of the panel weights: 1.0 with no panels, about 0.1 for weights
        // 0.6 and 0.3.
        float w = 0.0f;
        for (Object panel : this.panels) {
            ChartPanel p = (ChartPanel) panel;
            float weight = p.scale;
            w += weight;
        }
        return 1.0f - w;
    }
}
