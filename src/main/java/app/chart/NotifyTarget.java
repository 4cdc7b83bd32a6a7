/*
 * Handler interface that NotifyEvent calls, with no arguments, when delivered.
 */
package app.chart;

public interface NotifyTarget extends EventHandler {

  void dispatch();
}
