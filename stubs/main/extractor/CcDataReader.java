// Stands in for a library reader whose caption outputs are its outputs.
package extractor;

public final class CcDataReader {
    public final TrackOutput[] outputs;

    public CcDataReader(TrackOutput... outputs) {
        this.outputs = outputs;
    }
}
