/*
 * Marker constants; COROUTINE_SUSPENDED is the value that signals suspension.
 */
package app.coroutines

internal enum class CoroutineSingletons {
    COROUTINE_SUSPENDED,
    UNDECIDED,
    RESUMED
}
