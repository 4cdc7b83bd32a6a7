/*
 * Drawing tool for a single horizontal line at one chart value, drawn across the full width of the
 * panel. One tap places the point, activates the tool and calls removeFromDrawing. After that,
 * hitTest selects a move when the touch lies on the line, drags change only its height, and taps
 * select it.
 */
package app.chart;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.MotionEvent;

public final class HorizontalLineTool extends DrawingTool
{

	private float lastY = 0;

	private PointPosition point = null;

	public HorizontalLineTool(final ChartPanel chartPanel)
	{
		super(chartPanel);
		style = new LineStyle();
	}

	/**
	 * Builds the two ends of the line on screen at the panel's left and right edges, at the
	 * point's height; point must be set. Only the whole-line move is ever returned here.
	 */
	private DrawingAction actionAt(final PointF touchPoint)
	{
		final ChartPanel chartPanel = panel;
		final PointF p = point.toPoint(chartPanel);
		// Changing p.x assumes toPoint returns a separate PointF each call, as p2 is resolved
		// anew.
		p.x = panel.bounds.left;
		final PointF p2 = point.toPoint(chartPanel);
		p2.x = panel.bounds.right;
		if (GeometryUtils.isOnSegment(touchPoint, p, p2))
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
		if (point != null)
		{
			final ChartPanel chartPanel = panel;
			final PointF p = point.toPoint(chartPanel);
			p.x = panel.bounds.left;
			style.applyTo(paint);
			final PointF p2 = point.toPoint(chartPanel);
			p2.x = panel.bounds.right;
			Path path = new Path();
			path.moveTo(p.x, p.y);
			path.lineTo(p2.x, p2.y);
			canvas.drawPath(path, paint);
			if (isActive())
			{
				// The handles mark both ends of the line at the panel edges, not the stored point.
				settings.drawHandle(p, canvas);
				settings.drawHandle(p2, canvas);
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
					// Only y is tracked, since the line never moves sideways.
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
						point = getMagnetizedPoint(touchPoint);
						break;

					case DrawingActionMoving:
						// f2 is the negated y change, so p.y - f2 adds it: a drag from y 200 to
						// 230 gives f2 = −30 and moves the line down 30. The x is set to 0 because
						// drawing and hit testing replace it with the panel edges.
						final float f2 = lastY - event.secondaryEvent.getY();
						final ChartPanel chartPanel = panel;
						final PointF p = point.toPoint(chartPanel);
						point = getMagnetizedPoint(new PointF(0.0F, p.y - f2));
						break;

					default:
						return flag;
					}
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
				point = getMagnetizedPoint(touchPoint);
				// A single tap completes placement; no second point is awaited.
				action = DrawingAction.DrawingActionNone;
				setActive(true);
				removeFromDrawing();
				redraw();
				flag = true;
				break;

			default:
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
		lastY = 0.0F;
		final DrawingAction hitAction = actionAt(touchPoint);
		if (hitAction != DrawingAction.DrawingActionNone)
			action = hitAction;
		return false;
	}
}
