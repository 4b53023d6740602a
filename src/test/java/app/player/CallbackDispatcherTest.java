package app.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import O.L_2;
import O.y_2;

import com.google.common.collect.ImmutableList;

import cues.CueBundle;
import cues.SubtitleCue;

import datasource.HttpDataSourceFactory;

import exo.PlayerBuilder;
import exo.PlayerEvent;
import exo.PlayerImpl;
import exo.ValueSupplier;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import media.AudioAttributes;
import media.DeviceInfo;
import media.MediaMetadata;
import media.Metadata;
import media.PlayerEventListener;
import media.TrackFormat;
import media.VideoSize;

import media.TrackGroup;
import channel.KeyEventResponseHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import source.MediaSourceFactoryImpl;

import trackselection.SelectorParameters;
import trackselection.SelectorParametersBuilder;

@RunWith(RobolectricTestRunner.class)
public class CallbackDispatcherTest {
    @Test
    public void eachEventKindReachesTheListenerMethodItNames() {
        PlayerBuilder builder = new PlayerBuilder(RuntimeEnvironment.getApplication(), null);
        builder.mediaSourceFactorySupplier = new ValueSupplier(0, new MediaSourceFactoryImpl(new HttpDataSourceFactory(), null));
        PlayerImpl player = new PlayerImpl(builder);
        Object[] payloads = {new MediaMetadata(), new AudioAttributes(3, 1), new SelectorParameters(new SelectorParametersBuilder(null)),
                new CueBundle(ImmutableList.of()), new PlayerEvent(player), new Metadata(), new ArrayList<>(), new VideoSize(4, 3, 1f), new DeviceInfo()};
        String[] methods = {"onMediaMetadataChanged", "onAudioAttributesChanged", "onTrackSelectionParametersChanged", "onCues",
                "onMediaMetadataChanged", "onMetadata", "onCueList", "onVideoSizeChanged", "onDeviceInfoChanged"};
        List<Object> heard = new ArrayList<>();
        Object listener = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {PlayerEventListener.class},
                (proxy, method, arguments) -> {
                    heard.add(method.getName());
                    return heard.add(arguments[0]) ? null : null;
                });
        for (int kind = 0; kind < payloads.length; kind++) {
            new CallbackDispatcher(kind, payloads[kind]).invoke(listener);
            assertEquals(methods[kind], heard.get(2 * kind));
            assertSame(kind == 4 ? player.mediaMetadata : payloads[kind], heard.get(2 * kind + 1));
        }
    }

    @Test
    public void acceptHandsOnErrorsAndWritesSamplesFromTheSeekTime() {
        z.o_2 consumer = new z.o_2();
        Exception error = new Exception();
        new CallbackDispatcher(11, error).accept(consumer);
        assertSame(error, consumer.error);

        j0.h_2 handler = new j0.h_2();
        List<SubtitleCue> cues = List.of(new SubtitleCue("Hi"));
        new CallbackDispatcher(17, handler).accept(new j0.a_2(1000, 100, cues, 1100));
        handler.k = 5000;
        new CallbackDispatcher(17, handler).accept(new j0.a_2(1000, 3000, cues, 4000));
        new CallbackDispatcher(17, handler).accept(new j0.a_2(1000, 5000, cues, 6000));
        assertEquals(3, handler.d.size());
        assertEquals(2, handler.output.samples.size());
        assertEquals(5000, handler.output.samples.get(1).timeUs);
        assertArrayEquals(unnamed.b_2.y(cues, 1000), handler.output.samples.get(1).data);

        ImmutableList.Builder<j0.a_2> list = ImmutableList.builder();
        j0.a_2 sample = new j0.a_2(1, 2, cues, 3);
        new CallbackDispatcher(0, list).accept(sample);
        assertEquals(List.of(sample), list.build());
    }

    @Test
    public void bClearsTheBufferAndFreesIt() {
        k0.i_2 decoder = new k0.i_2();
        k0.h_2 buffer = new k0.h_2();
        buffer.timeUs = 7;
        buffer.cues = List.of();
        new CallbackDispatcher(0, decoder).b(buffer);
        assertEquals(0, buffer.timeUs);
        assertNull(buffer.cues);
        assertEquals(List.of(buffer), decoder.b);
    }

    @Test
    public void dGivesTheClampedSampleIndex() {
        assertEquals(12000, new CallbackDispatcher(0, new y_2(48000, 100000)).d(250000));
        assertEquals(99, new CallbackDispatcher(0, new y_2(48000, 100)).d(250000));
        assertEquals(0, new CallbackDispatcher(0, new y_2(48000, 100)).d(-5));
    }

    @Test
    public void eScoresOnlyAMatchingCapableCodec() {
        TrackFormat avc = new TrackFormat(1280, 720, 1000, null, null, "video/avc");
        TrackFormat joc = new TrackFormat(-1, -1, 1000, null, null, "audio/eac3-joc");
        assertEquals(1, new CallbackDispatcher(0, avc).e(new D.s_2("video/avc", 1920, 1080, 5000)));
        assertEquals(1, new CallbackDispatcher(0, joc).e(new D.s_2("audio/eac3", 0, 0, 5000)));
        assertEquals(0, new CallbackDispatcher(0, avc).e(new D.s_2("video/hevc", 1920, 1080, 5000)));
        assertEquals(0, new CallbackDispatcher(0, avc).e(new D.s_2("video/avc", 640, 480, 5000)));
        assertEquals(0, new CallbackDispatcher(0, avc).e(new D.s_2("video/avc", 1920, 1080, 500)));
    }

    @Test
    public void fBuildsOneInfoPerTrack() {
        SelectorParameters parameters = new SelectorParameters(new SelectorParametersBuilder(null));
        TrackGroup group = new TrackGroup(1, new TrackFormat(-1, -1, 1, null, null, null), new TrackFormat(-1, -1, 2, null, null, null));
        List<J.h_2> infos = new CallbackDispatcher(0, parameters).f(3, group, new int[] {4, 3});
        assertEquals(2, infos.size());
        assertEquals(1, infos.get(1).trackIndex);
        assertEquals(3, infos.get(1).support);
        assertEquals(3, infos.get(1).rendererIndex);
        assertSame(group, infos.get(0).group);
        assertSame(parameters, infos.get(0).parameters);
    }

    @Test
    public void hWritesThePayloadToTheOutputsOfEachKind() {
        L_2 first = new L_2();
        L_2 second = new L_2();
        L_2 third = new L_2();
        q.B_2 data = new q.B_2(new byte[] {1, 2, 3, 4});
        data.position = 1;
        new CallbackDispatcher(16, new h0.j_2(first, second)).h(10, data);
        new CallbackDispatcher(20, new x.c_2(third)).h(20, new q.B_2(new byte[] {5}));
        new CallbackDispatcher(0, new t0.L_2(third)).h(30, new q.B_2(new byte[] {6}));
        assertArrayEquals(new byte[] {2, 3, 4}, second.samples.get(0).data);
        assertEquals(10, first.samples.get(0).timeUs);
        assertEquals(30, third.samples.get(1).timeUs);
        assertArrayEquals(new byte[] {5}, third.samples.get(0).data);
    }

    @Test
    public void replyTellsWhetherDartHandledTheKey() throws Exception {
        KeyEventResponseHandler response = new KeyEventResponseHandler();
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
