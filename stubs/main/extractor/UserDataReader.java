// Stands in for a library reader whose caption outputs are its outputs.
package extractor;

public final class UserDataReader {
    public final Object[] outputs;

    public UserDataReader(TrackOutput... outputs) {
        this.outputs = outputs;
    }
}
