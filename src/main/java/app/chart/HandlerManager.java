/*
 * Front end over an EventBus. subscribe registers a handler for an EventType, and post delivers an
 * event to the bus. Registrations made while the bus is dispatching are queued as pending actions
 * instead of being added at once. post reopens the event and swaps its saved payload for this
 * manager's source while the bus runs. Afterward it either restores the earlier payload or resets
 * the event.
 */
package app.chart;

import java.util.ArrayList;

public final class HandlerManager {

  private final EventBus table;

  private final Object currentSource;

  public HandlerManager() {
    this((byte) 0);
  }

  private HandlerManager(byte x) {
    table = new EventBus((byte) 0);
    currentSource = null;
  }

  /**
   * Rejects a null type with NullPointerException and returns a BoundCallback for the type and
   * handler whether the registration was applied or deferred.
   */
  public final Subscription subscribe(final EventType type, final EventHandler callback) {
    EventBus table1 = this.table;
    if (type == null) throw new NullPointerException("Cannot add a handler with a null type");
    if (table1.dispatchDepth > 0) {
      // registrations made during dispatch are deferred
      PendingAction pending0 = new PendingAction(table1, type, callback);
      ArrayList pending1 = table1.pending;
      if (pending1 == null) {
        table1.pending = (pending1 = new ArrayList());
      }
      pending1.add(pending0);
    } else {
      table1.subscribe(type, null, callback);
    }
    return new BoundCallback(table1, type, callback);
  }

  public final void post(Event event) {
    // An event that was already consumed is reopened here, so the same object can be posted again.
    boolean reset = !event.consumed;
    if (!reset) {
      event.consumed = false;
      event.savedPayload = null;
    }
    if (!Event.assertionsOff && event.consumed) {
      throw new AssertionError("This event has already finished being processed by its original handler manager, so you can no longer access it");
    }
    // A null earlier payload means the event ends reset (consumed, no payload); otherwise the
    // earlier payload is put back.
    Object type = event.savedPayload;
    event.savedPayload = this.currentSource;
    try {
      this.table.dispatch(event);
    } finally {
      if (type == null) {
        event.reset();
      } else {
        event.savedPayload = type;
      }
    }
    if (type == null) {
      event.reset();
    } else {
      event.savedPayload = type;
    }
  }
}
