// Stands in for the player engine's listener set: queued events go to every listener, in order, on its looper.
package util;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerSet {
    private final Handler handler;
    private final List<Object> listeners = new CopyOnWriteArrayList<>();
    private final List<Event> queued = new ArrayList<>();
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
    public void queueEvent(int flag, Event event) {
        // The flag is ignored here, and the listeners are read only at delivery, whereas the
        // engine's set snapshots its listeners when the event is queued and uses the flag for its
        // iteration-finished callback.
        queued.add(event);
    }

    public void flushEvents() {
        List<Event> events = new ArrayList<>(queued);
        queued.clear();
        Runnable deliver = () -> {
            for (Event event : events) {
                for (Object listener : listeners) {
                    event.invoke(listener);
                }
            }
        };
        if (Looper.myLooper() == handler.getLooper()) {
            deliver.run();
        } else {
            handler.post(deliver);
        }
    }

    public void sendEvent(int flag, Event event) {
        queueEvent(flag, event);
        flushEvents();
    }

    /** One event: invoke tells one listener. */
    public interface Event {
        void invoke(Object listener);
    }

    /** After this no event reaches a listener. */
    public void release() {
        released = true;
        listeners.clear();
        queued.clear();
    }
}
