package app.threadcontext

import F1.j_2
import N0.f_2
import Z1.B_2
import Z1.E_2

@JvmField
val NO_THREAD_ELEMENTS = f_2("NO_THREAD_ELEMENTS", 2)

@JvmField
val initialState: B_2 = B_2.o

@JvmField
val restoreState: B_2 = B_2.p

@JvmField
val updateState: B_2 = B_2.q

fun restoreThreadContext(context: j_2, oldState: Any?) {
    // The marker comes from updateThreadContext when the context holds no elements, so there is
    // nothing to restore.
    if (oldState === NO_THREAD_ELEMENTS) {
        return
    }
    if (oldState !is E_2) {
        val element = context.m(null, restoreState)
            ?: throw NullPointerException("null cannot be cast to non-null type kotlinx.coroutines.ThreadContextElement<kotlin.Any?>")
        B1.b_2.z(element)
        throw NullPointerException()
    }
    // Restoring any saved element fails with a NullPointerException
    if (oldState.b.isNotEmpty()) {
        throw NullPointerException()
    }
}

fun countThreadElements(context: j_2): Any =
    context.m(0, initialState)!!

fun updateThreadContext(context: j_2, oldState: Any?): Any? {
    var state = oldState
    // A null state means the element count was not passed in, so it is counted from the context
    // first.
    if (state == null) {
        state = countThreadElements(context)
    }
    // Zero elements yields the marker, which restoreThreadContext then returns on at once.
    return if (state == 0) {
        NO_THREAD_ELEMENTS
    } else {
        if (state !is Int) {
            B1.b_2.D(state)
            throw NullPointerException()
        }
        context.m(E_2(context, state), updateState)
    }
}
