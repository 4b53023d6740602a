// Stands in for the player engine's track group with each track's support and selection.
package media;

import n.d0_2;

public final class TracksGroup {
    public final d0_2 mediaTrackGroup;
    public final int length;
    public final int[] trackSupport;
    public final boolean[] trackSelected;

    public TracksGroup(d0_2 mediaTrackGroup, int[] trackSupport) {
        this.mediaTrackGroup = mediaTrackGroup;
        this.length = mediaTrackGroup.a;
        this.trackSupport = trackSupport;
        this.trackSelected = new boolean[length];
    }

    public int getType() {
        return mediaTrackGroup.type;
    }

    public d0_2 getMediaTrackGroup() {
        return mediaTrackGroup;
    }
}
