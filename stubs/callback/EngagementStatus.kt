// Stand-in for the chat SDK's engagement failures (renamed vendor SDK, no registry serves it).
package callback

enum class EngagementStatus {
    NOT_INITIALIZED,
    NO_NETWORK,
    /** The monitoring service can't be had here (engagement.EngagementEngine). */
    UNAVAILABLE
}
