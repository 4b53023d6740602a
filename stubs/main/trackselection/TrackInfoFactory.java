// Stands in for a library's track-info factory.
package trackselection;

import com.google.common.collect.ImmutableList;

import media.TrackGroup;

public interface TrackInfoFactory {
    ImmutableList<TrackInfo> create(int rendererIndex, TrackGroup group, int[] support);
}
