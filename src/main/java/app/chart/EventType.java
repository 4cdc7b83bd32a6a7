/*
 * Identity token for an event kind; each instance takes the next serial from a static counter,
 * starting at 1, and uses it as its hash code.
 */
package app.chart;

public final class EventType {

  private static int nextSerial;

  private final int serial;

  static {
    nextSerial = 0;
  }

  {
    serial = ++nextSerial;
  }

  public EventType() {
  }

  @Override
  public final int hashCode() {
    return serial;
  }

  @Override
  public final String toString() {
    return new StringBuilder().append("Event type (").append(serial).append(')').toString();
  }
}
