/*
 * Maps DrawingAction ordinals and MagnetizeKind values to small case numbers for switch statements
 * such as the one in DrawingTool.getMagnetizedPoint. Slots left unassigned stay 0, which falls to
 * a switch's default branch, and each assignment is guarded so a constant missing at run time also
 * leaves its slot 0.
 */
package app.chart;

/**
 * Lookup tables that map drawing actions and magnetize kinds to switch cases.
 */
final class DrawingSwitchMaps
{
  static final int[] drawingActions = new int[DrawingAction.values().length];
  static final int[] magnetizeKinds;

  static
  {
    try
    {
      drawingActions[DrawingAction.DrawingActionWaitingPoint1.ordinal()] = 1;
    }
    catch (NoSuchFieldError e)
    {
    }
    try
    {
      drawingActions[DrawingAction.DrawingActionWaitingPoint2.ordinal()] = 2;
    }
    catch (NoSuchFieldError e)
    {
    }
    magnetizeKinds = new int[MagnetizeKind.values().length];
    try
    {
      // MagnetizeKind values are used as one-based indices, so each slot is the value minus one.
      magnetizeKinds[MagnetizeKind.PIXEL - 1] = 1;
    }
    catch (NoSuchFieldError e)
    {
    }
    try
    {
      magnetizeKinds[MagnetizeKind.DATA_POINT - 1] = 2;
    }
    catch (NoSuchFieldError e)
    {
    }
  }
}
