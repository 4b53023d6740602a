/*
 * Tests CallbackDispatcher, which pairs an int kind with one captured object and serves as many
 * kinds of callback. Each test calls one callback method and checks what it did to, or read from,
 * the captured object. The kind picks the case where a method has several, as in invoke and
 * consume. Elsewhere, kind 0 is used with unrelated captured objects.
 */
package app.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import channel.KeyEventResponseHandler;

import codec.CodecInfo;

import com.google.common.collect.ImmutableList;

import cues.CueBundle;
import cues.SubtitleCue;

import datasource.HttpDataSourceFactory;

import exo.PlayerBuilder;
import exo.PlayerEvent;
import exo.PlayerImpl;
import exo.ValueSupplier;

import extractor.CcDataReader;
import extractor.SeiReader;
import extractor.StreamMetadata;
import extractor.TrackOutput;
import extractor.UserDataReader;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import media.AudioAttributes;
import media.DeviceInfo;
import media.MediaMetadata;
import media.Metadata;
import media.PlayerEventListener;
import media.TrackFormat;
import media.TrackGroup;
import media.VideoSize;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import source.MediaSourceFactoryImpl;

import text.CueEncoder;
import text.CuesWithTiming;
import text.SimpleSubtitleOutputBuffer;
import text.SubtitleDecoder;
import text.SubtitleSampleHandler;

import trackselection.SelectorParameters;
import trackselection.SelectorParametersBuilder;
import trackselection.TrackInfo;

import util.ErrorConsumer;
import util.ParsableByteArray;

