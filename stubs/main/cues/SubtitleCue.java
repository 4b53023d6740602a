// Stands in for the player engine's subtitle cue.
package cues;

public final class SubtitleCue {
    public final CharSequence text;

    public SubtitleCue(CharSequence text) {
        this.text = text;
    }
}
