/*
 * Interactive tool that places two anchor points on a chart panel and draws the line between them
 * plus horizontal retracement levels across their x range. Placement takes two taps: the first
 * fixes point1 and waits for point2, and the second fixes point2, activates the tool and calls
 * removeFromDrawing. After that, hitTest picks a move action from where the touch lands,
 * onGestureState applies drags to the anchors, and taps select the tool. lastX and lastY carry the
 * previous drag position between gesture callbacks.
 */
package app.chart;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.MotionEvent;

public final class FibonacciRetracementTool extends DrawingTool
{

	private float lastX = 0;

	private float lastY = 0;

	private PointPosition point2 = null;

	private PointPosition point1 = null;

	public FibonacciRetracementTool(final ChartPanel chartPanel)
	{
		super(chartPanel);
		style = new LineStyle();
	}

	/**
	 * Needs both anchors set. point1 is tested first, so a touch near both handles moves point1. A
	 * touch on the segment away from the handles moves the whole figure.
	 */
	private DrawingAction actionAt(final PointF touchPoint)
	{
		final ChartPanel chartPanel = panel;
		final PointF p1 = point1.toPoint(chartPanel);
		if (GeometryUtils.isPointNear(touchPoint, p1))
			return DrawingAction.DrawingActionMovingPoint1;
		final PointF p2 = point2.toPoint(chartPanel);
		if (GeometryUtils.isPointNear(touchPoint, p2))
			return DrawingAction.DrawingActionMovingPoint2;
		if (GeometryUtils.isOnSegment(touchPoint, p1, p2))
			return DrawingAction.DrawingActionMoving;
		else
			return DrawingAction.DrawingActionNone;
	}

	private boolean isMoving()
	{
		switch (action)
		{
		case DrawingActionMoving:
		case DrawingActionMovingPoint1:
		case DrawingActionMovingPoint2:
			return true;

		default:
			return false;
		}
	}

	@Override
	public final void draw(final Canvas canvas)
	{
		if (point1 != null)
		{
			final ChartPanel chartPanel = panel;
			final PointF p1 = point1.toPoint(chartPanel);
			if (point2 != null)
			{
				style.applyTo(paint);
				final PointF p2 = point2.toPoint(chartPanel);
				Path path = new Path();
				path.moveTo(p1.x, p1.y);
				path.lineTo(p2.x, p2.y);
				canvas.drawPath(path, paint);
				// retracement levels at 0, 23.6, 38.2, 50, 61.8 and 100 percent
				path.moveTo(p1.x, p2.y + 0.0F * (p1.y - p2.y));
				path.lineTo(p2.x, p2.y + 0.0F * (p1.y - p2.y));
				canvas.drawPath(path, paint);
				// Each level sits at p2.y + r·(p1.y − p2.y), so r = 0 lies at point2's height and
				// r = 1 at point1's. With p1.y = 100 and p2.y = 300, the 0.236 level is at 300 −
				// 47.2 = 252.8 and the 0.5 level is at 200.
				path.moveTo(p1.x, p2.y + 0.236F * (p1.y - p2.y));
				path.lineTo(p2.x, p2.y + 0.236F * (p1.y - p2.y));
				canvas.drawPath(path, paint);
				path.moveTo(p1.x, p2.y + 0.382F * (p1.y - p2.y));
				path.lineTo(p2.x, p2.y + 0.382F * (p1.y - p2.y));
				canvas.drawPath(path, paint);
				path.moveTo(p1.x, p2.y + 0.5F * (p1.y - p2.y));
				path.lineTo(p2.x, p2.y + 0.5F * (p1.y - p2.y));
				canvas.drawPath(path, paint);
				path.moveTo(p1.x, p2.y + 0.618F * (p1.y - p2.y));
				path.lineTo(p2.x, p2.y + 0.618F * (p1.y - p2.y));
				canvas.drawPath(path, paint);
				path.moveTo(p1.x, p2.y + 1.0F * (p1.y - p2.y));
				path.lineTo(p2.x, p2.y + 1.0F * (p1.y - p2.y));
				canvas.drawPath(path, paint);
				if (isActive())
				{
					settings.drawHandle(p1, canvas);
					settings.drawHandle(p2, canvas);
				}
			} else
			{
				// Before point2 exists, only the first anchor's handle is shown, whether or not
				// the tool is active.
				settings.drawHandle(p1, canvas);
			}
		}
	}

