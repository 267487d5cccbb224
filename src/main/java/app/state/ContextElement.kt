/*
 * Defines a coroutine context element type whose instances share one key by default, so a context
 * holds at most one such element at a time.
 */
package app.state

import kotlin.coroutines.CoroutineContext

interface ContextElement : CoroutineContext.Element {

    override val key: CoroutineContext.Key<*>
        get() = ContextElement.Key

    /**
     * The private constructor leaves the companion instance as the only key object, which gives
     * lookups a single identity.
     */
    class ContextElementKey private constructor() : CoroutineContext.Key<ContextElement> {
        companion object {
            val instance = ContextElementKey()
        }
    }

    companion object {
        val Key = ContextElementKey.instance
    }
}
