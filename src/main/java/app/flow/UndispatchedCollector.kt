/*
 * Delivers each emitted value to the downstream collector inside the given context without
 * dispatching, applying that context's thread elements, which are computed once at construction,
 * around every emit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements

internal class UndispatchedCollector<T>(
    downstream: FlowCollector<T>,
    private val context: CoroutineContext
) : FlowCollector<T> {
    private val threadState = threadContextElements(context)

    /**
     * Built once and reused by every emit call.
     */
    private val emitRef: suspend (T) -> Unit = { downstream.emit(it) }

    override suspend fun emit(value: T) =
        withContextUndispatched(context, value, threadState, emitRef)
}
