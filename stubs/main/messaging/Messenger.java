// Stands in for Flutter's binary messenger: channel name to handler, and the Dart side's calls through it.
package messaging;

import java.util.HashMap;
import java.util.Map;

import channel.MethodCall;
import channel.MethodChannel.MethodCallHandler;

import reply.ReplyResult;

public final class Messenger {
    public final Map<String, MethodCallHandler> handlers = new HashMap<>();

    public void setMessageHandler(String channel, MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    /** Sends a call as the Dart side would; a channel with no handler answers notImplemented. */
    public ReplyResult send(String channel, MethodCall call) {
        ReplyResult reply = new ReplyResult();
        MethodCallHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
        } else {
            handler.onMethodCall(call, reply);
        }
        return reply;
    }
}
