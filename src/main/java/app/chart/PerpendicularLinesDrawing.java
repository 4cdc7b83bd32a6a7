/*
 * Implements a chart drawing tool made of two parallel segments, each perpendicular to the line
 * through two anchors and crossing one of them. The user taps once to place the first anchor and
 * again to place the second; the tool then becomes active. Each segment extends handleOffset
 * pixels to either side of its anchor. hitTest picks what a later drag changes: an anchor, the
 * third handle that sets the segment half-length, or the whole drawing. onGestureState applies
 * that change as the gesture moves. Anchors are stored as panel positions passed through
 * getMagnetizedPoint and converted back to screen points with toPoint on each use.
 */
package app.chart;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.MotionEvent;

public final class PerpendicularLinesDrawing extends DrawingTool {

    /**
     * Position of the third handle. getThirdPointHandle builds it lazily, and draw rebuilds it
     * while dragging.
     */
    private PointPosition cachedThirdPoint;
	/**
	 * Segment ends from the last draw, kept for the segment hit tests in actionAt. They stay null
	 * until both anchors exist and a draw has run.
	 */
	PointF startPoint1, startPoint2;
    PointF endPoint1, endPoint2;
    /**
     * Half-length of each segment in pixels, which is also the distance from the first anchor to
     * the third handle. It starts at 70 density units.
     */
    float handleOffset;
    /**
     * Set once a drag changes something and cleared by hitTest. While it is false, draw rereads
     * handleOffset from the cached handle instead of moving the handle.
     */
    boolean dragging;

    /**
     * Screen position of the previous gesture sample; whole-drawing drags are turned into deltas
     * from it.
     */
    private float lastTouchX, lastTouchY;

    private PointPosition firstPoint, secondPoint;

    public PerpendicularLinesDrawing(ChartPanel panel) {
        super(panel);

        style = new LineStyle();

    	lastTouchX = 0;
        lastTouchY = 0;

        this.startPoint1 = null;
    	this.startPoint2 = null;
    	this.endPoint1 = null;
    	this.endPoint2 = null;

    	this.handleOffset = 70f * ChartView2.density;
    	this.dragging = false;
    	
    	this.secondPoint = null;
    	this.firstPoint = null;
    }

    /**
     * 检测触点命中的拖动动作
     * @param pnt 触点
     * @return 命中的动作
     */
    /** The y part of a unit step along a line of slope k; an upright line (infinite k) steps by 1. */
    private static float unitStepY(float k) {
        // For k = 1 the result is 1/sqrt(2), about 0.707. For positive infinity it is 1 and for
        // negative infinity -1, where the formula itself would give NaN.
        return Float.isInfinite(k) ? Math.signum(k) : (float) (k / Math.sqrt(1 + (double) k * k));
    }

    /**
     * Checks the targets in a fixed order (first anchor, second anchor, third handle, then each
     * segment) and returns the first hit, so an anchor wins over a segment passing through it. It
     * needs both anchors set, and it uses segment ends from an earlier draw.
     */
    private DrawingAction actionAt(PointF pnt) {
        DrawingAction hitResult = DrawingAction.DrawingActionNone;
        /**
         * 锚点及线段命中检测
         */
        {
            final ChartPanel panel = this.panel;

            if (GeometryUtils.isPointNear(pnt, this.firstPoint.toPoint(panel))) {
                hitResult = DrawingAction.DrawingActionMovingPoint1;
            } else if (GeometryUtils.isPointNear(pnt, this.secondPoint.toPoint(panel))) {
                hitResult = DrawingAction.DrawingActionMovingPoint2;
            } else if (GeometryUtils.isPointNear(pnt, getThirdPointHandle().toPoint(panel))) {
                hitResult = DrawingAction.DrawingActionMovingPoint3;
            } else if (GeometryUtils.isOnSegment(pnt, this.startPoint1, this.endPoint1)) {
                hitResult = DrawingAction.DrawingActionMoving;
            } else if (GeometryUtils.isOnSegment(pnt, this.startPoint2, this.endPoint2)) {
                hitResult = DrawingAction.DrawingActionMoving;
            }
        }

        return hitResult;
    }
    private PointPosition getThirdPointHandle() {
        // Both anchors must be set before this first runs.
        if (this.cachedThirdPoint == null) {
            final ChartPanel panel = this.panel;

            PointF pnt1;
            PointF pnt2;
            pnt1 = this.firstPoint.toPoint(panel);
            pnt2 = this.secondPoint.toPoint(panel);

            // A vertical base segment (equal x) gives an infinite k1 and a k2 of -0.0. A
            // horizontal one gives a k1 of 0 and an infinite k2, so y is stepped by uy instead.
            float k1 = (pnt2.y - pnt1.y) / (pnt2.x - pnt1.x);
            // 垂线斜率
            float k2 = -1 / k1;
            // For anchors (0,0) and (10,0): k1 = 0, k2 = negative infinity and uy = -1, so the x
            // step below is 0.
            float uy = unitStepY(k2);

            PointF pnt = this.firstPoint.toPoint(panel);
            // x moves by handleOffset/sqrt(1+k2²) and y by handleOffset times uy, putting the
            // handle handleOffset pixels from the first anchor along the perpendicular. With the
            // anchors above and offset 70, the handle lands at (0,70).
            pnt.x = (float) (pnt.x - this.handleOffset / Math.sqrt(1 + k2 * k2));
            pnt.y = pnt.y - this.handleOffset * uy;
            // Once cached, the handle is replaced only by draw during a drag.
            this.cachedThirdPoint = getMagnetizedPoint(pnt);
        }

        return this.cachedThirdPoint;
    }

