/*
 * Customer id plus account name and key, which decide how execute identifies the customer.
 */
package app.chart;

public final class Credentials {
	public long customerId;
	public String accountName = null;
	public String accountKey = null;
}
