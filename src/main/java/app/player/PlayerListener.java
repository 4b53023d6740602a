/*
 * Receives player events but acts on only two of them; every other callback has an empty body.
 * onCues stores the joined cue text in the owning LivePlayer. onVideoSizeChanged stores the aspect
 * ratio there and resizes the texture buffer. Results are written into LivePlayer's fields rather
 * than sent anywhere, so readers of those fields see the latest values.
 */
package app.player;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableListIterator;

import kotlin.collections.CollectionsKt;

import cues.CueBundle;
import cues.SubtitleCue;

import exo.PlayerError;

import kotlin.jvm.internal.Intrinsics;

import io.flutter.embedding.engine.renderer.SurfaceTextureRegistryEntry;
import io.flutter.view.TextureRegistry;

import java.util.ArrayList;
import java.util.List;

import media.AudioAttributes;
import media.AvailableCommands;
import media.DeviceInfo;
import media.MediaItem;
import media.MediaMetadata;
import media.Metadata;
import media.PlaybackParameters;
import media.PlayerEventListener;
import media.PositionInfo;
import media.TrackSelectionParameters;
import media.Tracks;
import media.VideoSize;

/**
 * Records the video aspect ratio and the current subtitle cue text
 * into the owning [LivePlayer].
 */
public final class PlayerListener implements PlayerEventListener {
    public final LivePlayer livePlayer;
    /**
     * The texture entry whose buffer is resized to match the video frames.
     */
    public final TextureRegistry.SurfaceTextureEntry surfaceEntry;

    public PlayerListener(
        LivePlayer livePlayer,
        SurfaceTextureRegistryEntry surfaceEntry
    ) {
        this.livePlayer = livePlayer;
        this.surfaceEntry = surfaceEntry;
    }

    @Override
    public final void onDeviceVolumeChanged(int volume, boolean muted) {}

    @Override
    public final void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {
    }

    @Override
    public final void onVolumeChanged(float volume) {
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
    }

    @Override
    public final void onPlayerError(PlayerError error) {
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
    }

    @Override
    public final void onMetadata(Metadata metadata) {
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int reason) {
    }

    @Override
    public final void onAudioSessionIdChanged(int audioSessionId) {
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters parameters) {
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
    }

    @Override
    public final void onAvailableCommandsChanged(AvailableCommands commands) {
    }

    @Override
    public final void onPlayerErrorChanged(PlayerError error) {
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
    }

    /**
     * Replaces the whole subtitle text on each event; an empty cue list sets it to an empty
     * string, clearing the previous text.
     */
    @Override
    public final void onCues(CueBundle cueGroup) {
        Intrinsics.checkNotNullParameter(cueGroup, "cueGroup");

        ImmutableList cues = cueGroup.cues;

        Intrinsics.checkNotNullExpressionValue(cues, "cues");

        ArrayList lines = new ArrayList();

        // Collects the text of every cue that has one, one line per cue.
        for (UnmodifiableListIterator it = cues.listIterator(0); it.hasNext();) {
            SubtitleCue cue = (SubtitleCue) it.next();

            CharSequence cueText = cue.text;

            // A cue without text adds no line.
            String line = cueText != null ? cueText.toString() : null;

            if (line == null) {
                continue;
            }

            lines.add(line);
        }

        // Joins with newlines and no limit; cues "Hello" and "World" give "Hello\nWorld".
        String text = CollectionsKt.joinToString(lines, "\n", "", "", -1, "...", null);

        livePlayer.subtitleText = text;
    }

    @Override
    public final void onVideoSizeChanged(VideoSize size) {
        int height;
        Intrinsics.checkNotNullParameter(size, "size");

        int width = size.width;
        // A width or height of zero or less is ignored, keeping the previous ratio and buffer
        // size; this also avoids dividing by zero.
        if (width > 0 && (height = size.height) > 0) {
            // Display aspect from stored size and pixel ratio. For example, 1440 × 1080 with pixel
            // ratio 1.333 gives about 1.777, and 1920 × 1080 with ratio 1.0 gives about 1.778.
            double aspectRatio = ((double) width) * size.pixelWidthHeightRatio / ((double) height);

            livePlayer.aspectRatio = aspectRatio;

            // Matches the texture buffer to the decoded frame size, replacing the 1280 × 720 set
            // when the texture was created.
            surfaceEntry.surfaceTexture().setDefaultBufferSize(width, height);
        }
    }

    @Override
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean enabled) {
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
    }

    @Override
    public final void onCueList(List cues) {
    }

    @Override
    public final void onPositionDiscontinuity(int reason, PositionInfo oldPosition, PositionInfo newPosition) {
    }
}