    private boolean isMoving() {
    	// True for the four drag actions that actionAt can choose; this gates onGestureState.
    	boolean result = false;
    	switch(this.action) {
    	case DrawingActionMovingPoint1:
    	case DrawingActionMovingPoint2:
    	case DrawingActionMovingPoint3:
    	case DrawingActionMoving:
    		result = true;
    		break;
    	default:
    		break;
    	}
        return result;
    }

    @Override
    public final void draw(Canvas canvas) {

        // Nothing is drawn until the first anchor is placed; with only that anchor, a single
        // handle marks it.
        if (this.firstPoint == null) {
            return;
        }

        final ChartPanel panel = this.panel;
        PointF startPoint;
        startPoint = this.firstPoint.toPoint(panel);

        if (this.secondPoint == null) {
            this.settings.drawHandle(startPoint, canvas);
            return;
        }
        PointF endPoint;
        endPoint = this.secondPoint.toPoint(panel);

        this.style.applyTo(this.paint);

        Path path = new Path();

        float k1;
        float k2;

        // Uses the same slope and unit step as getThirdPointHandle, so the segments run along the
        // handle's direction.
        k1 = (endPoint.y - startPoint.y) / (endPoint.x - startPoint.x);
        // 两条垂线共用的斜率
        k2 = -1 / k1;
        float uy = unitStepY(k2);
        // When not dragging, the half-length is taken from wherever the cached handle sits. When
        // dragging, the length is the source and the handle is rebuilt from it, so it follows the
        // anchors.
        if (!this.dragging) {
        	PointF pnt1; 
        	PointF pnt2;
        	pnt1 = this.firstPoint.toPoint(panel);
        	pnt2 = this.getThirdPointHandle().toPoint(panel);
            this.handleOffset = (float) Math.sqrt(Math.pow(pnt1.x - pnt2.x, 2) + Math.pow(pnt1.y - pnt2.y, 2));
        }
        else {
        	PointF pnt1;
        	pnt1 = this.firstPoint.toPoint(panel);
        	
        	pnt1.x = (float) (pnt1.x - this.handleOffset / Math.sqrt(1 + k2 * k2));
        	pnt1.y = pnt1.y - this.handleOffset * uy;
            this.cachedThirdPoint = getMagnetizedPoint(pnt1);
        }

        // toPoint is called again for each endpoint. This code edits x and y in place and relies
        // on each call handing back its own PointF.
        this.startPoint1 = this.firstPoint.toPoint(panel);
        // For anchor (0,0), second anchor (10,0) and offset 70, the start is (0,70) and the end
        // (0,-70): a vertical segment 140 long through the first anchor.
        this.startPoint1.x = (float) (startPoint1.x - this.handleOffset / Math.sqrt(1 + k2 * k2));
        this.startPoint1.y = startPoint1.y - this.handleOffset * uy;
        this.endPoint1 = this.firstPoint.toPoint(panel);
        // Dividing by the negated root adds the x step, which mirrors the start point across the
        // anchor.
        this.endPoint1.x = (float) (endPoint1.x - this.handleOffset / (-1 * Math.sqrt(1 + k2 * k2)));
        this.endPoint1.y = endPoint1.y + this.handleOffset * uy;

        path.moveTo(this.startPoint1.x, this.startPoint1.y);
        path.lineTo(this.endPoint1.x, this.endPoint1.y);
        canvas.drawPath(path, this.paint);

        // The second segment uses the same offsets around the second anchor, so the two segments
        // are parallel.
        this.startPoint2 = this.secondPoint.toPoint(panel);
        this.startPoint2.x = (float) (startPoint2.x - this.handleOffset / Math.sqrt(1 + k2 * k2));
        this.startPoint2.y = startPoint2.y - this.handleOffset * uy;
        this.endPoint2 = this.secondPoint.toPoint(panel);
        this.endPoint2.x = (float) (endPoint2.x - this.handleOffset / (-1 * Math.sqrt(1 + k2 * k2)));
        this.endPoint2.y = endPoint2.y + this.handleOffset * uy;

        path.moveTo(this.startPoint2.x, this.startPoint2.y);
        path.lineTo(this.endPoint2.x, this.endPoint2.y);
        canvas.drawPath(path, this.paint);

        // Handles go on both anchors and on the first segment's start, which is the third handle's
        // position before magnetizing.
        if (this.isActive()) {
        	HandleDrawer handleDrawer = this.settings;
            settings.drawHandle(startPoint, canvas);
            settings.drawHandle(endPoint, canvas);
            settings.drawHandle(this.startPoint1, canvas);
        }
    }

