package app.chart;

/**
 * What HandlerManager.subscribe hands back for a registration.
 */
public interface Subscription {
}
