// Stands in for the player engine's logger.
package util;

import android.util.Log;

public final class Logger {
    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
