/*
 * Bundles an event bus, an event type and a handler into one Subscription; this constructor always
 * sets the tag to null.
 */
package app.chart;

/* package */
final class BoundCallback
implements Subscription {

	/* package */
	final EventBus bus;

	/* package */
	final EventType eventType;

	/* package */
	final Object tag;

	/* package */
	final EventHandler callback;

	/* package */
	BoundCallback(
		EventBus bus,
		EventType eventType,
		EventHandler callback
	) {
		this.bus = bus;
		this.eventType = eventType;
		this.tag = null;
		this.callback = callback;
	}
}
