/*
 * Checks the device and screen channels that MainActivity registers, sending text calls through
 * DartSide and changing Robolectric shadows between calls.
 */
package com.ksiptv.ks_iptv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.Context;

import dart.DartSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    private String call(String call) {
        return DartSide.send(activity, call).toString();
    }

    @Test
    public void isTelevisionAnswersByUiModeOrLeanback() {
        // With neither the leanback feature nor a television UI mode, isTelevision is false; an
        // unknown method answers notImplemented.
        assertEquals("success false", call("ks_iptv/device isTelevision"));
        assertEquals("notImplemented", call("ks_iptv/device isPhone"));
        shadowOf(activity.getPackageManager()).setSystemFeature("android.software.leanback", true);
        assertEquals("success true", call("ks_iptv/device isTelevision"));
        // Turning leanback off again shows that UI mode type 4 alone is enough.
        shadowOf(activity.getPackageManager()).setSystemFeature("android.software.leanback", false);
        shadowOf((UiModeManager) activity.getSystemService(Context.UI_MODE_SERVICE)).setCurrentModeType(4);
        assertEquals("success true", call("ks_iptv/device isTelevision"));
    }

    @Test
    public void setKeepScreenOnSetsAndClearsTheWindowFlag() {
        assertEquals("success null", call("ks_iptv/screen setKeepScreenOn true"));
        // 128 is the keep-screen-on bit of the window flags, masked so that other flags don't
        // matter.
        assertEquals(128, activity.getWindow().getAttributes().flags & 128);
        assertEquals("success null", call("ks_iptv/screen setKeepScreenOn false"));
        assertEquals(0, activity.getWindow().getAttributes().flags & 128);
        assertEquals("notImplemented", call("ks_iptv/screen other"));
    }

    @Test
    public void setKeepScreenOnWithANonBooleanArgumentTurnsItOff() {
        call("ks_iptv/screen setKeepScreenOn true");
        // A non-boolean argument still answers success, but it clears the flag set just before.
        assertEquals("success null", call("ks_iptv/screen setKeepScreenOn yes"));
        assertEquals(0, activity.getWindow().getAttributes().flags & 128);
    }
}
