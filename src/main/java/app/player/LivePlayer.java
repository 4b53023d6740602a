/*
 * Owns one playback engine and the Flutter surface texture it renders into, and rebuilds both on
 * each initialize call. initialize first tears down the previous instance through release. It then
 * creates a texture, a surface, an HTTP data source with redirects and timeouts, and a player
 * whose track selection ignores size limits. It also registers a listener that writes aspect ratio
 * and subtitle text back into this object. release shuts the engine down, waiting a bounded time
 * for its internal thread, then frees the surface and texture and nulls the fields it freed.
 * selectTrack and buildTrackList share a "groupIndex:trackIndex" id format, so an entry listed by
 * one can be passed to the other.
 */
package app.player;

import analytics.AnalyticsCollector;
import analytics.AnalyticsCollectorImpl;

import android.content.Context;
import android.view.Surface;

import channel.MethodChannel;

import checks.Assertions;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import com.ksiptv.ks_iptv.MainActivity;

import datasource.HttpDataSourceFactory;

import dispatch.ListenerCall;

import engine.EngineBinding;

import exo.EngineRunnable;
import exo.InternalPlayer;
import exo.PlaybackSnapshot;
import exo.PlayerBuilder;
import exo.PlayerImpl;
import exo.RenderersFactoryImpl;
import exo.ValueSupplier;

import extractor.ExtractorsFactoryImpl;

import kotlin.jvm.internal.Intrinsics;

import io.flutter.embedding.engine.renderer.SurfaceTextureWrapper;
import io.flutter.embedding.engine.renderer.SurfaceTextureRegistryEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import media.AudioAttributes;
import media.MediaLibraryInfo;
import media.TrackFormat;
import media.TrackSelectionOverride;
import media.TrackSelectionParametersBuilder;
import media.TracksGroup;

import source.MediaSourceFactoryImpl;

import kotlin.text.StringsKt;

import trackselection.SelectorParameters;
import trackselection.SelectorParametersBuilder;

import kotlin.Pair;

import util.ConditionVariable;
import util.HandlerMessage;
import util.ListenerSet;
import util.Logger;
import util.MessageHandler;
import util.PlatformInfo;

/**
 * Live-TV player bound to one Flutter texture.
 */
public final class LivePlayer {
    public final Context context;
    public final EngineBinding registrar;
    public final MethodChannel channel;

    /**
     * Null before the first initialize and after release; replaced on each initialize.
     */
    public PlayerImpl player;
    public Surface surface;
    public SurfaceTextureRegistryEntry surfaceProducer;
    /**
     * Incremented once per initialize and returned as "id". Since it starts at 0, the first id is
     * 1, and each later player gets a larger number.
     */
    public long textureCounter;

    /**
     * Width-to-height ratio. It starts at 16/9 (about 1.778) and is overwritten by the listener
     * once the stream reports a nonzero video size.
     */
    public double aspectRatio;
    /**
     * Newline-joined text of the current cues; empty until the first cue event.
     */
    public String subtitleText;
    public String qualityLevel;

    public LivePlayer(
        MainActivity context,
        EngineBinding registrar
    ) {
        this.context = context;
        this.registrar = registrar;

        // Incoming calls on this channel go to the dispatcher set below, which is given this
        // instance.
        this.channel = new MethodChannel(
        registrar.dartExecutor.binaryMessenger, "ks_iptv/legacy_live");

        this.aspectRatio = 16.0 / 9.0;

        this.subtitleText = "";

        this.qualityLevel = "best";

        CallbackDispatcher callback =
        new CallbackDispatcher(2, this);

        this.channel.setMethodCallHandler(callback);
    }

