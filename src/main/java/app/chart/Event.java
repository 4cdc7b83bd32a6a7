/*
 * Base for events posted through HandlerManager; consumed and savedPayload are per-post state that
 * HandlerManager sets and reset clears.
 */
package app.chart;

public abstract class Event {

  static final boolean assertionsOff = !Event.class.desiredAssertionStatus();

  boolean consumed;

  Object savedPayload;

  public abstract EventType type();

  protected abstract void dispatchTo(EventHandler callback);

  protected final void reset() {
    // Marks the event finished and drops its payload.
    consumed = true;
    savedPayload = null;
  }

  @Override
  public String toString() {
    return "An event type";
  }
}
