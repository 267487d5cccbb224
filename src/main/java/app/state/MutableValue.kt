package app.state

/**
 * A [ReadOnlyValue] which also contains a mutable [value].
 */
interface MutableValue<T> : ReadOnlyValue<T> {
    /**
     * Redeclared as var so the read-only property from the parent becomes writable here.
     */
    override var value: T
}
