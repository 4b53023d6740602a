// Stands in for a library's caption-data consumer.
package extractor;

import util.ParsableByteArray;

public interface CaptionConsumer {
    void consume(long timeUs, ParsableByteArray data);
}
