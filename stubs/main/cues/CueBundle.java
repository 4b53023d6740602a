// Stands in for the player engine's cue group.
package cues;

import collect.ImmutableSequence;

import com.google.common.collect.ImmutableList;

public final class CueBundle extends ImmutableSequence {
    public static final CueBundle EMPTY = new CueBundle(ImmutableList.of());

    public final ImmutableList<SubtitleCue> cues;

    public CueBundle(ImmutableList<SubtitleCue> cues) {
        this.cues = cues;
    }
}
