// Stands in for a library's two-argument callback.
package q;

public interface c_2 {
    void a(Object first, Object second);
}
