// Stands in for Flutter's reply to a method call: keeps the answer for the Dart side.
package reply;

import messaging.MethodResult;

public final class ReplyResult implements MethodResult {
    /** "success", "error" or "notImplemented"; null until answered. */
    public String kind;
    public Object value;
    public String code;
    public String message;

    @Override
    public void success(Object result) {
        // A later answer overwrites this one here, whereas Flutter throws IllegalStateException
        // when a reply is submitted twice.
        kind = "success";
        value = result;
    }

    @Override
    public void error(String code, String message, Object details) {
        kind = "error";
        this.code = code;
        this.message = message;
        value = details;
    }

    @Override
    public void notImplemented() {
        kind = "notImplemented";
    }

    @Override
    public String toString() {
        return "error".equals(kind) ? "error " + code + " " + message
                : "success".equals(kind) ? "success " + value : String.valueOf(kind);
    }
}
