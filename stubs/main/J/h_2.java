// Stands in for a library's info on one track of a group.
package J;

import media.TrackGroup;

import trackselection.SelectorParameters;

public final class h_2 {
    public final int rendererIndex;
    public final TrackGroup group;
    public final int trackIndex;
    public final SelectorParameters parameters;
    public final int support;

    public h_2(int rendererIndex, TrackGroup group, int trackIndex, SelectorParameters parameters, int support) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.support = support;
    }
}
