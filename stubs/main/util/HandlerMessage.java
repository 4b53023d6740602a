// Stands in for the player engine's message holder.
package util;

import android.os.Message;

public final class HandlerMessage {
    public Message message;

    public void sendToTarget() {
        message.sendToTarget();
    }
}