    public final Map initialize() {
        // Tears down any previous player, surface and texture first. Without this, their fields
        // would be overwritten below and the old objects would stay alive with nothing left to
        // release them.
        this.release();

        this.textureCounter++;

        SurfaceTextureRegistryEntry surfaceProducer =
                this.registrar.renderer.createSurfaceTexture();

        this.surfaceProducer = surfaceProducer;

        SurfaceTextureWrapper surfaceTextureWrapper =
            surfaceProducer.textureWrapper;

        // Initial buffer size; the listener resizes it to the real video size once one is
        // reported.
        surfaceTextureWrapper.surfaceTexture()
            .setDefaultBufferSize(1280, 720);

        Context context = this.context;

        this.surface =
            new Surface(
                surfaceTextureWrapper.surfaceTexture());

        HttpDataSourceFactory dataSourceFactory =
                new HttpDataSourceFactory();

        // Follows redirects that switch between http and https; a connection waits at most 15 s
        // and each read at most 20 s.
        dataSourceFactory.allowCrossProtocolRedirects = true;

        dataSourceFactory.connectTimeoutMs = 15000;

        dataSourceFactory.readTimeoutMs = 20000;

        dataSourceFactory.userAgent =
                "DEMO-STREAM-PLAYER/1.2.8";

        RenderersFactoryImpl
            renderersFactory =
                new RenderersFactoryImpl(context);

        // Decoder fallback lets another decoder be tried when the first one fails to initialise.
        renderersFactory.enableDecoderFallback = true;

        renderersFactory.extensionRendererMode = 2;

        PlayerBuilder playerBuilder =
            new PlayerBuilder(
                context,
                renderersFactory);

        MediaSourceFactoryImpl defaultMediaSourceFactory =
            new MediaSourceFactoryImpl(dataSourceFactory,
                new ExtractorsFactoryImpl());

        // The builder may only be configured before it is built. A builder that has already been
        // built makes checkState throw here.
        Assertions.checkState(!playerBuilder.buildCalled);

		// Supplies the media source factory that reads through the HTTP data source configured
		// above.
		playerBuilder.mediaSourceFactorySupplier = new ValueSupplier(0, defaultMediaSourceFactory);

        Assertions.checkState(!playerBuilder.buildCalled);

        // Marking the builder as built blocks any further configuration of it.
        playerBuilder.buildCalled = true;

        PlayerImpl player =
                new PlayerImpl(playerBuilder);

        this.player = player;

        SelectorParameters trackParameters = player.getTrackSelectionParameters();

        SelectorParametersBuilder trackBuilder =
                new SelectorParametersBuilder(trackParameters);

        // Removes video size and viewport limits and forces the highest supported bitrate, so
        // screen or window size does not cap selection. The result is applied as a new parameters
        // object.
        trackBuilder.clearVideoSizeConstraints();

        trackBuilder.clearViewportSizeConstraints();

        trackBuilder.forceHighestSupportedBitrate = true;

        player.setTrackSelectionParameters(new SelectorParameters(trackBuilder));

        Surface surface = this.surface;

        // The surface is attached on the application thread. this.surface was just created, so it
        // is never null here and the size reported below is always -1 by -1.
        player.verifyApplicationThread();

        player.setVideoOutputInternal(surface);

        int surfaceSize =
                surface == null ? 0 : -1;

        player.maybeNotifySurfaceSizeChanged(surfaceSize, surfaceSize);

        AudioAttributes audioAttributes =
                new AudioAttributes(3, 1);

        player.verifyApplicationThread();

        // Audio setup runs only on a player that has not been released.
        if (!player.playerReleased) {
            // The attributes are stored and forwarded only when they differ from the current ones.
            // Listener events are queued, not sent, until the flush below.
            if (!Objects.equals(
                    player.audioAttributes,
                    audioAttributes)
            ) {
                player.audioAttributes = audioAttributes;

                player.sendRendererMessage(
                        1,
                        3,
                        audioAttributes);

                ListenerSet listeners =
                    player.listeners;

                CallbackDispatcher callback =
                    new CallbackDispatcher(
                            1,
                            audioAttributes);

                listeners.queueEvent(20, callback);
            }

            // Runs whether or not the attributes changed, passing the current attributes to the
            // internal player through its message handler.
            AudioAttributes currentAudioAttributes =
                    player.audioAttributes;

            MessageHandler messageQueue =
                    player.internalPlayer.messageHandler;

            HandlerMessage message =
                    MessageHandler.obtainSystemMessage();

            message.message =
                messageQueue.handler.obtainMessage(
                        31,
                        1,
                        0,
                        currentAudioAttributes);

            message.sendToTarget();

            ListenerSet listeners =
                player.listeners;

            // Delivers the events queued above in one batch.
            listeners.flushEvents();
        }

        player.verifyApplicationThread();

        if (!player.playerReleased) {
            player.audioBecomingNoisyManager.setEnabled(true);
        }

        // The listener gets the texture entry so it can resize the buffer to the video size, and
        // it writes aspect ratio and subtitle text into this object.
        player.listeners.add(
            new PlayerListener(
                this,
                surfaceProducer));

        Pair idEntry =
            new Pair(
                "id",
                Long.valueOf(textureCounter));

        Pair textureIdEntry =
            new Pair(
                "textureId",
                Long.valueOf(
                        surfaceProducer.id));

        // Returns {id, textureId}; for example, the second initialize call returns id 2 together
        // with the id of the texture created in that call.
        return MapsKt.mapOf(
                idEntry,
                textureIdEntry);
    }

