// Stands in for the player engine's string of registered modules.
package media;

public final class MediaLibraryInfo {
    public static String registeredModulesString = "";
}
