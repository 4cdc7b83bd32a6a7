package app.chart;

/// <summary>
/// Refreshable
/// </summary>
public abstract interface Refreshable
{
	/**
	 * Implementers redraw or recompute their own state when asked.
	 */
	abstract void refresh();
}
