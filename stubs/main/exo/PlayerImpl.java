// Stands in for the media player engine: keeps real state and reads the item's URL; it decodes and renders nothing.
package exo;

import analytics.AnalyticsCollector;
import analytics.AnalyticsCollectorImpl;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import app.player.CallbackDispatcher;

import bandwidth.BandwidthMeterImpl;

import com.google.common.collect.ImmutableList;

import java.util.Arrays;
import java.util.List;

import media.AudioAttributes;
import media.MediaItem;
import media.MediaMetadata;
import media.TrackFormat;
import media.TrackGroup;
import media.TrackSelectionOverride;
import media.TrackSelectionParameters;
import media.Tracks;
import media.TracksGroup;
import media.VideoSize;

import source.MediaSourceFactoryImpl;

import trackselection.SelectorParameters;
import trackselection.SelectorParametersBuilder;

import util.ListenerSet;
import util.MessageHandler;

public final class PlayerImpl {
    public boolean playerReleased;
    public AudioAttributes audioAttributes;
    public final ListenerSet listeners;
    public final InternalPlayer internalPlayer;
    public final AudioBecomingNoisyManager audioBecomingNoisyManager;
    public final LockManager wakeLockManager = new LockManager();
    public final LockManager wifiLockManager = new LockManager();
    public final MessageHandler playbackInfoUpdateHandler;
    public final AnalyticsCollector analyticsCollector;
    public final BandwidthMeterImpl bandwidthMeter = new BandwidthMeterImpl();
    public PlaybackSnapshot playbackInfo = new PlaybackSnapshot();
    public Surface ownedSurface;
    /** Volume, 0..1. */
    public float volume = 1f;
    public VideoSize videoSize = new VideoSize(0, 0, 1f);
    public MediaMetadata mediaMetadata = new MediaMetadata();
    private final Looper applicationLooper = Looper.myLooper();
    private SelectorParameters trackSelectionParameters =
            new SelectorParameters(new SelectorParametersBuilder(null));
    private Tracks tracks = new Tracks(ImmutableList.of());
    private MediaItem mediaItem;
    private Object videoOutput;
    private int surfaceWidth;
    private int surfaceHeight;
    private boolean playWhenReady;
    private long stateSinceMs;
    private int loadCount;

    public PlayerImpl(PlayerBuilder builder) {
        listeners = new ListenerSet(applicationLooper);
        internalPlayer = new InternalPlayer(this, (MediaSourceFactoryImpl) builder.mediaSourceFactorySupplier.get());
        audioBecomingNoisyManager = new AudioBecomingNoisyManager(builder.context, this);
        playbackInfoUpdateHandler = new MessageHandler(new Handler(applicationLooper));
        analyticsCollector = new AnalyticsCollectorImpl(new MessageHandler(new Handler(applicationLooper)));
        bandwidthMeter.eventDispatcher.addListener(analyticsCollector);
    }

