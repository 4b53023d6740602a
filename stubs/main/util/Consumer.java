// Stands in for a library's consumer.
package util;

public interface Consumer {
    void accept(Object value);
}
