// Stands in for the player engine's current tracks.
package media;

import com.google.common.collect.ImmutableList;

public final class Tracks {
    public final ImmutableList<TracksGroup> groups;

    public Tracks(ImmutableList<TracksGroup> groups) {
        this.groups = groups;
    }

    public ImmutableList<TracksGroup> getGroups() {
        return groups;
    }
}
