// Stands in for a library's error consumer: keeps the last error handed to it.
package util;

public final class ErrorConsumer {
    public Exception error;

    public void onError(Exception error) {
        this.error = error;
    }
}
