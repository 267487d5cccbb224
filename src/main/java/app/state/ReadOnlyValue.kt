package app.state

/**
 * A value holder which we can only read the contained value from.
 */
interface ReadOnlyValue<out T> {
    /**
     * Wrapped value of type [T].
     */
    val value: T
}
