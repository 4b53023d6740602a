// Stands in for a library reader whose caption outputs are p.
package x;

public final class c_2 {
    public final Object[] p;

    public c_2(O.L_2... outputs) {
        p = outputs;
    }
}
