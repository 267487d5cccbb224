package rx

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin function to a consumer so it can be passed as a parameter. The function's result is ignored.
 */
internal class FunctionConsumer(private val function: (Any?) -> Any) : Consumer<Any?> {

    /**
     * The value, null included, is passed to the function unchanged.
     */
    override fun accept(o: Any?) {
        function(o)
    }
}
