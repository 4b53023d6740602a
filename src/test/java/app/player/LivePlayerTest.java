/*
 * Drives LivePlayer end to end the way Dart would. Each test sends text calls through DartSide to
 * the ks_iptv/legacy_live channel of a Robolectric MainActivity and compares the stringified
 * replies: success with a value, error with a code and message, or notImplemented. Streams come
 * from a local HTTP server serving the example folder, so the player loads real playlists. start
 * creates one player before every test, so player id 1 is live at the outset.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Surface;

import com.google.common.collect.ImmutableList;
import com.ksiptv.ks_iptv.MainActivity;
import com.sun.net.httpserver.HttpServer;

import cues.CueBundle;
import cues.SubtitleCue;

import dart.DartSide;

import exo.PlayerError;
import exo.PlayerImpl;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import media.PlayerEventListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LivePlayerTest {
    /**
     * Filled by recorder, which tests add to a player's listeners to see volume changes and error
     * code names in order.
     */
    private final List<String> events = new ArrayList<>();
    private final PlayerEventListener recorder = new PlayerEventListener() {
        @Override
        public void onVolumeChanged(float volume) {
            events.add("volume " + volume);
        }

        @Override
        public void onPlayerError(PlayerError error) {
            events.add(error.getErrorCodeName());
        }
    };
    private HttpServer server;
    private String base;
    private String userAgent;
    private MainActivity activity;
    private LivePlayer live;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, which is read back into base below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Overwritten by each request, so it holds the User-Agent of the last request served.
            userAgent = exchange.getRequestHeaders().getFirst("User-Agent");
            // Request paths resolve under the example folder, relative to the working directory.
            Path file = Path.of("example", exchange.getRequestURI().getPath());
            // /moved answers 302 with a Location header so a test can check that redirects are
            // followed; -1 sends no body.
            if (exchange.getRequestURI().getPath().equals("/moved")) {
                exchange.getResponseHeaders().add("Location", "/live.m3u8");
                exchange.sendResponseHeaders(302, -1);
            } else if (Files.exists(file)) {
                exchange.sendResponseHeaders(200, Files.size(file));
                exchange.getResponseBody().write(Files.readAllBytes(file));
            } else {
                // Any other missing path is 404, which the player reports as
                // ERROR_CODE_IO_BAD_HTTP_STATUS.
                exchange.sendResponseHeaders(404, -1);
            }
            // Each exchange must be closed to finish its response, the bodiless ones included.
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The handler registered for the channel is a CallbackDispatcher whose captured object is
        // the LivePlayer, giving the tests direct access to its player, surface and counters.
        live = (LivePlayer) ((CallbackDispatcher) activity.engine.dartExecutor.binaryMessenger.handlers
                .get("ks_iptv/legacy_live")).captured;
        call("create");
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private String call(String call) {
        // The call text is a method name followed by key=value arguments, and the whole reply is
        // compared as a string.
        return DartSide.send(activity, "ks_iptv/legacy_live " + call).toString();
    }

    private Map<?, ?> state() {
        // textureCounter matches the id answered by the latest create, so state always asks about
        // the current player.
        return (Map<?, ?>) DartSide.send(activity, "ks_iptv/legacy_live state id=" + live.textureCounter).value;
    }

    private void open(String url) throws InterruptedException {
        // Polls every 10 ms, at most 500 times (about 5 seconds), while the playback state stays
        // 2, so the stream has loaded or failed before the test reads state.
        assertEquals("success null", call("open id=1 url=" + url));
        for (int i = 0; i < 500 && live.player.getPlaybackState() == 2; i++) {
            DartSide.waitFor(10);
        }
    }

    @Test
    public void createAnswersIdsAndASecondCreateReleasesTheFirst() {
        // After the first create the counter is 1; a second create answers id 2 and must release
        // the old player and invalidate its surface.
        assertEquals(1L, live.textureCounter);
        PlayerImpl first = live.player;
        Surface surface = live.surface;
        assertEquals("success {id=2, textureId=1}", call("create"));
        assertTrue(first.playerReleased);
        assertFalse(surface.isValid());
    }

    @Test
    public void openPlaysAPlaylistAndStateReportsIt() throws Exception {
        // Opening /moved shows that the redirect to live.m3u8 is followed, and the 100 ms wait
        // lets the position pass 100.
        open(base + "/moved");
        DartSide.waitFor(100);
        Map<?, ?> state = state();
        // The player sends its own fixed User-Agent rather than a default one.
        assertEquals("DEMO-STREAM-PLAYER/1.2.8", userAgent);
        assertEquals(true, state.get("ready"));
        assertEquals(true, state.get("playing"));
        assertEquals(false, state.get("buffering"));
        assertTrue((Long) state.get("position") >= 100);
        // A live stream reports duration 0, volume is in percent (50 later gives 0.5), and
        // qualityMode starts as best.
        assertEquals(0L, state.get("duration"));
        assertEquals(100, state.get("volume"));
        assertEquals("best", state.get("qualityMode"));
        assertEquals("", state.get("subtitleText"));
        assertEquals(null, state.get("error"));
        // Track ids are group index then track index. Under best, the largest video, 1920 × 1080,
        // is selected, and audio labels join the language name and code.
        assertEquals("[{id=0:0, label=640 × 480, selected=false}, {id=0:1, label=1920 × 1080, selected=true}, "
                + "{id=0:2, label=1280 × 720, selected=false}]", state.get("video").toString());
        assertEquals("[{id=1:0, label=English • en, selected=true}, {id=1:1, label=Deutsch • de, selected=false}]",
                state.get("audio").toString());
        assertEquals("[{id=2:0, label=English • en, selected=false}, {id=2:1, label=Track 2, selected=false}]",
                state.get("subtitles").toString());
    }

    @Test
    public void playPauseAndToggleChangePlaying() {
        call("play id=1");
        assertEquals(true, state().get("playing"));
        call("pause id=1");
        assertEquals(false, state().get("playing"));
        call("toggle id=1");
        assertEquals(true, state().get("playing"));
        call("toggle id=1");
        assertEquals(false, state().get("playing"));
    }

    @Test
    public void volumeClampsAndOnlyAChangeReachesThePlayer() throws Exception {
        live.player.listeners.add(recorder);
        // 50 gives 0.5. The first 150 clamps to 100 and gives 1.0, the second 150 changes nothing
        // and sends no event, and -10 clamps to 0, so the state ends at 0.
        for (String value : new String[] {"50", "150", "150", "-10"}) {
            assertEquals("success null", call("volume id=1 value=" + value));
        }
        assertEquals(0, state().get("volume"));
        assertEquals("[volume 0.5, volume 1.0, volume 0.0]", events.toString());
        // The internal player gets the volume later than the listeners, so the test waits before
        // reading it.
        DartSide.waitFor(50);
        assertEquals(0f, live.player.internalPlayer.volume, 0f);
    }

    @Test
    public void errorReplies() throws Exception {
        // A port bound and then freed has nothing listening, so the connection fails.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        open("http://127.0.0.1:" + closed.getLocalPort() + "/live.m3u8");
        assertEquals(false, state().get("ready"));
        assertEquals("ERROR_CODE_IO_NETWORK_CONNECTION_FAILED", state().get("error"));
        open(base + "/missing.m3u8");
        assertEquals("ERROR_CODE_IO_BAD_HTTP_STATUS", state().get("error"));
        // open without a url is rejected, with the exception's class name as the message.
        assertEquals("error LIVE_PLAYER_ERROR IllegalArgumentException", call("open id=1"));
        assertEquals("notImplemented", call("seek id=1"));
        // Any id but the current one, or no id at all, answers STALE_PLAYER; after release the
        // current id answers NO_PLAYER.
        assertEquals("error STALE_PLAYER Player has already been closed", call("play id=2"));
        assertEquals("error STALE_PLAYER Player has already been closed", call("play"));
        assertEquals("success null", call("release id=1"));
        assertEquals("error NO_PLAYER Player is closed", call("play id=1"));
    }

    @Test
    public void releaseEndsThePlaybackThreadOrTellsOfATimeout() throws Exception {
        PlayerImpl player = live.player;
        player.listeners.add(recorder);
        call("release id=1");
        // Release must end the playback thread within a second and raise no error events.
        player.internalPlayer.playbackLooper.getThread().join(1000);
        assertFalse(player.internalPlayer.playbackLooper.getThread().isAlive());
        assertTrue(events.isEmpty());

        call("create");
        live.player.listeners.add(recorder);
        // This socket takes connections but never answers, so a release during the open must time
        // out, and the timeout reaches the listeners as ERROR_CODE_TIMEOUT.
        try (ServerSocket silent = new ServerSocket(0)) {
            call("open id=2 url=http://127.0.0.1:" + silent.getLocalPort() + "/live.m3u8");
            call("release id=2");
        }
        assertEquals("[ERROR_CODE_TIMEOUT]", events.toString());
    }

    @Test
    public void audioBecomingNoisyPauses() throws Exception {
        open(base + "/live.m3u8");
        // The noisy-audio broadcast must pause playback; the 10 ms wait gives the receiver time to
        // run.
        activity.sendBroadcast(new Intent("android.media.AUDIO_BECOMING_NOISY"));
        DartSide.waitFor(10);
        assertEquals(false, state().get("playing"));
    }

    @Test
    public void videoChoiceSetsSizeAndRatio() throws Exception {
        open(base + "/live.m3u8");
        assertEquals(1920, state().get("width"));
        // Picking track 0:0 fixes the quality to that track, so size and ratio follow it (640 by
        // 480 gives 4/3) and qualityMode becomes the id.
        call("video id=1 track=0:0");
        Map<?, ?> state = state();
        assertEquals("[true, false, false]", selected(state, "video"));
        assertEquals(640, state.get("width"));
        assertEquals(480, state.get("height"));
        assertEquals(4.0 / 3, (Double) state.get("ratio"), 1e-9);
        assertEquals("0:0", state.get("qualityMode"));
        // auto marks every video track selected, and best goes back to only the largest, with
        // ratio 16/9.
        call("video id=1 track=auto");
        assertEquals("[true, true, true]", selected(state(), "video"));
        call("video id=1 track=best");
        assertEquals("[false, true, false]", selected(state(), "video"));
        assertEquals(16.0 / 9, (Double) state().get("ratio"), 1e-9);
    }

    @Test
    public void audioAndSubtitleChoices() throws Exception {
        open(base + "/live.m3u8");
        call("audio id=1 track=1:1");
        call("subtitle id=1 track=2:1");
        assertEquals("[false, true]", selected(state(), "audio"));
        assertEquals("[false, true]", selected(state(), "subtitles"));
        // no deselects all audio. auto on subtitles leaves none selected, while auto on audio
        // selects the first track.
        call("audio id=1 track=no");
        call("subtitle id=1 track=auto");
        assertEquals("[false, false]", selected(state(), "audio"));
        assertEquals("[false, false]", selected(state(), "subtitles"));
        call("audio id=1 track=auto");
        assertEquals("[true, false]", selected(state(), "audio"));
    }

    @Test
    public void malformedTrackIdsAreErrors() throws Exception {
        open(base + "/live.m3u8");
        // An id needs exactly two numbers, its group must be of the kind asked for, both parts
        // must parse as ints, and the group must exist; each failure is answered with the
        // exception's class name.
        assertEquals("error LIVE_PLAYER_ERROR IllegalArgumentException", call("audio id=1 track=1:0:0"));
        assertEquals("error LIVE_PLAYER_ERROR IllegalArgumentException", call("audio id=1 track=0:0"));
        assertEquals("error LIVE_PLAYER_ERROR NumberFormatException", call("video id=1 track=a:b"));
        assertTrue(call("subtitle id=1 track=9:0").endsWith("IndexOutOfBoundsException"));
    }

    @Test
    public void cuesSetSubtitleTextUntilRelease() throws Exception {
        PlayerImpl player = live.player;
        // A kind 3 dispatcher calls onCues with the bundle, as CallbackDispatcherTest shows.
        player.listeners.sendEvent(27, new CallbackDispatcher(3, new CueBundle(ImmutableList.of(
                new SubtitleCue("Hi"), new SubtitleCue(null), new SubtitleCue("there")))));
        // Cue texts are joined by newlines with null texts skipped, so a bundle of only null texts
        // clears the text.
        assertEquals("Hi\nthere", state().get("subtitleText"));
        player.listeners.sendEvent(27, new CallbackDispatcher(3, new CueBundle(ImmutableList.of(new SubtitleCue(null)))));
        assertEquals("", state().get("subtitleText"));
        call("release id=1");
        // After release, cues no longer change subtitleText.
        player.listeners.sendEvent(27, new CallbackDispatcher(3, new CueBundle(ImmutableList.of(new SubtitleCue("late")))));
        assertEquals("", live.subtitleText);
    }

    /**
     * Lists the selected flag of each track of one kind, in track order.
     */
    private static String selected(Map<?, ?> state, String kind) {
        List<Object> selected = new ArrayList<>();
        for (Object track : (List<?>) state.get(kind)) {
            selected.add(((Map<?, ?>) track).get("selected"));
        }
        return selected.toString();
    }
}
