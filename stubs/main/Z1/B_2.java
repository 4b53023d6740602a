// Stands in for a library's fold operations over a coroutine context's thread-context elements.
package Z1;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.ThreadContextElement;

public final class B_2 implements Function2<Object, CoroutineContext.Element, Object> {
    /** Counts the elements; a single element stands for itself. */
    public static final B_2 o = new B_2(0);
    /** Finds the first element. */
    public static final B_2 p = new B_2(1);
    /** Updates each element, saving it with its old value in an E_2. */
    public static final B_2 q = new B_2(2);

    private final int kind;

    private B_2(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object state, CoroutineContext.Element element) {
        if (!(element instanceof ThreadContextElement)) {
            return state;
        }
        switch (kind) {
            case 0:
                int count = state instanceof Integer ? (Integer) state : 1;
                return count == 0 ? element : count + 1;
            case 1:
                return state != null ? state : element;
            default:
                E_2 saved = (E_2) state;
                ThreadContextElement<Object> threadElement = (ThreadContextElement<Object>) element;
                saved.append(threadElement, threadElement.updateThreadContext(saved.context));
                return saved;
        }
    }
}
