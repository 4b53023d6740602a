/*
 * Routes many unrelated callbacks through one class. The constructor's kind picks the branch in
 * the methods that switch on it, and captured holds the object that branch casts to and works on.
 * Player listener events, subtitle cue collection, output buffer recycling, codec scoring, track
 * info creation, sample index conversion, caption consumption and key event replies all take their
 * target from captured, so a mismatched kind and captured fails with a ClassCastException when the
 * callback runs. The method channel handler serves TV detection, keep-screen-on, and a live player
 * command set in which every command except create must first match the player's current
 * textureCounter.
 */
package app.player

import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.util.Log

import channel.KeyEventResponseHandler
import channel.MessageReply
import channel.MethodCall
import channel.MethodChannel

import codec.CodecInfo
import codec.CodecLookup
import codec.ScoreProvider

import com.google.common.collect.ImmutableList

import com.ksiptv.ks_iptv.MainActivity

import decoder.OutputBufferOwner

import exo.PlayerError
import exo.PlayerEvent
import exo.VolumeChangedEvent

import extractor.CaptionConsumer
import extractor.CaptionWriter
import extractor.StreamMetadata
import extractor.TimeToSampleConverter
import extractor.TrackOutput

import kotlin.jvm.internal.Intrinsics

import media.Metadata
import media.PlayerEventListener
import media.TrackGroup
import media.TrackSelectionParameters
import media.VideoSize

import org.json.JSONException
import org.json.JSONObject

import reply.ReplyResult

import text.SubtitleOutputBuffer

import trackselection.SelectorParameters
import trackselection.SelectorParametersBuilder
import trackselection.TrackInfoFactory

import u.G0_2

import util.Consumer
import util.ListenerSet
import util.Util

