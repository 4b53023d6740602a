// Stands in for a library's stream info: sample rate e and total samples j.
package O;

public final class y_2 {
    public final int e;
    public final long j;

    public y_2(int sampleRate, long totalSamples) {
        e = sampleRate;
        j = totalSamples;
    }
}
