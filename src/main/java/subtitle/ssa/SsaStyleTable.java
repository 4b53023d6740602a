/*
 * Holds a count together with three int arrays, stored by reference exactly as passed to the
 * constructor.
 */
package subtitle.ssa;

public final class SsaStyleTable {

    public final int count;

    public final int[] primaryIndices;

    public final int[] secondaryIndices;

    public final int[] outlineIndices;

    public SsaStyleTable(int count, int[] primaryIndices, int[] secondaryIndices, int[] outlineIndices) {
        this.count = count;
        this.primaryIndices = primaryIndices;
        this.secondaryIndices = secondaryIndices;
        this.outlineIndices = outlineIndices;
    }
}
