// Stands in for a library's codec lookup: the alternative MIME type of a format.
package codec;

import media.TrackFormat;

public final class CodecLookup {
    /** The MIME type that also decodes the format, or null. */
    public static String getAlternativeMimeType(TrackFormat format) {
        if ("audio/eac3-joc".equals(format.sampleMimeType)) {
            return "audio/eac3";
        }
        return "video/dolby-vision".equals(format.sampleMimeType) ? "video/hevc" : null;
    }
}
