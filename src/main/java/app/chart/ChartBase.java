/*
 * Abstract base class that gives each subclass instance its own empty listener set.
 */
package app.chart;

import java.util.HashSet;
import java.util.Set;

public abstract class ChartBase {
	
	private Set listeners = new HashSet();

	public ChartBase() {

	}
	


}
