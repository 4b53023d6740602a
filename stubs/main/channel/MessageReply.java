// Stands in for Flutter's reply callback of a message sent to Dart.
package channel;

public interface MessageReply {
    void reply(Object reply);
}
