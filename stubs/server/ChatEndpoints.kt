package server

import chatserver.ChatSocketServer

/**
 * The chat's part of the server stand-in: the brand's domain service (CSDS), which names the host
 * of the chat's messaging socket, and that socket (chatserver.ChatSocketServer), started on the
 * first CSDS request. [socket] is the staff's side of it, for tests and the start command.
 */
object ChatEndpoints : Endpoints {
    private var started: ChatSocketServer? = null

    @JvmStatic
    val socket: ChatSocketServer
        @Synchronized get() = started ?: ChatSocketServer.start().also { started = it }

    override fun register(routes: Routes) {
        routes.get("/csds/account/{brandId}/services") {
            val host = socket.host()
            Reply.ok(mapOf("services" to mapOf("asyncMessagingEnt" to host, "idp" to host)))
        }
    }
}
