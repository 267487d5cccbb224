package server

import chatserver.ChatSocketServer

/**
 * The server stand-in's chat endpoints: the brand's domain service (CSDS), which names the host
 * of the chat's messaging socket, and that socket (chatserver.ChatSocketServer), started on the
 * first CSDS request. [socket] is the staff's side of it, for tests and the start command. The
 * brand's CDN host ("leCdnDomain") serves the chat SDK's Android configuration: photo sharing on,
 * and the oldest SDK version allowed to connect, [minSdkVersion]. The brand's tag service, on the
 * CSDS host, tells whether its automatic messages are on ([autoMessages]); while it warms up
 * ([tagServiceWarmUps] requests) it asks to be asked again.
 */
object ChatEndpoints : Endpoints {
    private var started: ChatSocketServer? = null

    @Volatile
    @JvmStatic
    var minSdkVersion = "4.0.0"

    /** Whether the brand's automatic messages are on, as its tag service tells. */
    @Volatile
    @JvmStatic
    var autoMessages = true

    /** The requests the tag service has yet to answer "not ready, ask again". */
    @Volatile
    @JvmStatic
    var tagServiceWarmUps = 0

    @JvmStatic
    val socket: ChatSocketServer
        @Synchronized get() = started ?: ChatSocketServer.start().also { started = it }

    override fun register(routes: Routes) {
        routes.get("/csds/account/{brandId}/services") {
            val host = socket.host()
            Reply.ok(mapOf("services" to mapOf("asyncMessagingEnt" to host, "idp" to host, "leCdnDomain" to host)))
        }
        routes.get("/lptag/account/{brandId}/features") {
            if (tagServiceWarmUps > 0) {
                tagServiceWarmUps--
                return@get Reply.ok(mapOf("maxRetries" to 3, "retryTimeout" to 100))
            }
            Reply.ok(mapOf("features" to mapOf("autoMessages" to autoMessages)))
        }
        routes.get("/sdk/config/android.json") {
            Reply.ok(mapOf("enablePhotoSharing" to true, "android_SDK_min_version" to minSdkVersion))
        }
    }
}
