/*
 * Adds nothing to KeltnerChannel: it only forwards dataLen to that constructor.
 */
package app.chart;

public final class StandardLineIndicator extends KeltnerChannel {

	public StandardLineIndicator(int dataLen) {
		super(dataLen);
	}
}
