// Stands in for a library's error consumer: keeps the last error handed to it.
package z;

public final class o_2 {
    public Exception error;

    public void e(Exception error) {
        this.error = error;
    }
}
