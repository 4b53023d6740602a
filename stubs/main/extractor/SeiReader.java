// Stands in for a library reader whose caption outputs are its outputs.
package extractor;

public final class SeiReader {
    public final TrackOutput[] outputs;

    public SeiReader(TrackOutput... outputs) {
        this.outputs = outputs;
    }
}
