/*
 * Lists the panel drag modes, each with an integer code; ordinal() differs from value, because
 * SCXPanelMove is declared last but has code 3.
 */
package app.chart;

public enum PanelMoveMode
{
	SCXPanelNoMove(0),
	SCXPanelHorizontalMove(1),
	SCXPanelVerticalMove(2),
	SCXPanelHorizontalMoveWithAutoScale(4),
	SCXPanelMove(3);
	private PanelMoveMode(int v)
	{
		value = v;
	}
	public int value;
}
