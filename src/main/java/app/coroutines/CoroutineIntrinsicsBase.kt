/*
 * Exposes the suspension marker value through one internal accessor.
 */
package app.coroutines

internal object CoroutineIntrinsicsBase {
    /**
     * Returns [CoroutineSingletons.COROUTINE_SUSPENDED].
     */
    fun coroutineSuspended(): Any = CoroutineSingletons.COROUTINE_SUSPENDED

}
