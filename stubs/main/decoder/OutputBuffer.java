// Stands in for a library's decoder output buffer.
package decoder;

public class OutputBuffer {
    public long timeUs;
}
