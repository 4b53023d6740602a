// Stands in for the player engine's track group: tracks of one type.
package media;

public final class TrackGroup {
    public final int length;
    public final int type;
    public final TrackFormat[] formats;

    public TrackGroup(int type, TrackFormat... formats) {
        this.length = formats.length;
        this.type = type;
        this.formats = formats;
    }
}
