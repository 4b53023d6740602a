/*
 * Holds an index, a bold flag and two byte arrays; the arrays are stored by reference, not copied.
 */
package subtitle.ssa;

public final class SsaFontData {

    public final int index;

    public final boolean bold;

    public final byte[] data;

    public final byte[] extra;

    public SsaFontData(int index, boolean bold, byte[] data, byte[] extra) {
        this.index = index;
        this.bold = bold;
        this.data = data;
        this.extra = extra;
    }
}
