// Stands in for the player engine's override: one track of a group.
package media;

import n.d0_2;

public final class TrackSelectionOverride {
    public final d0_2 mediaTrackGroup;
    public final int trackIndex;

    public TrackSelectionOverride(d0_2 mediaTrackGroup, int trackIndex) {
        this.mediaTrackGroup = mediaTrackGroup;
        this.trackIndex = trackIndex;
    }
}
