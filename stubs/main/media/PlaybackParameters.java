// Stands in for the player engine's playback parameters; this stand-in carries none.
package media;

public final class PlaybackParameters {
}
