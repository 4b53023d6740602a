// Stands in for the response handler of a key event sent to Dart: keeps whether Dart handled it.
package channel;

public class KeyEventResponseHandler {
    public Boolean handled;

    public void onFrameworkResponse(boolean handled) {
        this.handled = handled;
    }
}
