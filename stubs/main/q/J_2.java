// Stands in for a library's clamps.
package q;

public final class J_2 {
    public static long j(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }

    public static float h(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }
}
