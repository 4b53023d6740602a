// Stands in for a library's null checks on values about to be cast.
package B1;

public final class b_2 {
    public static void D(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void z(Object value) {
        D(value);
    }
}
