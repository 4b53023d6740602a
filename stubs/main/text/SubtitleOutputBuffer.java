// Stands in for a library's subtitle output buffer.
package text;

import decoder.OutputBuffer;

import java.util.List;

public class SubtitleOutputBuffer extends OutputBuffer {
    public List<?> cues;

    /** Clears the buffer for reuse. */
    public void clear() {
        timeUs = 0;
        cues = null;
    }
}
