// Stands in for a library's caption-data consumer.
package r;

import q.B_2;

public interface w_2 {
    void h(long timeUs, B_2 data);
}
