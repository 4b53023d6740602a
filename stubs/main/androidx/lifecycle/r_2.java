// Stands in for a runnable of the player engine; kind 7 releases an analytics collector.
package androidx.lifecycle;

import analytics.AnalyticsCollectorImpl;

public final class r_2 implements Runnable {
    private final int kind;
    private final Object captured;

    public r_2(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public void run() {
        if (kind == 7) {
            ((AnalyticsCollectorImpl) captured).release();
        }
    }
}
