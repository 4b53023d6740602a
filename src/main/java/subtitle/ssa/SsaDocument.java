/*
 * Holds a width and height fixed at construction, a format and style set assigned after
 * construction, and five int-keyed sparse arrays created empty for callers to fill.
 */
package subtitle.ssa;

import android.util.SparseArray;

import display.StyleSet;

public final class SsaDocument {

    public final int width;

    public final int height;

    /**
     * Null until assigned; the constructor does not set it.
     */
    public SsaFormat format;

    public StyleSet styleSet;

    public final SparseArray fonts;

    public final SparseArray styles;

    public final SparseArray events;

    public final SparseArray pictures;

    public final SparseArray images;

    public SsaDocument(int width, int height) {
        this.width = width;
        this.height = height;
        this.fonts = new SparseArray();
        this.styles = new SparseArray();
        this.events = new SparseArray();
        this.pictures = new SparseArray();
        this.images = new SparseArray();
    }
}
