// Stands in for the player engine's metadata; this stand-in carries none.
package media;

public final class Metadata {
}
