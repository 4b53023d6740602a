// Stands in for the player engine's track group with each track's support and selection.
package media;

public final class TracksGroup {
    public final TrackGroup mediaTrackGroup;
    public final int length;
    public final int[] trackSupport;
    public final boolean[] trackSelected;

    public TracksGroup(TrackGroup mediaTrackGroup, int[] trackSupport) {
        this.mediaTrackGroup = mediaTrackGroup;
        this.length = mediaTrackGroup.length;
        this.trackSupport = trackSupport;
        // Always all false here, whereas the engine's track group is given each track's real
        // selection.
        this.trackSelected = new boolean[length];
    }

    public int getType() {
        return mediaTrackGroup.type;
    }

    public TrackGroup getMediaTrackGroup() {
        return mediaTrackGroup;
    }
}
