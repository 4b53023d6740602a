/*
 * Saves and restores per-thread values of the coroutine context's thread context elements.
 * countThreadElements folds the context into a count. With a null oldState, updateThreadContext
 * takes that count: zero gives the NO_THREAD_ELEMENTS marker, while any other Int folds every
 * element into a ThreadState. A non-Int state is cast to a single element, which is updated on its
 * own. restoreThreadContext returns at once for the marker. It restores one element found by
 * folding, or it undoes every value held in a ThreadState.
 */
package app.threadcontext

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.ThreadContextElement
import coroutines.Symbol
import coroutines.ThreadContextFold
import coroutines.ThreadState

@JvmField
val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS", 2)

@JvmField
val initialState: ThreadContextFold = ThreadContextFold.countAll

@JvmField
val restoreState: ThreadContextFold = ThreadContextFold.findOne

@JvmField
val updateState: ThreadContextFold = ThreadContextFold.updateEach

fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) {
        return
    }
    if (oldState !is ThreadState) {
        val element = context.fold(null, restoreState)
            ?: throw NullPointerException("null cannot be cast to non-null type kotlinx.coroutines.ThreadContextElement<kotlin.Any?>")
        Intrinsics.checkNotNull(element)
        return (element as ThreadContextElement<Any?>).restoreThreadContext(context, oldState)
    }
    // Elements are restored in reverse index order, which undoes the updates last-first.
    for (i in oldState.values.indices.reversed()) {
        oldState.elements[i].restoreThreadContext(context, oldState.values[i])
    }
}

fun countThreadElements(context: CoroutineContext): Any =
    context.fold(0, initialState)!!

fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    var state = oldState
    if (state == null) {
        state = countThreadElements(context)
    }
    return if (state == 0) {
        NO_THREAD_ELEMENTS
    } else {
        if (state !is Int) {
            Intrinsics.checkNotNull(state)
            return (state as ThreadContextElement<Any?>).updateThreadContext(context)
        }
        context.fold(ThreadState(context, state), updateState)
    }
}
