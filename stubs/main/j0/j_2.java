// Stands in for a library's subtitle output buffer.
package j0;

import java.util.List;

public class j_2 extends t.i_2 {
    public List<?> cues;

    /** Clears the buffer for reuse. */
    public void h() {
        timeUs = 0;
        cues = null;
    }
}
