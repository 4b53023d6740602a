// Stands in for the player engine's list of registered modules.
package media;

import java.util.HashSet;

public final class MediaLibraryInfo {
    public static final HashSet<String> registeredModules = new HashSet<>();
    public static String registeredModulesString = "";
}
