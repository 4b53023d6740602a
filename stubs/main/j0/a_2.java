// Stands in for a library's subtitle sample: duration a, start b, cues c and end d, in microseconds.
package j0;

import cues.SubtitleCue;

import java.util.List;

public final class a_2 {
    public final long a;
    public final long b;
    public final List<SubtitleCue> c;
    public final long d;

    public a_2(long durationUs, long startUs, List<SubtitleCue> cues, long endUs) {
        a = durationUs;
        b = startUs;
        c = cues;
        d = endUs;
    }
}
