// Stands in for the player engine's position info; this stand-in carries none.
package media;

public final class PositionInfo {
}
