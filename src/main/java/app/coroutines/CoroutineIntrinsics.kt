package app.coroutines

import kotlin.coroutines.Continuation

/**
 * Creates a coroutine from this suspending block with the given [receiver] and [completion],
 * without intercepting it.
 */
fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(
        receiver: R,
        completion: Continuation<T>
): Continuation<Unit> = CoroutineBuilders.createCoroutineUnintercepted(this, receiver, completion)

/**
 * Returns the intercepted form of this continuation, or the continuation itself.
 */
fun <T> Continuation<T>.intercepted(): Continuation<T> = CoroutineBuilders.intercepted(this)

/**
 * Returns the marker value that signals a suspended execution.
 */
fun coroutineSuspended(): Any = CoroutineIntrinsicsBase.coroutineSuspended()
