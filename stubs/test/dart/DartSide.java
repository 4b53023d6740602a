// Stands in for the Dart side: starts MainActivity and sends the calls of -Dcalls through the engine's messenger.
package dart;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ksiptv.ks_iptv.MainActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import reply.ReplyResult;
import channel.MethodCall;

@RunWith(RobolectricTestRunner.class)
public class DartSide {
    @Test
    public void run() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String call : System.getProperty("calls", "").split(";")) {
            String[] words = call.trim().split("\\s+");
            if (words[0].equals("wait")) {
                waitFor(Long.parseLong(words[1]));
            } else if (words.length > 1) {
                System.out.println(words[0] + " " + words[1] + " -> " + send(activity, call));
            }
        }
    }

    /** Sends "CHANNEL METHOD [key=value ... | value]", then lets the main looper run what was posted. */
    public static ReplyResult send(MainActivity activity, String call) {
        String[] words = call.trim().split("\\s+");
        Object arguments = null;
        if (words.length == 3 && !words[2].contains("=")) {
            arguments = value(words[2]);
        } else if (words.length > 2) {
            Map<String, Object> map = new HashMap<>();
            for (int i = 2; i < words.length; i++) {
                String[] pair = words[i].split("=", 2);
                map.put(pair[0], value(pair[1]));
            }
            arguments = map;
        }
        ReplyResult reply = activity.engine.dartExecutor.binaryMessenger.send(words[0], new MethodCall(words[1], arguments));
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    static Object value(String text) {
        if (text.matches("-?\\d+")) {
            // Every whole number becomes a Long here, whereas Flutter's standard codec gives the
            // Java side an Integer for a Dart int that fits in 32 bits.
            return Long.valueOf(text);
        }
        return text.equals("true") || text.equals("false") ? (Object) Boolean.valueOf(text) : text;
    }

    /** Lets background work go on for ms while the main looper runs. */
    public static void waitFor(long ms) throws InterruptedException {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
