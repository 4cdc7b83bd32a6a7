package app.chart;

/**
 * Marker for the handlers an Event is delivered to; each event type casts it to its own target.
 */
public interface EventHandler {
}
