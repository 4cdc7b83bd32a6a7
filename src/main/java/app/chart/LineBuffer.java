/*
 * Receive state of one connection: characters of the line in progress fill buffer up to position,
 * and finished lines wait in queue.
 */
package app.chart;

import java.util.LinkedList;

/**
 * The line being received (buffer up to position) and the complete lines not yet read.
 */
final class LineBuffer {

	/** What readLine returns when no complete line is queued. */
	static String noLine = "";

	char[] buffer = new char[65536];

	int position;

	LinkedList queue = new LinkedList();

	/** Set when a line was completed, cleared once the queue is drained. */
	boolean closed;

	/**
	 * Only queued lines count, not characters still sitting in buffer.
	 */
	boolean hasData() {
		return !queue.isEmpty();
	}
}
