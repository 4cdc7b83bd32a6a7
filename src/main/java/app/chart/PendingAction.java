/*
 * Runnable that defers an event subscription: run subscribes the stored handler to the stored
 * event type on the stored bus, with the argument null.
 */
package app.chart;

final class PendingAction implements Runnable {

    final EventBus executor;
    final EventType task;
    final Object argument;
    final EventHandler callback;

    PendingAction(EventBus eventBus, EventType eventType, EventHandler callback2) {
        executor = eventBus;
        task = eventType;
        argument = null;
        callback = callback2;
    }

    @Override
    public final void run() {
        executor.subscribe(task, argument, callback);
    }
}
