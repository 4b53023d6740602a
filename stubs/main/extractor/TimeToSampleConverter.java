// Stands in for a library's time-to-sample converter.
package extractor;

public interface TimeToSampleConverter {
    long getSampleIndex(long timeUs);
}
