/*
 * Event with one shared TYPE created when the class loads; dispatchTo casts the handler to
 * DispatchTarget and calls its dispatch.
 */
package app.chart;

public final class DispatchEvent extends Event {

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
    ((DispatchTarget)callback).dispatch();
  }
}
