// Stands in for a library's track output: keeps the samples written to it.
package O;

import java.util.ArrayList;
import java.util.List;

import j0.g_2;

public final class L_2 {
    public final List<g_2> samples = new ArrayList<>();
}
