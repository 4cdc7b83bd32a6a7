/*
 * Turns Android gesture callbacks into the chart's own tap and transform events. Single and double
 * taps go to the panel manager with a tap count. A scroll goes first to the panels, and if no
 * panel takes it, to the date-scale renderer, which may scroll its time axis. The chart's
 * `scrollActive` flag separates the first scroll callback from later ones, and
 * `ChartView2.onTouchEvent` clears it on finger-up.
 */
package app.chart;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class ChartGestureListener extends GestureDetector.SimpleOnGestureListener
{
	final ChartView2 chart;

	public ChartGestureListener(ChartView2 chart)
	{
		super();
		this.chart = chart;
	}

	@Override
	public final boolean onDoubleTap(MotionEvent e)
	{
		TapGestureEvent ge = new TapGestureEvent(e);
		ge.tapCount = 2;
		
		return chart.chartPanels.dispatchTap(ge);
	}

	@Override
	public final boolean onScroll(MotionEvent a, MotionEvent b, float deltaX, float deltaY)
	{
		// While a pinch is in progress (`scaling` is set by `onScale`), scroll callbacks are
		// refused, so a pinch and a scroll don't both move the chart.
		if (chart.scaling)  return false;

		TransformGestureEvent e = new TransformGestureEvent(a, b);

		e.deltaX = deltaX;
		e.deltaY = deltaY;
		e.state = !chart.scrollActive ? GestureState.GestureStateBegin : GestureState.GestureStateChanged;

		chart.scrollActive = true;

		if (chart.chartPanels.dispatchScroll(e))
		{
			return true;
		}

		DateScaleRenderer dsp = chart.dateScalePanel;

		boolean rv;

		switch (e.state)
		{
			case GestureStateBegin:
				// Only a scroll that begins inside the date-scale panel is captured, and `visible`
				// then marks that this panel owns the rest of the gesture.
				rv = dsp.contains(e.primaryEvent.getX(), e.primaryEvent.getY());
				if (rv)
				{
					dsp.visible = true;
					// Deltas smaller than `dsp.scale` are ignored. For example, with a scale of 3,
					// a delta of 2 does not scroll the axis.
					if (Math.abs(e.deltaX) >= dsp.scale)
						dsp.axis.scroll(e.deltaX);
				}
				break;
			case GestureStateChanged:
				if (dsp.visible && Math.abs(e.deltaX) >= dsp.scale)
				{
					dsp.axis.scroll(e.deltaX);
					rv = true;
					break;
				}
				// otherwise the date scale stops tracking this scroll
			default:
				rv = false;
				dsp.visible = false;
				break;
		}
		return rv;
	}

	@Override
	public final boolean onSingleTapConfirmed(MotionEvent e)
	{
		TapGestureEvent ge = new TapGestureEvent(e);
		ge.tapCount = 1;
	
		return chart.chartPanels.dispatchTap(ge);
	}
}
