// Stands in for the player engine's device info; this stand-in carries none.
package media;

public final class DeviceInfo {
}
