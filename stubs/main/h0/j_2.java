// Stands in for a library reader whose caption outputs are K.
package h0;

import O.L_2;

public final class j_2 {
    public final L_2[] K;

    public j_2(L_2... outputs) {
        K = outputs;
    }
}
