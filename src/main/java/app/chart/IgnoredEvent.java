/*
 * Event with its own TYPE whose dispatchTo does nothing, so handlers registered for it are never
 * called through it.
 */
package app.chart;

public final class IgnoredEvent extends Event {

  public static EventType TYPE;

  static {
    TYPE = new EventType();
  }

  @Override
  public final EventType type() {
    return TYPE;
  }

  @Override
  protected final void dispatchTo(EventHandler callback) {
  }
}
