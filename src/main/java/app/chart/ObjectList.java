/*
 * A raw ArrayList whose initial capacity is passed as a byte, so it is at most 127.
 */
package app.chart;

import java.util.ArrayList;

/**
 * A list of outgoing messages.
 */
public final class ObjectList extends ArrayList {

	public ObjectList(byte capacity) {
		super(capacity);
	}
}
