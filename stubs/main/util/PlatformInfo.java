// Stands in for the player engine's device description.
package util;

import android.os.Build;

public final class PlatformInfo {
    public static final String DEVICE_DEBUG_INFO =
            Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;
}
