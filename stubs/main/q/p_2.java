// Stands in for the player engine's listener event: c tells one listener.
package q;

public interface p_2 {
    void c(Object listener);
}
