// Stands in for the player engine's condition variable, timed by its clock.
package util;

import java.time.Clock;

public final class ConditionVariable {
    private final Clock clock;
    private boolean opened;

    public ConditionVariable(Clock clock) {
        this.clock = clock;
    }

    public synchronized void open() {
        opened = true;
        notifyAll();
    }

    /** Waits at most timeoutMs, through interrupts; true once opened. */
    public synchronized boolean blockUninterruptible(long timeoutMs) {
        boolean interrupted = false;
        // Wall-clock millis from java.time.Clock stand in here for the engine clock's elapsed
        // realtime, so a change to the system clock moves this deadline.
        long end = clock.millis() + timeoutMs;
        for (long left = timeoutMs; !opened && left > 0; left = end - clock.millis()) {
            try {
                wait(left);
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        return opened;
    }
}
