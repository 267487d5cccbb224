package rx

import io.reactivex.functions.Action

/**
 * Adapts a Kotlin function to an action so it can be passed as a parameter. The function's result is ignored.
 */
internal class FunctionRunnable(private val function: () -> Any) : Action {

    /**
     * Any exception thrown by the function propagates to the caller of run.
     */
    override fun run() {
        function()
    }
}
