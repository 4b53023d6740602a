// Stands in for the player engine's analytics collector; it collects nothing.
package analytics;

import util.MessageHandler;

public final class AnalyticsCollectorImpl implements AnalyticsCollector {
    public final MessageHandler messageHandler;
    public boolean released;

    public AnalyticsCollectorImpl(MessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }

    public void release() {
        released = true;
    }
}
