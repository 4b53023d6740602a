// Stands in for the player engine's listener set: queued events go to every listener, in order, on its looper.
package util;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import q.p_2;

public final class ListenerSet {
    private final Handler handler;
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    private final List<p_2> queued = new ArrayList<>();
    private boolean released;

    public ListenerSet(Looper looper) {
        handler = new Handler(looper);
    }

    public void add(Object listener) {
        if (!released) {
            listeners.add(listener);
        }
    }

    /** The flag names the event's type; events are delivered at the next flush. */
    public void queueEvent(int flag, p_2 event) {
        queued.add(event);
    }

    public void flushEvents() {
        List<p_2> events = new ArrayList<>(queued);
        queued.clear();
        Runnable deliver = () -> {
            for (p_2 event : events) {
                for (Object listener : listeners) {
                    event.c(listener);
                }
            }
        };
        if (Looper.myLooper() == handler.getLooper()) {
            deliver.run();
        } else {
            handler.post(deliver);
        }
    }

    public void sendEvent(int flag, p_2 event) {
        queueEvent(flag, event);
        flushEvents();
    }

    /** After this no event reaches a listener. */
    public void release() {
        released = true;
        listeners.clear();
        queued.clear();
    }
}
