package app.state

/**
 * Calculates its value lazily, beforehand it is represented by a [value] provider function.
 */
class LazyValue<T>(valueProducer: () -> T) : ReadOnlyValue<T> {

    /**
     * Kotlin's lazy defaults to synchronized mode, so the producer runs at most once even across
     * threads.
     */
    private val lazyValue = lazy(valueProducer)

    override val value: T
        get() = lazyValue.value
}
