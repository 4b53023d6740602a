// Stands in for a library's info on one track of a group.
package J;

import n.d0_2;

import trackselection.SelectorParameters;

public final class h_2 {
    public final int rendererIndex;
    public final d0_2 group;
    public final int trackIndex;
    public final SelectorParameters parameters;
    public final int support;

    public h_2(int rendererIndex, d0_2 group, int trackIndex, SelectorParameters parameters, int support) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.parameters = parameters;
        this.support = support;
    }
}
