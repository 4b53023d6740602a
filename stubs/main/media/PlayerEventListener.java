// Stands in for the player engine's listener of player events; each method is empty by default.
package media;

import cues.CueBundle;

import exo.PlayerError;

import java.util.List;

public interface PlayerEventListener {
    default void onDeviceVolumeChanged(int volume, boolean muted) {}

    /**
     * Reason comes first here; the engine's listener takes playWhenReady first.
     */
    default void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {}

    default void onVolumeChanged(float volume) {}

    default void onMediaMetadataChanged(MediaMetadata mediaMetadata) {}

    default void onPlaybackStateChanged(int playbackState) {}

    default void onPlayerError(PlayerError error) {}

    default void onIsPlayingChanged(boolean isPlaying) {}

    default void onMetadata(Metadata metadata) {}

    default void onRepeatModeChanged(int repeatMode) {}

    default void onPlaybackSuppressionReasonChanged(int reason) {}

    default void onAudioSessionIdChanged(int audioSessionId) {}

    default void onPlaybackParametersChanged(PlaybackParameters parameters) {}

    default void onDeviceInfoChanged(DeviceInfo deviceInfo) {}

    default void onAvailableCommandsChanged(AvailableCommands commands) {}

    default void onPlayerErrorChanged(PlayerError error) {}

    default void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {}

    default void onSurfaceSizeChanged(int width, int height) {}

    default void onCues(CueBundle cueGroup) {}

    default void onVideoSizeChanged(VideoSize size) {}

    default void onAudioAttributesChanged(AudioAttributes audioAttributes) {}

    default void onIsLoadingChanged(boolean isLoading) {}

    default void onShuffleModeEnabledChanged(boolean enabled) {}

    default void onMediaItemTransition(MediaItem mediaItem, int reason) {}

    default void onTracksChanged(Tracks tracks) {}

    default void onCueList(List cues) {}

    /**
     * Reason comes first here; the engine's listener takes the old and new positions first, then
     * the reason.
     */
    default void onPositionDiscontinuity(int reason, PositionInfo oldPosition, PositionInfo newPosition) {}
}