    /**
     * This stub always throws, while the library can be set to only log a warning.
     */
    public void verifyApplicationThread() {
        if (Looper.myLooper() != applicationLooper) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    public static PlaybackSnapshot maskPlaybackState(PlaybackSnapshot playbackInfo, int playbackState) {
        PlaybackSnapshot copy = playbackInfo.copy();
        copy.playbackState = playbackState;
        return copy;
    }

    /**
     * Only stores the output, while the library also hands it to the video renderers.
     */
    public void setVideoOutputInternal(Object videoOutput) {
        this.videoOutput = videoOutput;
    }

    /**
     * Stores the size without telling listeners, while the library sends a surface-size event when
     * it changes.
     */
    public void maybeNotifySurfaceSizeChanged(int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
    }

    /** No renderer takes messages in this stand-in. */
    public void sendRendererMessage(int trackType, int messageType, Object payload) {
    }

    public SelectorParameters getTrackSelectionParameters() {
        return trackSelectionParameters;
    }

    /**
     * Sends the event even when the parameters equal the current ones, which the library skips. It
     * also throws ClassCastException for parameters that are not SelectorParameters.
     */
    public void setTrackSelectionParameters(TrackSelectionParameters parameters) {
        verifyApplicationThread();
        trackSelectionParameters = (SelectorParameters) parameters;
        select();
        listeners.sendEvent(19, new CallbackDispatcher(2, parameters));
    }

    public Tracks getCurrentTracks() {
        return tracks;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    /**
     * The reason is ignored and no listener hears of the change, while the library reports
     * play-when-ready and playback-state changes.
     */
    public void setPlayWhenReady(int reason, boolean playWhenReady) {
        update(getPlaybackState(), playWhenReady);
    }

    /** Sets the media item; a player that is not idle loads it at once. */
    public void setMediaItem(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
        if (getPlaybackState() != 1) {
            load();
        }
    }

    /** Prepares an idle player. */
    public void prepare() {
        if (getPlaybackState() == 1) {
            load();
        }
    }

    public int getPlaybackState() {
        return playbackInfo.playbackState;
    }

    /** Position in ms; it advances with the clock while ready and playing. */
    public long getCurrentPosition() {
        long running = getPlaybackState() == 3 && playWhenReady ? internalPlayer.clock.millis() - stateSinceMs : 0;
        return playbackInfo.positionUs / 1000 + running;
    }

    /** Duration in ms; this stand-in reads no media, so it is unknown. */
    public long getDuration() {
        return -9223372036854775807L;
    }

    private void update(int playbackState, boolean playWhenReady) {
        playbackInfo.positionUs = getCurrentPosition() * 1000;
        stateSinceMs = internalPlayer.clock.millis();
        playbackInfo.playbackState = playbackState;
        this.playWhenReady = playWhenReady;
    }

    private void load() {
        loadCount++;
        tracks = new Tracks(ImmutableList.of());
        select();
        playbackInfo.playbackError = null;
        playbackInfo.positionUs = 0;
        update(2, playWhenReady);
        internalPlayer.messageHandler.handler.obtainMessage(0, loadCount, 0, mediaItem).sendToTarget();
    }

    /** On the app thread, what the playback thread loaded: track groups, or the error. */
    void loaded(int count, List<TrackGroup> groups, PlayerError error) {
        if (playerReleased || count != loadCount) {
            return;
        }
        playbackInfo.playbackError = error;
        if (error == null) {
            ImmutableList.Builder<TracksGroup> builder = ImmutableList.builder();
            for (TrackGroup group : groups) {
                int[] support = new int[group.length];
                // Every track gets the same support value, without asking any renderer.
                Arrays.fill(support, 4);
                builder.add(new TracksGroup(group, support));
            }
            tracks = new Tracks(builder.build());
            select();
        }
        update(error == null ? 3 : 1, playWhenReady);
    }

    /**
     * A fixed rule stands in for the library's track selector. Disabled types get nothing, and an
     * override picks its one index. Video selects every track, or only the highest bitrate when
     * forceHighestSupportedBitrate is set. Audio selects its first track, and other types select
     * none. The video size is that of the largest selected video track, or 0 by 0.
     */
    private void select() {
        TrackFormat largest = null;
        for (TracksGroup group : tracks.groups) {
            int type = group.getType();
            TrackFormat[] formats = group.mediaTrackGroup.formats;
            TrackSelectionOverride override = trackSelectionParameters.overrides.get(type);
            int highest = 0;
            for (int i = 1; i < group.length; i++) {
                highest = formats[i].bitrate > formats[highest].bitrate ? i : highest;
            }
            for (int i = 0; i < group.length; i++) {
                boolean selected;
                if (trackSelectionParameters.disabledTrackTypes.contains(type)) {
                    selected = false;
                } else if (override != null && override.mediaTrackGroup == group.mediaTrackGroup) {
                    selected = override.trackIndex == i;
                } else if (type == 2) {
                    selected = !trackSelectionParameters.forceHighestSupportedBitrate || i == highest;
                } else {
                    selected = type == 1 && i == 0;
                }
                group.trackSelected[i] = selected;
                if (selected && type == 2
                        && (largest == null || formats[i].width * formats[i].height > largest.width * largest.height)) {
                    largest = formats[i];
                }
            }
        }
        int width = largest == null ? 0 : largest.width;
        int height = largest == null ? 0 : largest.height;
        if (width != videoSize.width || height != videoSize.height) {
            videoSize = new VideoSize(width, height, 1f);
            listeners.sendEvent(25, new CallbackDispatcher(7, videoSize));
        }
    }
}
