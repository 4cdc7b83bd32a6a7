/*
 * Two callbacks for the feed client: start once the login is done, stop once the data is complete.
 */
package app.chart;

/**
 * Told by the feed client when the login is done (start) and when the requested data is complete
 * (stop).
 */
public interface Lifecycle {

	void start();

	void stop();
}
