// Stands in for a library's info on one track of a group.
package trackselection;

import media.TrackGroup;


public final class TrackInfo {
    public final int rendererIndex;
    public final TrackGroup group;
    public final int trackIndex;
    public final SelectorParameters parameters;
    public final int support;

    public TrackInfo(int rendererIndex, TrackGroup group, int trackIndex, SelectorParameters parameters, int support) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.support = support;
    }
}
