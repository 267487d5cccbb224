/*
 * Starts a suspending receiver lambda as a Continuation<Unit> without interception, and gives back
 * the intercepted form of a continuation when asked. The completion first passes through
 * probeCoroutineCreated. A compiled suspend lambda, which is a BaseContinuationImpl, builds its
 * own state machine through create. Any other function object is wrapped in a small hand-written
 * state machine. The file-level suppressions allow referencing the standard library's internal
 * continuation classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

internal object CoroutineBuilders {

    fun <R, T> createCoroutineUnintercepted(
            block: suspend R.() -> T,
            receiver: R,
            completion: Continuation<T>
    ): Continuation<Unit> {
        val probeCompletion = probeCoroutineCreated(completion)
        return if (block is BaseContinuationImpl) {
            block.create(receiver, probeCompletion)
        } else {
            val context = probeCompletion.context
            // a plain function block is wrapped into a continuation that runs it once
            if (context === EmptyCoroutineContext) {
                // RestrictedContinuationImpl is used only for an empty context; every other
                // context goes to ContinuationImpl, which keeps that context.
                object : RestrictedContinuationImpl(probeCompletion as Continuation<Any?>) {
                    /**
                     * 0 before start, 1 while the block may be suspended, 2 once finished.
                     */
                    private var label = 0

                    override fun invokeSuspend(result: Result<Any?>): Any? =
                            when (label) {
                                // First resume rethrows any failure passed in, then runs the block
                                // with this object as its continuation; a suspending block returns
                                // the suspension marker, and its later resume lands in state 1.
                                0 -> {
                                    label = 1
                                    result.getOrThrow()
                                    (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
                                }
                                // The second resume carries the block's final result, which is
                                // returned or thrown to complete.
                                1 -> {
                                    label = 2
                                    result.getOrThrow()
                                }
                                else -> error("This coroutine had already completed")
                            }
                }
            } else {
                // Same two-state machine as above, but bound to the given context.
                object : ContinuationImpl(probeCompletion as Continuation<Any?>, context) {
                    private var label = 0

                    override fun invokeSuspend(result: Result<Any?>): Any? =
                            when (label) {
                                0 -> {
                                    label = 1
                                    result.getOrThrow()
                                    (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
                                }
                                1 -> {
                                    label = 2
                                    result.getOrThrow()
                                }
                                else -> error("This coroutine had already completed")
                            }
                }
            }
        }
    }

    /**
     * Returns the intercepted form of [continuation] when it supports interception, else [continuation] itself.
     */
    fun <T> intercepted(continuation: Continuation<T>): Continuation<T> =
            ((continuation as? ContinuationImpl)?.intercepted() ?: continuation) as Continuation<T>
}
