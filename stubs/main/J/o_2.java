// Stands in for a library's track-info factory.
package J;

import com.google.common.collect.ImmutableList;

import media.TrackGroup;

public interface o_2 {
    ImmutableList<h_2> f(int rendererIndex, TrackGroup group, int[] support);
}
