/*
 * Drawing tool for a straight line between two anchors on a chart panel. Two taps place it: the
 * first sets point1 and waits for point2, and the second sets point2, activates the tool and calls
 * removeFromDrawing. After that, hitTest chooses whether a drag moves one anchor or the whole
 * line, onGestureState applies that drag, and taps select the tool. lastX and lastY hold the
 * previous drag position between callbacks.
 */
package app.chart;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.MotionEvent;

public final class TrendLineTool extends DrawingTool
{

	private float lastX = 0;

	private float lastY = 0;
	private PointPosition point2;
	private PointPosition point1;

	public TrendLineTool(final ChartPanel chartPanel)
	{
		super(chartPanel);
		point2 = null;
		point1 = null;
		style = new LineStyle();
	}

	/**
	 * Needs both anchors set. Handles are tested before the segment and point1 before point2, so a
	 * touch near both handles moves point1.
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
				final Path path = new Path();
				path.moveTo(p1.x, p1.y);
				path.lineTo(p2.x, p2.y);
				canvas.drawPath(path, paint);
				if (isActive())
				{
					settings.drawHandle(p1, canvas);
					settings.drawHandle(p2, canvas);
				}
			} else
			{
				// While only point1 exists, its handle is drawn whatever the active state, showing
				// where the first tap landed.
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
					// Reference position for the first drag step; hitTest has already chosen the
					// action.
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
						// Both anchors shift by the same drag step. Going from (50, 80) to (60,
						// 95) gives f = 10 and f2 = −15, so p.y - f2 adds 15 to each y, and each
						// moved point is magnetized again.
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
					// Moving the reference each step keeps the changes incremental; without it the
					// line would run ahead of the finger as the drag went on.
					lastX = event.secondaryEvent.getX();
					lastY = event.secondaryEvent.getY();
					redraw();
					flag = true;
				}
				break;

			case GestureStateEnded:
				if (isMoving())
				{
					// Ending the drag clears the action, so further drags do nothing until hitTest
					// hits the line again.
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
				// Outside placement, a tap on a handle or on the line activates the tool and
				// consumes the tap. A miss leaves the tool as it is and returns false.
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
		// Clears the drag reference; GestureStateBegin sets it again once a move action is chosen.
		lastY = 0.0F;
		lastX = 0.0F;
		final DrawingAction hitAction = actionAt(touchPoint);
		if (hitAction != DrawingAction.DrawingActionNone)
			action = hitAction;
		return false;
	}
}
