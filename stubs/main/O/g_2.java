// Stands in for a library's time-to-sample converter.
package O;

public interface g_2 {
    long d(long timeUs);
}
