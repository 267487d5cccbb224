package app.state

/**
 * Decides whether two values count as equal.
 */
interface EqualityPolicy<T> {
    fun areEqual(first: T, second: T): Boolean
}
