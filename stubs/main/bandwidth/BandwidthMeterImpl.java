// Stands in for the player engine's bandwidth meter; it measures nothing.
package bandwidth;

import analytics.AnalyticsCollector;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BandwidthMeterImpl {
    public final EventDispatcher eventDispatcher = new EventDispatcher();

    public static final class EventDispatcher {
        private final List<AnalyticsCollector> listeners = new CopyOnWriteArrayList<>();

        /**
         * Engine's version also takes a handler and first removes duplicates.
         */
        public void addListener(AnalyticsCollector listener) {
            listeners.add(listener);
        }

        public void removeListener(AnalyticsCollector listener) {
            listeners.remove(listener);
        }
    }
}
