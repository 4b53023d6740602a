// Stands in for a library's saved thread state: each updated element and its old value.
package coroutines;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.ThreadContextElement;

/**
 * Only records; kotlinx's ThreadState also restores each old value, last element first.
 */
public final class ThreadState {
    public final CoroutineContext context;
    public final Object[] values;
    public final ThreadContextElement<Object>[] elements;
    private int count;

    @SuppressWarnings("unchecked")
    public ThreadState(CoroutineContext context, int n) {
        this.context = context;
        values = new Object[n];
        elements = new ThreadContextElement[n];
    }

    public void append(ThreadContextElement<Object> element, Object oldValue) {
        values[count] = oldValue;
        elements[count++] = element;
    }
}
