// Stands in for a library's caption-data writer: the payload goes to each output as a sample.
package U1;

import O.L_2;

import j0.g_2;

import java.util.Arrays;

import q.B_2;

public final class x_2 {
    public static void l(long timeUs, B_2 data, L_2[] outputs) {
        m(timeUs, data, outputs);
    }

    /** Writes the bytes between data's position and limit to each output as a sample at timeUs. */
    public static void m(long timeUs, B_2 data, L_2[] outputs) {
        byte[] payload = Arrays.copyOfRange(data.data, data.position, data.limit);
        for (L_2 output : outputs) {
            output.samples.add(new g_2(timeUs, payload));
        }
        data.position = data.limit;
    }
}
