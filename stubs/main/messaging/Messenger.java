// Stands in for Flutter's binary messenger: channel name to handler, and the Dart side's calls through it.
package messaging;

import java.util.HashMap;
import java.util.Map;

import reply.ReplyResult;
import x1.k_2;
import z1.b_2;

public final class Messenger {
    public final Map<String, k_2> handlers = new HashMap<>();

    public void setMessageHandler(String channel, k_2 handler) {
        handlers.put(channel, handler);
    }

    /** Sends a call as the Dart side would; a channel with no handler answers notImplemented. */
    public ReplyResult send(String channel, b_2 call) {
        ReplyResult reply = new ReplyResult();
        k_2 handler = handlers.get(channel);
        if (handler == null) {
            reply.notImplemented();
        } else {
            handler.g(call, reply);
        }
        return reply;
    }
}