	@Override
	public final boolean onGestureState(final TransformGestureEvent event)
	{
		boolean flag = false;
		if (isEditable())
		{
			switch (event.state)
			{
			case GestureStateBegin:
				if (isMoving())
				{
					// Records the reference position so the first change is measured from it;
					// hitTest has already chosen the action.
					lastX = event.primaryEvent.getX();
					lastY = event.primaryEvent.getY();
				}
				flag = isMoving();
				break;

			case GestureStateChanged:
				if (isMoving())
				{
					final PointF touchPoint = new PointF(event.secondaryEvent.getX(), event.secondaryEvent.getY());
					switch (action)
					{
					case DrawingActionMovingPoint1:
						point1 = getMagnetizedPoint(touchPoint);
						break;

					case DrawingActionMovingPoint2:
						point2 = getMagnetizedPoint(touchPoint);
						break;

					case DrawingActionMoving:
						// f is the x change and f2 the negated y change, so p.y - f2 adds the y
						// change. Going from (100, 200) to (110, 190) shifts each anchor by +10 in
						// x and −10 in y.
						final float f = event.secondaryEvent.getX() - lastX;
						final float f2 = lastY - event.secondaryEvent.getY();
						final ChartPanel chartPanel = panel;
						final PointF p = point1.toPoint(chartPanel);
						point1 = getMagnetizedPoint(new PointF(p.x + f, p.y - f2));
						final PointF p2 = point2.toPoint(chartPanel);
						point2 = getMagnetizedPoint(new PointF(p2.x + f, p2.y - f2));
						break;

					default:
						return flag;
					}
					// Moving the reference after each change makes every step incremental, not
					// measured from the drag start.
					lastX = event.secondaryEvent.getX();
					lastY = event.secondaryEvent.getY();
					redraw();
					flag = true;
				}
				break;

			case GestureStateEnded:
				if (isMoving())
				{
					action = DrawingAction.DrawingActionNone;
					flag = true;
				}
				break;

			default:
				break;
			}
		}
		return flag;
	}

	@Override
	public final boolean onGesture(final TapGestureEvent event)
	{
		boolean flag = false;
		if (enabled)
		{
			final MotionEvent motionEvent = event.primaryEvent;
			final PointF touchPoint = new PointF(motionEvent.getX(), motionEvent.getY());
			switch (action)
			{
			case DrawingActionWaitingPoint1:
				point1 = getMagnetizedPoint(touchPoint);
				action = DrawingAction.DrawingActionWaitingPoint2;
				redraw();
				flag = true;
				break;

			case DrawingActionWaitingPoint2:
				point2 = getMagnetizedPoint(touchPoint);
				action = DrawingAction.DrawingActionNone;
				setActive(true);
				removeFromDrawing();
				redraw();
				flag = true;
				break;

			default:
				// Outside placement, a tap that hits the line or a handle activates the tool and
				// consumes the tap.
				if (isSelectable() && actionAt(touchPoint) != DrawingAction.DrawingActionNone)
				{
					if (!isActive())
					{
						setActive(true);
					}
					flag = true;
				}
				break;
			}
		}
		return flag;
	}

	// only selects the action for the following drag, never consumes the touch
	@Override
	public final boolean hitTest(final PointF touchPoint)
	{
		if (!isEditable())
			return false;
		// Clears the drag reference; GestureStateBegin sets it again when a move action is
		// selected.
		lastY = 0.0F;
		lastX = 0.0F;
		final DrawingAction hitAction = actionAt(touchPoint);
		if (hitAction != DrawingAction.DrawingActionNone)
			action = hitAction;
		return false;
	}
}
