package app.chart;

/**
 * Listener the chart view holds for price alerts.
 */
public interface PriceAlertListener2 {
}
