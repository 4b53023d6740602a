// Stands in for the player engine's analytics collector type.
package analytics;

public interface AnalyticsCollector {
}
