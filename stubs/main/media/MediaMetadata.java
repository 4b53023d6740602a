// Stands in for the player engine's media metadata; this stand-in carries none.
package media;

public final class MediaMetadata {
}
