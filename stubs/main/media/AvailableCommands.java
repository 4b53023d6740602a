// Stands in for the player engine's available commands; this stand-in carries none.
package media;

public final class AvailableCommands {
}
