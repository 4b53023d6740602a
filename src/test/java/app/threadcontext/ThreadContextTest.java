/*
 * Checks the pair updateThreadContext and restoreThreadContext, which set a context's thread-local
 * values on the current thread and later put the old ones back.
 */
package app.threadcontext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.ThreadContextElementKt;

import org.junit.Test;

public class ThreadContextTest {
    private final ThreadLocal<String> first = new ThreadLocal<>();
    private final ThreadLocal<String> second = new ThreadLocal<>();

    @Test
    public void contextWithoutElementsGivesTheMarker() {
        CoroutineContext context = new CoroutineName("plain");
        // A CoroutineName holds no thread-context element, so update returns the
        // NO_THREAD_ELEMENTS marker, and restore must accept that marker.
        Object state = ThreadContextKtKt.updateThreadContext(context, null);
        assertSame(ThreadContextKtKt.NO_THREAD_ELEMENTS, state);
        ThreadContextKtKt.restoreThreadContext(context, state);
    }

    @Test
    public void updateSetsEachElementAndRestorePutsBackItsOldValue() {
        CoroutineContext one = ThreadContextElementKt.asContextElement(first, "new 1").plus(new CoroutineName("x"));
        // The name element is skipped. With only first bound, second keeps its old value; with
        // both bound, both change, and restore must undo each one.
        updateAndRestore(one, "new 1", "old 2");
        updateAndRestore(one.plus(ThreadContextElementKt.asContextElement(second, "new 2")), "new 1", "new 2");
    }

    private void updateAndRestore(CoroutineContext context, String firstValue, String secondValue) {
        first.set("old 1");
        second.set("old 2");
        Object state = ThreadContextKtKt.updateThreadContext(context, null);
        assertEquals(firstValue, first.get());
        assertEquals(secondValue, second.get());
        ThreadContextKtKt.restoreThreadContext(context, state);
        assertEquals("old 1", first.get());
        assertEquals("old 2", second.get());
    }
}