/** Single callback object whose behaviour is chosen by [kind]; [captured] holds the captured value. */
class CallbackDispatcher(
    @JvmField val kind: Int,
    @JvmField val captured: Any?
) : MethodChannel.MethodCallHandler, ListenerSet.Event, q.c_2, Consumer, ScoreProvider, TrackInfoFactory, TimeToSampleConverter, CaptionConsumer, OutputBufferOwner, MessageReply {

    override fun a(first: Any?, second: Any?) {
        Intrinsics.checkNotNull(captured)
        val firstValue = first as G0_2?
        val secondValue = second as G0_2?
        throw NullPointerException()
    }

    /**
     * Kind 11 passes the captured throwable to the incoming error consumer. Kind 17 encodes a
     * timed cue sample and hands it to the captured handler. Any other kind appends the incoming
     * sample to a captured ImmutableList builder.
     */
    override fun accept(value: Any?) {
        when (kind) {
            11 -> {
                val error = captured as Throwable?
                (value as util.ErrorConsumer).onError(error as Exception?)
            }
            // Worked case: with seekTimeUs 5000000, a sample ending at 4000000 is only stored,
            // while one ending at 6000000 is also written to the output.
            17 -> {
                val handler = captured as text.SubtitleSampleHandler
                val sample = value as text.CuesWithTiming
                val timeUs = sample.startTimeUs
                val bytes = text.CueEncoder.encode(sample.cues, sample.durationUs)
                val cue = text.EncodedSample(timeUs, bytes)
                // The encoded cue is kept in samples whether or not it passes the time check
                // below.
                handler.samples.add(cue)
                val limit = handler.seekTimeUs
                // -9223372036854775807L marks an unset time
                if (limit == -9223372036854775807L || sample.endTimeUs >= limit) {
                    handler.writeToOutput(cue)
                }
            }
            else -> (captured as ImmutableList.Builder<text.CuesWithTiming>).add(value as text.CuesWithTiming)
        }
    }

    /**
     * Ignores kind: the buffer is cleared first and then put back on the captured decoder's
     * availableOutputBuffers list for reuse.
     */
    override fun releaseOutputBuffer(buffer: decoder.OutputBuffer) {
        val decoder = captured as text.SubtitleDecoder
        val output: SubtitleOutputBuffer = buffer as text.SimpleSubtitleOutputBuffer
        output.clear()
        decoder.availableOutputBuffers.add(output)
    }

    /**
     * Kinds 0 to 7 each call one listener method with the captured value, and any other kind
     * delivers it as DeviceInfo.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            0 -> (listener as PlayerEventListener).onMediaMetadataChanged(captured as media.MediaMetadata?)
            1 -> (listener as PlayerEventListener).onAudioAttributesChanged(captured as media.AudioAttributes?)
            2 -> (listener as PlayerEventListener).onTrackSelectionParametersChanged(captured as TrackSelectionParameters?)
            3 -> (listener as PlayerEventListener).onCues(captured as cues.CueBundle?)
            // Kind 4 captures a PlayerEvent rather than the metadata itself, so the metadata is
            // read from its player at the moment each listener is invoked.
            4 -> (listener as PlayerEventListener).onMediaMetadataChanged((captured as PlayerEvent).player.mediaMetadata)
            5 -> (listener as PlayerEventListener).onMetadata(captured as Metadata?)
            6 -> (listener as PlayerEventListener).onCueList(captured as List<*>?)
            7 -> (listener as PlayerEventListener).onVideoSizeChanged(captured as VideoSize?)
            else -> (listener as PlayerEventListener).onDeviceInfoChanged(captured as media.DeviceInfo?)
        }
    }

    override fun getSampleIndex(timeUs: Long): Long {
        val metadata = captured as StreamMetadata
        // Scales microseconds by sampleRate per second, then clamps to 0..totalSamples-1. For
        // example, sampleRate = 48000 and timeUs = 250000 give 12000, unless totalSamples - 1 is
        // smaller.
        return Util.constrainValue(timeUs * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L)
    }

    override fun getScore(candidate: Any?): Int {
        val format = captured as media.TrackFormat
        val codecInfo = candidate as CodecInfo
        val mimeType = format.sampleMimeType
        val codecMimeType = codecInfo.mimeType
        // Returns 1 only when the codec's MIME type matches the format's own MIME type or the
        // CodecLookup.getAlternativeMimeType alternative, and both capability checks pass.
        return if ((codecMimeType == mimeType || codecMimeType == CodecLookup.getAlternativeMimeType(format))
            && codecInfo.supportsSize(format, false)
            && codecInfo.supportsBitrate(format)
        ) 1 else 0
    }

    /**
     * Builds one TrackInfo per track in the group, all sharing the same renderer index and
     * captured parameters, so an empty group gives an empty list.
     */
    override fun create(rendererIndex: Int, group: TrackGroup, supports: IntArray): ImmutableList<trackselection.TrackInfo> {
        val parameters = captured as SelectorParameters
        val builder = ImmutableList.builder<trackselection.TrackInfo>()
        for (index in 0 until group.length) {
            // supports is indexed alongside the group's tracks, so it needs at least group.length
            // entries.
            builder.add(trackselection.TrackInfo(rendererIndex, group, index, parameters, supports[index]))
        }
        return builder.build()
    }

    /**
     * Kind 0 answers TV detection, kind 1 handles keep-screen-on, and any other kind runs the live
     * player commands.
     */
    override fun onMethodCall(call: MethodCall, result: ReplyResult) {
        when (kind) {
            0 -> {
                val context: Context = captured as MainActivity
                // Any method other than isTelevision is answered with result.notImplemented().
                if (call.method != "isTelevision") {
                    result.notImplemented()
                } else {
                    // Either the current UI mode type being television or the leanback system
                    // feature is enough to answer true.
                    val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
                    result.success(
                        uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
                            || context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
                    )
                }
            }
            1 -> {
                val activity = captured as MainActivity
                if (call.method != "setKeepScreenOn") {
                    result.notImplemented()
                } else {
                    // A missing or non-Boolean argument is treated as false. The change runs on
                    // the UI thread, and the result is passed to the runnable instead of being
                    // answered here.
                    val keepOn = call.arguments as? Boolean ?: false
                    activity.runOnUiThread(KeepScreenOnRunnable(keepOn, activity, result))
                }
            }
            else -> {
                // Every exception thrown by a command below is caught and answered as
                // LIVE_PLAYER_ERROR carrying only the exception's simple class name.
                val livePlayer = captured as LivePlayer
                try {
                    val map: Map<*, *>?
                    if (call.method != "create") {
                        // The id is compared as a Long, so Int and Long arguments both work. For
                        // example, id 3 while textureCounter is 4 is answered STALE_PLAYER, and a
                        // missing id is answered the same way.
                        val id = call.argument("id") as Number?
                        if (id == null || id.toLong() != livePlayer.textureCounter) {
                            result.error("STALE_PLAYER", "Player has already been closed", null)
                            return
                        }
                        val player = livePlayer.player
                        if (player == null) {
                            result.error("NO_PLAYER", "Player is closed", null)
                            return
                        }
                        when (call.method) {
                            "subtitle" -> {
                                // A missing track argument throws at the !! and ends up as
                                // LIVE_PLAYER_ERROR. The stored subtitle text is cleared, so state
                                // no longer reports the previous track's text.
                                val track = call.argument("track")!!
                                LivePlayer.selectTrack(player, 3, track as String)
                                livePlayer.subtitleText = ""
                                result.success(null)
                                return
                            }
                            "toggle" -> {
                                // Flips play-when-ready: a player set to play is paused, otherwise
                                // it is set to play.
                                if (player.getPlayWhenReady()) {
                                    player.verifyApplicationThread()
                                    player.setPlayWhenReady(1, false)
                                    result.success(null)
                                    return
                                }
                                player.verifyApplicationThread()
                                player.setPlayWhenReady(1, true)
                                result.success(null)
                                return
                            }
                            "volume" -> {
                                val value = call.argument("value")!!
                                // The argument is a 0..100 percentage. For example, 55 gives 0.55,
                                // 150 is capped at 1.0 and -20 is raised to 0.0.
                                var level = (value as Number).toFloat() / 100
                                if (level < 0.0f) {
                                    level = 0.0f
                                } else if (level > 1.0f) {
                                    level = 1.0f
                                }
                                player.verifyApplicationThread()
                                val volume = Util.constrainValue(level, 0.0f, 1.0f)
                                // An unchanged volume returns early, so no internal message or
                                // listener event is sent.
                                if (player.volume == volume) {
                                    result.success(null)
                                    return
                                }
                                player.volume = volume
                                // The new level is stored, sent to the internal player's message
                                // handler and then announced to listeners as a VolumeChangedEvent.
                                player.internalPlayer.messageHandler.obtainMessage(32, volume).sendToTarget()
                                player.listeners.sendEvent(22, VolumeChangedEvent(volume))
                                result.success(null)
                                return
                            }
                            "open" -> {
                                // 16:9 aspect ratio by default
                                livePlayer.aspectRatio = 1.7777777777777777
                                // Opening a stream resets the subtitle text and the quality level,
                                // and sets selection parameters that match "best" before the new
                                // media item is set and prepared.
                                livePlayer.subtitleText = ""
                                livePlayer.qualityLevel = "best"
                                val builder = SelectorParametersBuilder(player.getTrackSelectionParameters())
                                builder.clearOverridesOfType(2)
                                builder.forceHighestSupportedBitrate = true
                                player.setTrackSelectionParameters(SelectorParameters(builder))
                                // A missing url makes requireNotNull throw an
                                // IllegalArgumentException, which is answered as
                                // LIVE_PLAYER_ERROR.
                                val url = requireNotNull(call.argument("url"))
                                player.setMediaItem(media.MediaItem.fromUri(url as String))
                                player.prepare()
                                player.verifyApplicationThread()
                                player.setPlayWhenReady(1, true)
                                result.success(null)
                                return
                            }
                            "play" -> {
                                player.verifyApplicationThread()
                                player.setPlayWhenReady(1, true)
                                result.success(null)
                                return
                            }
                            "audio" -> {
                                val track = call.argument("track")!!
                                LivePlayer.selectTrack(player, 1, track as String)
                                result.success(null)
                                return
                            }
                            "pause" -> {
                                player.verifyApplicationThread()
                                player.setPlayWhenReady(1, false)
                                result.success(null)
                                return
                            }
                            "state" -> {
                                // Playback state 3 or 4 is reported as ready, and state 2 as
                                // buffering.
                                val ready = player.getPlaybackState() == 3 || player.getPlaybackState() == 4
                                val playing = player.getPlayWhenReady()
                                val buffering = player.getPlaybackState() == 2
                                val position = player.getCurrentPosition()
                                val duration = player.getDuration()
                                player.verifyApplicationThread()
                                // Volume goes back to the 0..100 scale and is truncated, so 0.555
                                // is reported as 55.
                                val volume = (player.volume * 100).toInt()
                                val ratio = livePlayer.aspectRatio
                                player.verifyApplicationThread()
                                val width = player.videoSize.width
                                player.verifyApplicationThread()
                                val height = player.videoSize.height
                                val qualityMode = livePlayer.qualityLevel
                                val video = LivePlayer.buildTrackList(player, 2)
                                val audio = LivePlayer.buildTrackList(player, 1)
                                val subtitles = LivePlayer.buildTrackList(player, 3)
                                val subtitleText = livePlayer.subtitleText
                                player.verifyApplicationThread()
                                val error: PlayerError? = player.playbackInfo.playbackError
                                val errorName = error?.getErrorCodeName()
                                // Negative position or duration values are reported as 0, and
                                // error is null when the player holds no playback error. Only
                                // state and create reach the shared result.success(map) below.
                                map = mapOf(
                                    "ready" to ready,
                                    "playing" to playing,
                                    "buffering" to buffering,
                                    "position" to (if (position < 0L) 0L else position),
                                    "duration" to (if (duration >= 0L) duration else 0L),
                                    "volume" to volume,
                                    "ratio" to ratio,
                                    "width" to width,
                                    "height" to height,
                                    "qualityMode" to qualityMode,
                                    "video" to video,
                                    "audio" to audio,
                                    "subtitles" to subtitles,
                                    "subtitleText" to subtitleText,
                                    "error" to errorName
                                )
                            }
                            "video" -> {
                                val track = call.argument("track")!! as String
                                // "best" and "auto" are not track ids: both return to automatic
                                // selection, with forceHighestSupportedBitrate set only for
                                // "best". Any other value is taken as a track id.
                                if (track != "best" && track != "auto") {
                                    LivePlayer.selectTrack(player, 2, track)
                                } else {
                                    val builder = SelectorParametersBuilder(player.getTrackSelectionParameters())
                                    builder.clearOverridesOfType(2)
                                    builder.forceHighestSupportedBitrate = track == "best"
                                    player.setTrackSelectionParameters(SelectorParameters(builder))
                                }
                                // Stores the raw argument, so a later state reply reports "best",
                                // "auto" or the chosen track id.
                                livePlayer.qualityLevel = track
                                result.success(null)
                                return
                            }
                            "release" -> {
                                livePlayer.release()
                                result.success(null)
                                return
                            }
                            else -> {
                                result.notImplemented()
                                return
                            }
                        }
                    } else {
                        // create skips the id check and answers with whatever map initialize
                        // returns.
                        map = livePlayer.initialize()
                    }
                    result.success(map)
                } catch (e: Exception) {
                    result.error("LIVE_PLAYER_ERROR", e.javaClass.simpleName, null)
                }
            }
        }
    }

    /**
     * Kind 16 feeds the SEI reader's outputs and kind 20 the user data reader's outputs. Any other
     * kind uses consumeCcData with the CC data reader's outputs.
     */
    override fun consume(timeUs: Long, data: util.ParsableByteArray) {
        when (kind) {
            16 -> CaptionWriter.consume(timeUs, data, (captured as extractor.SeiReader).outputs)
            20 -> CaptionWriter.consume(timeUs, data, (captured as extractor.UserDataReader).outputs as Array<TrackOutput>)
            else -> CaptionWriter.consumeCcData(timeUs, data, (captured as extractor.CcDataReader).outputs)
        }
    }

    /**
     * captured is another dispatcher whose own captured value is the key event response handler.
     */
    override fun reply(reply: Any?) {
        val outer = captured as CallbackDispatcher
        var handled = false
        // A null reply, or JSON whose handled field cannot be read as a boolean, counts as not
        // handled. The JSONException is logged, not rethrown, so the framework still gets a
        // response.
        if (reply != null) {
            try {
                handled = (reply as JSONObject).getBoolean("handled")
            } catch (e: JSONException) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: $e")
            }
        }
        (outer.captured as KeyEventResponseHandler).onFrameworkResponse(handled)
    }
}
