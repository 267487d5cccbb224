// Stand-in for the chat SDK's engagement callback (renamed vendor SDK, no registry serves it).
package callback

interface EngagementCallback {
    fun onError(status: EngagementStatus, exception: Exception?)
}
