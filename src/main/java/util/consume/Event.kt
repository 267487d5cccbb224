/*
 * Wraps a value that consume hands out once; later calls get null.
 */
package util.consume

open class Event<out T>(private val content: T) {

    private var consumed = false

    fun consume(): T? = when {
        consumed -> null
        else -> {
            consumed = true
            content
        }
    }

}
