// Stands in for a library's owner of decoder output buffers.
package t;

public interface h_2 {
    void b(i_2 buffer);
}