@RunWith(RobolectricTestRunner.class)
public class CallbackDispatcherTest {
    @Test
    public void eachEventKindReachesTheListenerMethodItNames() {
        PlayerBuilder builder = new PlayerBuilder(RuntimeEnvironment.getApplication(), null);
        builder.mediaSourceFactorySupplier = new ValueSupplier(0, new MediaSourceFactoryImpl(new HttpDataSourceFactory(), null));
        PlayerImpl player = new PlayerImpl(builder);
        // Payload and expected method are paired by index, and the index is the dispatcher kind:
        // kind 0 sends a MediaMetadata to onMediaMetadataChanged, and kind 4 with a PlayerEvent
        // also ends in onMediaMetadataChanged.
        Object[] payloads = {new MediaMetadata(), new AudioAttributes(3, 1), new SelectorParameters(new SelectorParametersBuilder(null)),
                new CueBundle(ImmutableList.of()), new PlayerEvent(player), new Metadata(), new ArrayList<>(), new VideoSize(4, 3, 1f), new DeviceInfo()};
        String[] methods = {"onMediaMetadataChanged", "onAudioAttributesChanged", "onTrackSelectionParametersChanged", "onCues",
                "onMediaMetadataChanged", "onMetadata", "onCueList", "onVideoSizeChanged", "onDeviceInfoChanged"};
        List<Object> heard = new ArrayList<>();
        // A dynamic proxy stands in for the listener so that any listener method is caught: each
        // call appends its method name and then its first argument, so the call for kind k lands
        // at entries 2k and 2k+1.
        Object listener = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {PlayerEventListener.class},
                (proxy, method, arguments) -> {
                    heard.add(method.getName());
                    // The listener methods are void, so null is returned either way; the add only
                    // records the argument.
                    return heard.add(arguments[0]) ? null : null;
                });
        for (int kind = 0; kind < payloads.length; kind++) {
            new CallbackDispatcher(kind, payloads[kind]).invoke(listener);
            assertEquals(methods[kind], heard.get(2 * kind));
            // Kind 4 is the one case where the argument is not the payload itself: the listener
            // gets the player's mediaMetadata instead of the PlayerEvent.
            assertSame(kind == 4 ? player.mediaMetadata : payloads[kind], heard.get(2 * kind + 1));
        }
    }

    @Test
    public void acceptHandsOnErrorsAndWritesSamplesFromTheSeekTime() {
        ErrorConsumer consumer = new ErrorConsumer();
        Exception error = new Exception();
        // Kind 11 hands the exception to the consumer, which keeps it in error.
        new CallbackDispatcher(11, error).accept(consumer);
        assertSame(error, consumer.error);

        SubtitleSampleHandler handler = new SubtitleSampleHandler();
        List<SubtitleCue> cues = List.of(new SubtitleCue("Hi"));
        // Kind 17 feeds a subtitle sample to the handler; in each sample the first argument, 1000,
        // equals the fourth minus the second, for example 1100 minus 100.
        new CallbackDispatcher(17, handler).accept(new CuesWithTiming(1000, 100, cues, 1100));
        // With the seek time at 5000, the next sample, 3000 to 4000, lies wholly before it, while
        // the one after starts exactly at 5000.
        handler.seekTimeUs = 5000;
        new CallbackDispatcher(17, handler).accept(new CuesWithTiming(1000, 3000, cues, 4000));
        new CallbackDispatcher(17, handler).accept(new CuesWithTiming(1000, 5000, cues, 6000));
        // All three samples are recorded, but only two reach the output; the second output sample
        // is the one at 5000, its data the cues encoded together with that 1000.
        assertEquals(3, handler.samples.size());
        assertEquals(2, handler.output.samples.size());
        assertEquals(5000, handler.output.samples.get(1).timeUs);
        assertArrayEquals(CueEncoder.encode(cues, 1000), handler.output.samples.get(1).data);

        ImmutableList.Builder<CuesWithTiming> list = ImmutableList.builder();
        CuesWithTiming sample = new CuesWithTiming(1, 2, cues, 3);
        // With a list builder captured, accept appends the sample unchanged.
        new CallbackDispatcher(0, list).accept(sample);
        assertEquals(List.of(sample), list.build());
    }

    @Test
    public void releaseOutputBufferClearsTheBufferAndFreesIt() {
        SubtitleDecoder decoder = new SubtitleDecoder();
        SimpleSubtitleOutputBuffer buffer = new SimpleSubtitleOutputBuffer();
        buffer.timeUs = 7;
        buffer.cues = List.of();
        // releaseOutputBuffer resets the buffer's time to 0 and its cues to null, then adds it to
        // the decoder's availableOutputBuffers.
        new CallbackDispatcher(0, decoder).releaseOutputBuffer(buffer);
        assertEquals(0, buffer.timeUs);
        assertNull(buffer.cues);
        assertEquals(List.of(buffer), decoder.availableOutputBuffers);
    }

    @Test
    public void getSampleIndexGivesTheClampedSampleIndex() {
        // The index is time times rate over 1000000: 250000 at 48000 gives 12000. With only 100
        // samples it clamps to the last index, 99, and a negative time clamps to 0.
        assertEquals(12000, new CallbackDispatcher(0, new StreamMetadata(48000, 100000)).getSampleIndex(250000));
        assertEquals(99, new CallbackDispatcher(0, new StreamMetadata(48000, 100)).getSampleIndex(250000));
        assertEquals(0, new CallbackDispatcher(0, new StreamMetadata(48000, 100)).getSampleIndex(-5));
    }

    @Test
    public void getScoreScoresOnlyAMatchingCapableCodec() {
        TrackFormat avc = new TrackFormat(1280, 720, 1000, null, null, "video/avc");
        TrackFormat joc = new TrackFormat(-1, -1, 1000, null, null, "audio/eac3-joc");
        // Score 1 needs the codec's MIME type to equal the format's or the format's alternative
        // (audio/eac3-joc to audio/eac3), the declared size to cover the format, and the bitrate
        // limit to reach the format's; the joc track's -1 size passes the codec's 0 limits.
        assertEquals(1, new CallbackDispatcher(0, avc).getScore(new CodecInfo("video/avc", 1920, 1080, 5000)));
        assertEquals(1, new CallbackDispatcher(0, joc).getScore(new CodecInfo("audio/eac3", 0, 0, 5000)));
        // Each zero breaks one rule: another MIME type, 640 × 480 below 1280 × 720, or a 500 limit
        // below the 1000 bitrate.
        assertEquals(0, new CallbackDispatcher(0, avc).getScore(new CodecInfo("video/hevc", 1920, 1080, 5000)));
        assertEquals(0, new CallbackDispatcher(0, avc).getScore(new CodecInfo("video/avc", 640, 480, 5000)));
        assertEquals(0, new CallbackDispatcher(0, avc).getScore(new CodecInfo("video/avc", 1920, 1080, 500)));
    }

    @Test
    public void createBuildsOneInfoPerTrack() {
        SelectorParameters parameters = new SelectorParameters(new SelectorParametersBuilder(null));
        TrackGroup group = new TrackGroup(1, new TrackFormat(-1, -1, 1, null, null, null), new TrackFormat(-1, -1, 2, null, null, null));
        // create gives one TrackInfo per format of the group, in order. Track i gets support[i],
        // so track 1 gets 3, while the renderer index 3, the group and the captured parameters are
        // shared by all.
        List<TrackInfo> infos = new CallbackDispatcher(0, parameters).create(3, group, new int[] {4, 3});
        assertEquals(2, infos.size());
        assertEquals(1, infos.get(1).trackIndex);
        assertEquals(3, infos.get(1).support);
        assertEquals(3, infos.get(1).rendererIndex);
        assertSame(group, infos.get(0).group);
        assertSame(parameters, infos.get(0).parameters);
    }

    @Test
    public void consumeWritesThePayloadToTheOutputsOfEachKind() {
        TrackOutput first = new TrackOutput();
        TrackOutput second = new TrackOutput();
        TrackOutput third = new TrackOutput();
        ParsableByteArray data = new ParsableByteArray(new byte[] {1, 2, 3, 4});
        data.position = 1;
        // Kind 16 with a SeiReader writes the unread bytes from position 1, that is {2, 3, 4}, to
        // both outputs at time 10.
        new CallbackDispatcher(16, new SeiReader(first, second)).consume(10, data);
        // Kind 20 with a UserDataReader and kind 0 with a CcDataReader both write to third, so it
        // gets {5} at time 20 first and then a sample at time 30.
        new CallbackDispatcher(20, new UserDataReader(third)).consume(20, new ParsableByteArray(new byte[] {5}));
        new CallbackDispatcher(0, new CcDataReader(third)).consume(30, new ParsableByteArray(new byte[] {6}));
        assertArrayEquals(new byte[] {2, 3, 4}, second.samples.get(0).data);
        assertEquals(10, first.samples.get(0).timeUs);
        assertEquals(30, third.samples.get(1).timeUs);
        assertArrayEquals(new byte[] {5}, third.samples.get(0).data);
    }

    @Test
    public void replyTellsWhetherDartHandledTheKey() throws Exception {
        KeyEventResponseHandler response = new KeyEventResponseHandler();
        // The reply dispatcher wraps a dispatcher that wraps the response handler. Each reply sets
        // handled from the JSON handled key: false when the key is missing, and a null reply also
        // gives false after an earlier true.
        CallbackDispatcher reply = new CallbackDispatcher(0, new CallbackDispatcher(0, response));
        reply.reply(new JSONObject("{\"handled\":true}"));
        assertEquals(true, response.handled);
        reply.reply(new JSONObject("{}"));
        assertEquals(false, response.handled);
        reply.reply(new JSONObject("{\"handled\":true}"));
        reply.reply(null);
        assertEquals(false, response.handled);
    }

    @Test
    public void aThrowsAsWritten() {
        assertThrows(NullPointerException.class, () -> new CallbackDispatcher(0, "x").a(new u.G0_2(), null));
    }
}
