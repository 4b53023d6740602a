// Stands in for a library's cue encoder.
package text;

import cues.SubtitleCue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

public final class CueEncoder {
    /** The duration, the cue count, then each cue's text ("" for none). */
    public static byte[] encode(List<SubtitleCue> cues, long durationUs) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeLong(durationUs);
            out.writeInt(cues.size());
            for (SubtitleCue cue : cues) {
                // Only each cue's text survives here, whereas the library's encoder bundles every
                // cue's full layout and styling.
                out.writeUTF(cue.text == null ? "" : cue.text.toString());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
