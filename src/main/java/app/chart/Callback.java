/*
 * Interface for receivers that are told when work completes and handed a result of unspecified
 * type.
 */
package app.chart;

public interface Callback {

  void onComplete();

  void onResult(Object result);
}
