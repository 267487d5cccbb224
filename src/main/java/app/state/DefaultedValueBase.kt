package app.state

/**
 * A [MutableValue] that reads as the result of [defaultFactory] until a value is set.
 */
open class DefaultedValueBase<T>(private val defaultFactory: () -> T) : MutableValue<T> {
    private var isSet = false
    private var current: T? = null

    @Suppress("UNCHECKED_CAST")
    override var value: T
        get() = if (isSet) current as T else defaultFactory()
        set(value) {
            current = value
            isSet = true
        }
}
