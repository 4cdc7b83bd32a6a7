/*
 * One static instance exposes a single mutable int field to any class.
 */
package app.chart;

/**
 * Shared holder of the cache size the feed client sets on its first data message.
 */
public final class CacheHolder {

	public static CacheHolder instance;

	public int index;
}
