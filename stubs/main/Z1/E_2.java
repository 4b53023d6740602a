// Stands in for a library's saved thread state: each updated element and, in b, its old value.
package Z1;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.ThreadContextElement;

public final class E_2 {
    public final CoroutineContext context;
    public final Object[] b;
    public final ThreadContextElement<Object>[] elements;
    private int count;

    @SuppressWarnings("unchecked")
    public E_2(CoroutineContext context, int n) {
        this.context = context;
        b = new Object[n];
        elements = new ThreadContextElement[n];
    }

    public void append(ThreadContextElement<Object> element, Object oldValue) {
        b[count] = oldValue;
        elements[count++] = element;
    }
}
