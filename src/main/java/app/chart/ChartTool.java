package app.chart;

import android.graphics.Canvas;
import android.graphics.PointF;

/// <summary>
/// Base chart interactive tool
/// </summary>
public abstract class ChartTool
{
	/// <summary>
	/// Panel, This tool attached to
	/// </summary>
	public ChartPanel panel = null;
	/// <summary>
	/// Tool is enabled
	/// </summary>
	public boolean enabled = true;
	/// <summary>
	/// Tool is visible
	/// </summary>
	public boolean visible = false;
	/// <summary>
	/// Tool is active
	/// </summary>
	protected boolean active = false;
	/// <summary>
	/// Tool is interactive
	/// </summary>
	public boolean interactive = true;
	/// <summary>
	/// Tool settings
	/// </summary>
	public HandleDrawer settings = new HandleDrawer();

	/// <summary>
	/// Draw gadget
	/// </summary>
	/// <param name="rt">Canvas</param>
	public abstract void draw(Canvas rt);

	/// <summary>
	/// Processing of tap gesture
	/// </summary>
	/// <param name="e">tap gesture</param>
	/// <returns>false by default</returns>
	public boolean onGesture(TapGestureEvent e)
	{
		return false;
	}

	/// <summary>
	/// Processing gesture state
	/// </summary>
	/// <param name="e">gesture state</param>
	/// <returns>false by default</returns>
	public boolean onGestureState(TransformGestureEvent e)
	{
		return false;
	}

	/// <summary>
	/// Hit test
	/// </summary>
	/// <param name="pt">point in panel space</param>
	/// <returns>true if hit</returns>
	public abstract boolean hitTest(PointF pt);

	/// <summary>
	/// Set tool activation status
	/// </summary>
	/// <param name="value"></param>
	public void setActive(boolean value)
	{
		active = value;
	}

	/// <summary>
	/// Request redraw panel
	/// </summary>
	public void redraw()
	{
		// This throws when panel is null, so the tool must be attached to a panel first.
		panel.chart.invalidate();
	}

	/// <summary>
	/// Test if tool is active
	/// </summary>
	/// <returns>true if active</returns>
	public final boolean isActive()
	{
		return active;
	}

	/// <summary>
	/// Deactivate tool 
	/// </summary>
	public final void deactivate()
	{
		// This redraws only if the state changed, so repeated calls cost nothing.
		if (active)
		{
			setActive(false);
			redraw();
		}
	}
};