    /**
     * Can be called when nothing is initialized. Each freed object has its field set to null, so a
     * second call in a row does nothing.
     */
    public final void release() {
        PlayerImpl player = this.player;

        if (player != null) {
            // The log line identifies the player instance by its identity hash, followed by device
            // info and the registered module string.
            StringBuilder message =
                    new StringBuilder();

            message.append("Release ");

            message.append(
                Integer.toHexString(
                    System.identityHashCode(
                            player)));

            message.append(
                    " [AndroidXMedia3/1.8.0] [");

            message.append(PlatformInfo.DEVICE_DEBUG_INFO);

            message.append("] [");

            String version;

            // Reads the registered module string under the class lock.
            synchronized (MediaLibraryInfo.class) {
                version = MediaLibraryInfo.registeredModulesString;
            }

            message.append(version);

            message.append("]");

            String stringMessage =
                    message.toString();

            Logger.info(
                "ExoPlayerImpl",
                stringMessage);

            player.verifyApplicationThread();

            // Stops the noisy-audio handling and drops the wake and wifi locks before shutting
            // down the internal player.
            player.audioBecomingNoisyManager.setEnabled(false);

            player.wakeLockManager.setStayAwake(false);

            player.wifiLockManager.setStayAwake(false);

            InternalPlayer internalPlayer = player.internalPlayer;

            // The release message is sent only if the internal player is not yet marked released
            // and its playback thread is still running. Marking it released first stops a second
            // attempt.
            if (!internalPlayer.released) {
                boolean isAlive;

                Thread thread = internalPlayer.playbackLooper.getThread();

                isAlive = thread.isAlive();

                if (isAlive) {
                    internalPlayer.released = true;

                    ConditionVariable releaseCondition =
                        new ConditionVariable(internalPlayer.clock);

                    HandlerMessage releaseMessage =
                        internalPlayer.messageHandler.obtainMessage(7, releaseCondition);

                    releaseMessage.sendToTarget();

                    // Blocks, ignoring interrupts, until the playback thread signals the condition
                    // or the release timeout passes. On timeout an error event is sent to the
                    // listeners, which is why the listeners are released only after this step.
                    boolean released =
                        releaseCondition.blockUninterruptible(internalPlayer.releaseTimeoutMs);

                    if (!released) {
                        ListenerSet listeners = player.listeners;

						ListenerCall errorEvent = new ListenerCall(2);

						listeners.sendEvent(10, errorEvent);
                    }
                }
            }

            // Clears the listener set and pending playback-info callbacks, then detaches analytics
            // from the bandwidth meter.
            player.listeners.release();

            player.playbackInfoUpdateHandler.handler.removeCallbacksAndMessages(null);

            AnalyticsCollector analyticsCollector = player.analyticsCollector;

            player.bandwidthMeter.eventDispatcher.removeListener(analyticsCollector);

            PlaybackSnapshot thisPlaybackInfo =
                    player.playbackInfo;

            // A snapshot taken while sleeping for offload first gets an estimated position.
            if (thisPlaybackInfo.sleepingForOffload) {
                PlaybackSnapshot copy =
                    thisPlaybackInfo.copyWithEstimatedPosition();

                player.playbackInfo = copy;
            }

            // The final snapshot is masked with state 1, its loading period is set to the playing
            // period, its buffered position to the current position, and its total buffered
            // duration to 0.
            PlaybackSnapshot maskedPlaybackInfo =
                PlayerImpl.maskPlaybackState(
                    player.playbackInfo,
                    1);

            player.playbackInfo = maskedPlaybackInfo;

            PlaybackSnapshot playbackInfoForRemainder =
                maskedPlaybackInfo.copyWithLoadingMediaPeriodId(maskedPlaybackInfo.periodId);

            player.playbackInfo = playbackInfoForRemainder;

            playbackInfoForRemainder.bufferedPositionUs =
            playbackInfoForRemainder.positionUs;

            player.playbackInfo.totalBufferedDurationUs = 0L;

            AnalyticsCollectorImpl defaultAnalyticsCollector =
                    (AnalyticsCollectorImpl) player.analyticsCollector;

            MessageHandler analyticsHandler =
                    defaultAnalyticsCollector.messageHandler;

            Assertions.checkStateNotNull(analyticsHandler);

            // The analytics handler must exist; the collector's own release work is posted to it
            // rather than run here.
            analyticsHandler.post(
                new EngineRunnable(
                        7,
                        defaultAnalyticsCollector));

            // A surface the player created for itself is released and forgotten; the surface this
            // class owns is released separately below.
            Surface instanceSurface =
                    player.ownedSurface;

            if (instanceSurface != null) {
                instanceSurface.release();

                player.ownedSurface = null;
            }

            // Set only after all the teardown steps above.
            player.playerReleased = true;
        }

        // These three fields are cleared even when no player existed, so a half-initialized state
        // is also torn down.
        this.player = null;

        Surface surface = this.surface;

        if (surface != null) {
            surface.release();
        }

        this.surface = null;

        SurfaceTextureRegistryEntry surfaceProducer = this.surfaceProducer;

        if (surfaceProducer != null) {
            surfaceProducer.release();
        }

        this.surfaceProducer = null;
    }

