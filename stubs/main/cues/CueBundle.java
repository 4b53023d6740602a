// Stands in for the player engine's cue group.
package cues;

import com.google.common.collect.ImmutableList;

public final class CueBundle {
    public final ImmutableList<SubtitleCue> cues;

    public CueBundle(ImmutableList<SubtitleCue> cues) {
        this.cues = cues;
    }
}
