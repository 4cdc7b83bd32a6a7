/*
 * Event with one shared TYPE created when the class loads; dispatchTo casts the handler to
 * NotifyTarget and calls its dispatch.
 */
package app.chart;

public final class NotifyEvent extends Event {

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
    ((NotifyTarget)callback).dispatch();
  }
}
