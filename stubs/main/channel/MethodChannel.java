// Stands in for Flutter's method channel: registers a call handler under a name on a messenger.
package channel;

import messaging.Messenger;

import reply.ReplyResult;

public final class MethodChannel {
    private final Messenger messenger;
    private final String name;

    public MethodChannel(Messenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        // The handler itself is stored; Flutter's channel wraps it to decode messages with its
        // codec.
        messenger.setMessageHandler(name, handler);
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, ReplyResult result);
    }
}
