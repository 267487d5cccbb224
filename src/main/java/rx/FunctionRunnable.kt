package rx

import ei.a_2

/**
 * Adapts a Kotlin function to an action so it can be passed as a parameter. The function's result is ignored.
 */
internal class FunctionRunnable(private val function: () -> Any) : a_2 {

    /**
     * Any exception thrown by the function propagates to the caller of run.
     */
    override fun run() {
        function()
    }
}
