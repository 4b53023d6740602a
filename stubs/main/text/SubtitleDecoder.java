// Stands in for a library's subtitle decoder: its free output buffers.
package text;

import java.util.ArrayList;
import java.util.List;

public final class SubtitleDecoder {
    public final List<SubtitleOutputBuffer> availableOutputBuffers = new ArrayList<>();
}
