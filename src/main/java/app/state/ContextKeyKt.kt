/*
 * Exposes the shared ContextElement key on any element, ignoring any key that element overrides.
 */
package app.state

import kotlin.coroutines.CoroutineContext

inline val ContextElement.contextKey: CoroutineContext.Key<*>
    get() = ContextElement.Key
