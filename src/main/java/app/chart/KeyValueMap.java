/*
 * One nested table shared through the static instance field, which stays null until some code
 * assigns it.
 */
package app.chart;

import java.util.HashMap;

/**
 * Shared table: granularity code to (symbol to the initial bar count the server announced).
 */
public final class KeyValueMap {

	public static KeyValueMap instance;

	public HashMap values = new HashMap();
}
