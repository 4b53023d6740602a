// Stands in for the player engine's handler wrapper.
package util;

import android.os.Handler;

public final class MessageHandler {
    public final Handler handler;

    public MessageHandler(Handler handler) {
        this.handler = handler;
    }

    /** A message holder with no message yet. */
    public static HandlerMessage obtainSystemMessage() {
        return new HandlerMessage();
    }

    public HandlerMessage obtainMessage(int what, Object obj) {
        HandlerMessage message = new HandlerMessage();
        message.message = handler.obtainMessage(what, obj);
        return message;
    }

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }
}
