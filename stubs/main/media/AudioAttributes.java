// Stands in for the player engine's audio attributes.
package media;

public final class AudioAttributes {
    public final int contentType;
    public final int usage;

    public AudioAttributes(int contentType, int usage) {
        this.contentType = contentType;
        this.usage = usage;
    }

    /**
     * Only contentType and usage count here, while the library compares more fields.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof AudioAttributes
                && ((AudioAttributes) other).contentType == contentType && ((AudioAttributes) other).usage == usage;
    }

    @Override
    public int hashCode() {
        return 31 * contentType + usage;
    }
}
