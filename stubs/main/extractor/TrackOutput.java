// Stands in for a library's track output: keeps the samples written to it.
package extractor;

import java.util.ArrayList;
import java.util.List;

import text.EncodedSample;

public final class TrackOutput {
    public final List<EncodedSample> samples = new ArrayList<>();
}
