// Stands in for a library's decoder output buffer.
package t;

public class i_2 {
    public long timeUs;
}
