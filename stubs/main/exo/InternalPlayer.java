// Stands in for the player engine's playback thread: loads the media item and keeps what it is sent.
package exo;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.time.Clock;
import java.util.List;

import media.MediaItem;
import media.TrackGroup;
import source.MediaSourceFactoryImpl;
import util.ConditionVariable;
import util.MessageHandler;

public final class InternalPlayer implements Handler.Callback {
    public final Looper playbackLooper;
    public final MessageHandler messageHandler;
    public final Clock clock = Clock.systemUTC();
    public final long releaseTimeoutMs = 500;
    public boolean released;
    public Object audioAttributes;
    public float volume = 1f;
    private final PlayerImpl player;
    private final MediaSourceFactoryImpl mediaSourceFactory;

    InternalPlayer(PlayerImpl player, MediaSourceFactoryImpl mediaSourceFactory) {
        this.player = player;
        this.mediaSourceFactory = mediaSourceFactory;
        HandlerThread thread = new HandlerThread("ExoPlayer:Playback");
        thread.start();
        playbackLooper = thread.getLooper();
        messageHandler = new MessageHandler(new Handler(playbackLooper, this));
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0: // prepare: arg1 counts the loads, obj is the media item
                load(message.arg1, (MediaItem) message.obj);
                break;
            // The released field is left false here, while the library's playback thread marks
            // itself released on this message.
            case 7:
                ((ConditionVariable) message.obj).open();
                playbackLooper.quit();
                break;
            case 31:
                audioAttributes = message.obj;
                break;
            case 32:
                volume = (Float) message.obj;
                break;
            // Other messages are dropped here, while the library's playback thread handles many
            // more kinds.
            default:
                return false;
        }
        return true;
    }

    private void load(int loadCount, MediaItem mediaItem) {
        List<TrackGroup> groups = null;
        PlayerError error = null;
        try {
            groups = mediaSourceFactory.load(mediaItem);
        } catch (PlayerError e) {
            error = e;
        }
        List<TrackGroup> loaded = groups;
        PlayerError failure = error;
        player.playbackInfoUpdateHandler.post(() -> player.loaded(loadCount, loaded, failure));
    }
}
