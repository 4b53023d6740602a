// Stands in for a library's subtitle sample handler: its samples, its seek time, and its output.
package text;

import extractor.TrackOutput;

import java.util.ArrayList;
import java.util.List;

public final class SubtitleSampleHandler {
    public final List<EncodedSample> samples = new ArrayList<>();
    /** -9223372036854775807 when unset. */
    public long seekTimeUs = -9223372036854775807L;
    public final TrackOutput output = new TrackOutput();

    public void writeToOutput(EncodedSample sample) {
        output.samples.add(sample);
    }
}
