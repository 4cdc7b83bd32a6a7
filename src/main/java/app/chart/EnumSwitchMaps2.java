/*
 * Maps GestureState ordinals to case numbers 1 to 3 and SnapMode values to 1 and 2 for switch
 * statements. Slots left unassigned stay 0 and fall to a switch's default branch, and each
 * assignment is guarded so a missing constant leaves its slot 0.
 */
package app.chart;

/**
 * Lookup tables that map gesture states and snap modes to switch cases.
 */
public final class EnumSwitchMaps2
{
  public static final int[] gestureStates = new int[GestureState.values().length];
  public static final int[] snapModes;

  static
  {
    try
    {
      gestureStates[GestureState.GestureStateBegin.ordinal()] = 1;
    }
    catch (NoSuchFieldError e)
    {
    }
    try
    {
      gestureStates[GestureState.GestureStateChanged.ordinal()] = 2;
    }
    catch (NoSuchFieldError e)
    {
    }
    try
    {
      gestureStates[GestureState.GestureStateEnded.ordinal()] = 3;
    }
    catch (NoSuchFieldError e)
    {
    }
    snapModes = new int[SnapMode.values().length];
    try
    {
      // SnapMode values are used as one-based indices, so each slot is the value minus one.
      snapModes[SnapMode.PRIMARY - 1] = 1;
    }
    catch (NoSuchFieldError e)
    {
    }
    try
    {
      snapModes[SnapMode.SECONDARY - 1] = 2;
    }
    catch (NoSuchFieldError e)
    {
    }
  }
}
