// Stands in for a library's caption-data writer: the payload goes to each output as a sample.
package extractor;

import java.util.Arrays;

import text.EncodedSample;

import util.ParsableByteArray;

public final class CaptionWriter {
    public static void consume(long timeUs, ParsableByteArray data, TrackOutput[] outputs) {
        // Here consume writes the data unparsed, while the library first finds cc_data in SEI
        // messages.
        consumeCcData(timeUs, data, outputs);
    }

    /** Writes the bytes between data's position and limit to each output as a sample at timeUs. */
    public static void consumeCcData(long timeUs, ParsableByteArray data, TrackOutput[] outputs) {
        byte[] payload = Arrays.copyOfRange(data.data, data.position, data.limit);
        for (TrackOutput output : outputs) {
            output.samples.add(new EncodedSample(timeUs, payload));
        }
        data.position = data.limit;
    }
}
