// Stands in for a library's codec scoring callback.
package D;

public interface E_2 {
    int e(Object candidate);
}
