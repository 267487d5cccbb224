/*
 * Callback contract for an action's outcome: success with a result string, error text, cancel or
 * retry.
 */
package app.medication

interface ActionListener {
    fun onSuccess(result: String)
    fun onError(error: String)
    fun onCancel()
    fun onRetry()
}
