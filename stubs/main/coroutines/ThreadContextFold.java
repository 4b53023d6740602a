// Stands in for a library's fold operations over a coroutine context's thread-context elements.
package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.ThreadContextElement;

public final class ThreadContextFold implements Function2<Object, CoroutineContext.Element, Object> {
    /** Counts the elements; a single element stands for itself. */
    public static final ThreadContextFold countAll = new ThreadContextFold(0);
    /** Finds the first element. */
    public static final ThreadContextFold findOne = new ThreadContextFold(1);
    /** Updates each element, saving it with its old value in a ThreadState. */
    public static final ThreadContextFold updateEach = new ThreadContextFold(2);

    private final int kind;

    private ThreadContextFold(int kind) {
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
                ThreadState saved = (ThreadState) state;
                ThreadContextElement<Object> threadElement = (ThreadContextElement<Object>) element;
                saved.append(threadElement, threadElement.updateThreadContext(saved.context));
                return saved;
        }
    }
}