    /**
     * Accepts "auto", "no" or "groupIndex:trackIndex" for one track type. Every case first clears
     * the existing overrides of that type; "no" also disables the type and any other value enables
     * it. The new parameters are applied only at the end, so a rejected selection leaves the
     * player unchanged.
     */
    public static void selectTrack(
        PlayerImpl player,
        int trackType,
        String selection
    ) {
        TrackSelectionParametersBuilder builder =
                player.getTrackSelectionParameters().buildUpon();

        builder.clearOverridesOfType(trackType);

        builder.setTrackTypeDisabled(
            trackType,
            Intrinsics.areEqual(selection, "no"));

        if (
            !Intrinsics.areEqual(selection, "auto") &&
            !Intrinsics.areEqual(selection, "no")
        ) {
            // The selection has the form "<groupIndex>:<trackIndex>".
            List tokens = StringsKt.split(
                    selection,
                    new String[]{":"}, false, 0);

            // Splitting "2:1" gives ["2", "1"]; "2:1:0" or "2" gives a count other than 2 and is
            // rejected. Non-numeric parts make parseInt throw, and a group index past the list
            // makes get throw.
            if (
                tokens.size() != 2
            ) {
                throw new IllegalArgumentException(
                        "Failed requirement."
                );
            }

            // The group index counts every group in the current tracks, not just groups of this
            // type, matching the ids built by buildTrackList.
            TracksGroup selectedGroup =
                        player.getCurrentTracks().getGroups().get(
                            Integer.parseInt(
                                (String)
                                    tokens.get(0)
                            )
                        );

            int actualType =
                selectedGroup.getType();

            // Rejects an id that points at a group of another type.
            if (
                actualType != trackType
            ) {
                throw new IllegalArgumentException(
                        "Failed requirement."
                );
            }

            TrackSelectionOverride override = new TrackSelectionOverride(
                selectedGroup.getMediaTrackGroup(),
                Integer.parseInt(
                    (String)
                        tokens.get(1)
                    )
            );

            builder.setOverrideForType(override);
        }

        player.setTrackSelectionParameters(builder.build());
    }

