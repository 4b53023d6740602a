// Stands in for the player engine's track format.
package media;

public final class TrackFormat {
    public final int width;
    public final int height;
    public final int bitrate;
    public final String label;
    public final String language;
    public final String sampleMimeType;

    public TrackFormat(int width, int height, int bitrate, String label, String language, String sampleMimeType) {
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.label = label;
        this.language = language;
        this.sampleMimeType = sampleMimeType;
    }
}