    @Override
    public final boolean onGestureState(TransformGestureEvent gesture) {
        boolean result = false;
        // Nothing moves unless the tool is editable.
        if (!this.isEditable()) {
            return result;
        }
        MotionEvent secondary;
        PointF pnt;
        switch (gesture.state) {
        case GestureStateBegin:
            // The gesture is claimed only if hitTest has already chosen a drag action; its
            // starting position is recorded.
            result = this.isMoving();
            if (result) {
            	this.lastTouchX = gesture.primaryEvent.getX();
                this.lastTouchY = gesture.primaryEvent.getY();
            }
            break;
        case GestureStateChanged:
            if (this.isMoving()) {
                secondary = gesture.secondaryEvent;
                this.dragging = true;
                switch (this.action) {
                case DrawingActionMovingPoint1:

                	this.firstPoint = getMagnetizedPoint(new PointF(secondary.getX(), secondary.getY()));
                    break;
                case DrawingActionMovingPoint2:

                	this.secondPoint = getMagnetizedPoint(new PointF(secondary.getX(), secondary.getY()));
                    break;
                case DrawingActionMovingPoint3:

                    // Dragging the third handle changes only the length: the new offset is the
                    // distance from the first anchor to the magnetized touch. For example, anchor
                    // (0,0) and touch (30,40) give 50. draw then rebuilds the handle on the
                    // perpendicular, so a sideways drag still only changes the length.
                    PointF pnt2 = getMagnetizedPoint(new PointF(secondary.getX(), secondary.getY())).toPoint(this.panel);
                    PointF pnt1 = this.firstPoint.toPoint(this.panel);

                    this.handleOffset = (float) Math.sqrt(Math.pow(pnt1.x - pnt2.x, 2) + Math.pow(pnt1.y - pnt2.y, 2));
                    break;
                case DrawingActionMoving:
                	// dy is computed reversed and then subtracted, so both anchors move by the raw
                	// touch delta. A move from (100,100) to (110,95) shifts each anchor by
                	// (10,-5).
                	float dx = secondary.getX() - this.lastTouchX;
                	float dy = this.lastTouchY - secondary.getY();

                	pnt = this.firstPoint.toPoint(this.panel);
                	pnt.x += dx;
                	pnt.y -= dy;
                	this.firstPoint = getMagnetizedPoint(pnt);
                	
                	pnt = this.secondPoint.toPoint(this.panel);
                	pnt.x += dx;
                	pnt.y -= dy;
                	this.secondPoint = getMagnetizedPoint(pnt);

                	break;
                default:
                    break;
                }

                // Records this sample so the next change applies only the new delta.
                this.lastTouchX = gesture.secondaryEvent.getX();
                this.lastTouchY = gesture.secondaryEvent.getY();
                
                this.redraw();
                result = true;
            }
            break;
        case GestureStateEnded:
            result = this.isMoving();
            if (result) {
                // Ending a drag clears the action, so a new drag needs another hitTest.
                this.action = DrawingAction.DrawingActionNone;
            }
            break;
        default:
        	break;
        }
        return result;
    }

    @Override
    public final boolean onGesture(TapGestureEvent gesture) {
        boolean result = false;
        if (!this.enabled) {
            return result;
        }

        final MotionEvent event = gesture.primaryEvent;
        PointF pnt = new PointF(event.getX(), event.getY());
        switch (this.action) {
        // The first tap places the first anchor and waits for the second.
        case DrawingActionWaitingPoint1:
        	this.firstPoint = getMagnetizedPoint(pnt);
            this.action = DrawingAction.DrawingActionWaitingPoint2;
            this.redraw();
            result = true;
            break;
        case DrawingActionWaitingPoint2:
        	this.secondPoint = getMagnetizedPoint(pnt);

            this.action = DrawingAction.DrawingActionNone;
            // Once the second anchor is placed, the tool turns active.
            this.setActive(true);
            this.removeFromDrawing();
            this.redraw();
            result = true;
            break;
        default:
            // After placement, a tap on an anchor, the handle or a segment makes the tool active;
            // both branches consume the tap.
            if (this.isSelectable()) {
                if (this.actionAt(pnt) != DrawingAction.DrawingActionNone) {
                    if (!this.isActive()) {
                    	this.setActive(true);
                        result = true;
                    } else {
                        result = true;
                    }
                }
            }
            break;
        }
        return result;
    }

    @Override
    public final boolean hitTest(PointF pnt) {
        boolean result = false;
        if (!this.isEditable()) {
            return result;
        }

        // The touch origin is cleared here; the begin state in onGestureState sets it again before
        // any delta is taken.
        this.lastTouchY = 0;
        this.lastTouchX = 0;
        // A hit keeps its action for the coming gesture, and a miss leaves the previous action in
        // place. The method returns false in every case.
        DrawingAction hitRes = this.actionAt(pnt);
        if (hitRes != DrawingAction.DrawingActionNone) {
            this.action = hitRes;
        }
        // Clearing dragging makes the next draw reread handleOffset from the cached handle.
        this.dragging = false;
        return result;
    }
}
