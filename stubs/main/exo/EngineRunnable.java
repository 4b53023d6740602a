// Stands in for a runnable of the player engine; kind 7 releases an analytics collector.
package exo;

import analytics.AnalyticsCollectorImpl;

public final class EngineRunnable implements Runnable {
    private final int kind;
    private final Object captured;

    public EngineRunnable(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public void run() {
        // Every kind but 7 does nothing in this stub.
        if (kind == 7) {
            ((AnalyticsCollectorImpl) captured).release();
        }
    }
}
