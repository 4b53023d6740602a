// Stands in for a library's subtitle sample: its cues with duration, start and end, in microseconds.
package text;

import cues.SubtitleCue;

import java.util.List;

public final class CuesWithTiming {
    public final long durationUs;
    public final long startTimeUs;
    public final List<SubtitleCue> cues;
    public final long endTimeUs;

    public CuesWithTiming(long durationUs, long startTimeUs, List<SubtitleCue> cues, long endTimeUs) {
        this.durationUs = durationUs;
        this.startTimeUs = startTimeUs;
        this.cues = cues;
        // Taken as given here, whereas the library derives the end time as start plus duration.
        this.endTimeUs = endTimeUs;
    }
}
