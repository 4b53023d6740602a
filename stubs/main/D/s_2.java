// Stands in for a library's codec info: its MIME type and what it declares it can decode.
package D;

import media.TrackFormat;

public final class s_2 {
    public final String b;
    private final int maxWidth;
    private final int maxHeight;
    private final int maxBitrate;

    public s_2(String mimeType, int maxWidth, int maxHeight, int maxBitrate) {
        b = mimeType;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.maxBitrate = maxBitrate;
    }

    /** Whether the format's size is within what the codec declares. */
    public boolean c(TrackFormat format, boolean checkPerformance) {
        return format.width <= maxWidth && format.height <= maxHeight;
    }

    /** Whether the format's bitrate is within what the codec declares. */
    public boolean d(TrackFormat format) {
        return format.bitrate <= maxBitrate;
    }
}
