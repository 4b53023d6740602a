// Stands in for a library's consumer.
package q;

public interface i_2 {
    void accept(Object value);
}
