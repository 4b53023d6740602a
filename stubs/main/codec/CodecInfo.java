// Stands in for a library's codec info: its MIME type and what it declares it can decode.
package codec;

import media.TrackFormat;

public final class CodecInfo {
    public final String mimeType;
    private final int maxWidth;
    private final int maxHeight;
    private final int maxBitrate;

    public CodecInfo(String mimeType, int maxWidth, int maxHeight, int maxBitrate) {
        this.mimeType = mimeType;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.maxBitrate = maxBitrate;
    }

    /** Whether the format's size is within what the codec declares. */
    public boolean supportsSize(TrackFormat format, boolean checkPerformance) {
        return format.width <= maxWidth && format.height <= maxHeight;
    }

    /** Whether the format's bitrate is within what the codec declares. */
    public boolean supportsBitrate(TrackFormat format) {
        return format.bitrate <= maxBitrate;
    }
}
