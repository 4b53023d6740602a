// Stands in for a library's owner of decoder output buffers.
package decoder;

public interface OutputBufferOwner {
    void releaseOutputBuffer(OutputBuffer buffer);
}
