/*
 * Handler interface that DispatchEvent calls, with no arguments, when delivered.
 */
package app.chart;

public interface DispatchTarget extends EventHandler {

  void dispatch();
}
