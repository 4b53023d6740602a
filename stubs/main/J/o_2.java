// Stands in for a library's track-info factory.
package J;

import com.google.common.collect.ImmutableList;

import n.d0_2;

public interface o_2 {
    ImmutableList<h_2> f(int rendererIndex, d0_2 group, int[] support);
}