    /**
     * Lists each supported track of the given type as a map with id, label and selected flag.
     * Returns an empty list when no group matches.
     */
    public static ArrayList buildTrackList(
        PlayerImpl player,
        int trackType
    ) {
        ArrayList trackList =
                new ArrayList();

        Iterable groups =
                player.getCurrentTracks().groups;

        Intrinsics.checkNotNullExpressionValue(
            groups,
            "getGroups(...)"
        );

        // Counts every group, including groups of other types, so that ids line up with
        // selectTrack.
        int groupIndex = 0;

        for (Object element : groups) {
            int nextGroupIndex = groupIndex + 1;

            // Negative only if the index wrapped past Integer.MAX_VALUE.
            if (groupIndex < 0) {
                throw new ArithmeticException(
                        "Index overflow has happened."
                );
            }

            TracksGroup group =
                    (TracksGroup)
                            element;

            int groupType =
                    group.mediaTrackGroup.type;

            if (
                groupType == trackType
            ) {
                int trackCount =
                        group.length;

                // Unsupported tracks are skipped, but trackIndex still advances, so each id keeps
                // the track's position in its group. For example, the second track of group 3 is
                // "3:1" even when the first track was skipped.
                for (int trackIndex = 0; trackIndex < trackCount; trackIndex++) {
                    // 4: the format is handled by a renderer.
                    boolean isSupported =
                            group.trackSupport[trackIndex] == 4;

                    if (isSupported) {
                        TrackFormat mediaTrack =
                                group.mediaTrackGroup.formats[trackIndex];

                        Intrinsics.checkNotNullExpressionValue(
                            mediaTrack,
                            "getTrackFormat(...)"
                        );

                        String id =
                            groupIndex +
                                ":" +
                                    trackIndex;

                        // Up to four label parts: width × height only for track type 2, then
                        // label, language and sample MIME type. Null parts are dropped below.
                        String[] variants = {
                            trackType == 2
                                ? mediaTrack.width + " × " + mediaTrack.height
                                : null,
                            mediaTrack.label,
                            mediaTrack.language,
                            mediaTrack.sampleMimeType
                        };

                        ArrayList labels =
                                new ArrayList();

                        for (int labelIndex = 0; labelIndex < 4; labelIndex++) {
                            String variant =
                                    variants[labelIndex];

                            if (variant != null) {
                                labels.add(variant);
                            }
                        }

                        // Joins the kept parts with " • " and no limit. For example, 1920 × 1080,
                        // a null label, language "en" and MIME "video/avc" give "1920 × 1080 • en
                        // • video/avc".
                        String label =
                            CollectionsKt.joinToString(
                                labels,
                                " • ",
                                "",
                                "",
                                -1, "...", null);

                        // When every part is null, the label falls back to a 1-based number; track
                        // index 2 becomes "Track 3".
                        if (
                            label.length() == 0
                        ) {
                            label = "Track " + (trackIndex + 1);
                        }

                        Boolean isSelected =
                            group.trackSelected[trackIndex];

                        Map values =
                            MapsKt.mapOf(
                                new Pair(
                                    "id",
                                    id
                                ),
                                new Pair(
                                    "label",
                                    label
                                ),
                                new Pair(
                                    "selected",
                                    isSelected
                                )
                        );

                        trackList.add(values);
                    }
                }
            }

            groupIndex = nextGroupIndex;
        }

        return trackList;
    }
}
