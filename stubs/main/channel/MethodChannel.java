// Stands in for Flutter's method channel: registers a call handler under a name on a messenger.
package channel;

import messaging.Messenger;
import x1.k_2;

public final class MethodChannel {
    private final Messenger messenger;
    private final String name;

    public MethodChannel(Messenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(k_2 handler) {
        messenger.setMessageHandler(name, handler);
    }
}
