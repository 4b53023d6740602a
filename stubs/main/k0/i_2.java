// Stands in for a library's subtitle decoder: b holds its free output buffers.
package k0;

import java.util.ArrayList;
import java.util.List;

public final class i_2 {
    public final List<j0.j_2> b = new ArrayList<>();
}
