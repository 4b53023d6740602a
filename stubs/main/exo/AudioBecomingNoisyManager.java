// Stands in for the player engine's audio-becoming-noisy manager: while enabled, that broadcast pauses play.
package exo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class AudioBecomingNoisyManager extends BroadcastReceiver {
    private final Context context;
    private final PlayerImpl player;
    private boolean enabled;

    AudioBecomingNoisyManager(Context context, PlayerImpl player) {
        this.context = context;
        this.player = player;
    }

    public void setEnabled(boolean enabled) {
        if (enabled && !this.enabled) {
            context.registerReceiver(this, new IntentFilter("android.media.AUDIO_BECOMING_NOISY"));
        } else if (!enabled && this.enabled) {
            context.unregisterReceiver(this);
        }
        this.enabled = enabled;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent's action is not checked here, while the library's receiver acts only on the
        // noisy action.
        player.setPlayWhenReady(3, false);
    }
}
