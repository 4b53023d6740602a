// Stands in for a library reader whose caption outputs are b.
package t0;


public final class L_2 {
    public final O.L_2[] b;

    public L_2(O.L_2... outputs) {
        b = outputs;
    }
}
