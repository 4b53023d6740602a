// Stands in for a library's subtitle sample handler: d its samples, k its seek time, a writes to its output.
package j0;

import O.L_2;

import java.util.ArrayList;
import java.util.List;

public final class h_2 {
    public final List<g_2> d = new ArrayList<>();
    /** -9223372036854775807 when unset. */
    public long k = -9223372036854775807L;
    public final L_2 output = new L_2();

    public void a(g_2 sample) {
        output.samples.add(sample);
    }
}
