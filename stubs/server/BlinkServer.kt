package server

import app.network.config.ServerUrl
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

/**
 * Stand-in for the app's backend servers, which can't be reached from here: one small HTTP server
 * on localhost (the JDK's com.sun.net.httpserver) that keeps accounts, sessions, carts and orders in
 * memory (State) and computes each answer from the request and that state. Medications, prices,
 * pharmacies and the accounts it starts with come from the data file stubs/server/catalog.json.
 *
 * Starting it: `BlinkServer.start()` (the tests and the start command call it) listens on a free
 * localhost port, sets the system property `blink.server` to its address (see
 * app.network.config.ServerUrl, the one setting that points the app's HTTP clients at it) and
 * returns that address; `BlinkServer.url()` gives it later. Calling start() again is harmless.
 *
 * Adding endpoints: write an object implementing [Endpoints] in your own file in this folder and
 * name it in ENDPOINTS below; start() registers each of them. In
 * register(), call routes.get/post/put/patch/delete with a path such as "/api/v2/orders/{id}" and a
 * handler that turns a [Call] (path and query parameters, JSON body, the signed-in account) into a
 * [Reply]. Replies are JSON: `Reply.result(x)` wraps x as {"result": x}, `Reply.error(...)` gives
 * an API error; a ByteArray body goes out as it is, typed by the reply's Content-Type header. A
 * socket or anything else not HTTP can hang off start() the same way.
 */
object BlinkServer {
    private val ENDPOINTS: List<Endpoints> = listOf(
        AccountEndpoints,
        MedicationEndpoints,
        OrderEndpoints,
        TaltaZoTransactionsEndpoints,
        ReverieEndpoints,
        CheckoutEndpoints,
        StartEndpoints,
        LegacyEndpoints,
        ChatEndpoints,
    )

    private var http: HttpServer? = null
    private val routes = Routes()

    @JvmStatic
    @Synchronized
    fun start(): String {
        http?.let { return url() }
        State.load(File(System.getProperty("user.dir"), "stubs/server/catalog.json"))
        for (endpoints in ENDPOINTS) endpoints.register(routes)
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange -> routes.serve(exchange) }
        server.executor = Executors.newCachedThreadPool { r -> Thread(r, "blink-server").apply { isDaemon = true } }
        server.start()
        http = server
        System.setProperty(ServerUrl.PROPERTY, url())
        return url()
    }

    @JvmStatic
    fun url(): String = "http://127.0.0.1:" + http!!.address.port

    /** Forgets what the tests did: accounts, sessions, carts and orders go back to the data file. */
    @JvmStatic
    fun reset() = State.load(File(System.getProperty("user.dir"), "stubs/server/catalog.json"))
}

/** A group of endpoints, registered when the server starts. */
interface Endpoints {
    fun register(routes: Routes)
}

/** One request as the handlers see it. */
class Call(
    val method: String,
    val path: String,
    val params: Map<String, String>,
    val query: Map<String, String>,
    val body: Map<String, Any?>,
    val session: String?,
) {
    /** The signed-in account, from the session cookie, or null. */
    val account: MutableMap<String, Any?>? get() = State.accountOfSession(session)

    fun string(name: String): String? = body[name]?.toString()
}

/** One answer: a status, a JSON body (maps, lists and plain values) and extra headers. */
class Reply(val status: Int, val body: Any?, val headers: Map<String, String> = emptyMap()) {
    companion object {
        fun result(value: Any?, headers: Map<String, String> = emptyMap()) =
            Reply(200, mapOf("result" to value), headers)

        fun ok(value: Any?) = Reply(200, value)

        fun error(status: Int, message: String, type: String? = null, details: Map<String, Any?>? = null) =
            Reply(status, mapOf("error" to mapOf("error_type" to type, "status" to status, "message" to message, "error_details" to details)))

        fun empty() = Reply(204, null)
    }
}

/** The routing table: method and path pattern to handler. */
class Routes {
    private class Route(val method: String, val parts: List<String>, val handler: (Call) -> Reply)

    private val table = mutableListOf<Route>()
    private val json: JsonAdapter<Any> = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()

    fun get(path: String, handler: (Call) -> Reply) = add("GET", path, handler)
    fun post(path: String, handler: (Call) -> Reply) = add("POST", path, handler)
    fun put(path: String, handler: (Call) -> Reply) = add("PUT", path, handler)
    fun patch(path: String, handler: (Call) -> Reply) = add("PATCH", path, handler)
    fun delete(path: String, handler: (Call) -> Reply) = add("DELETE", path, handler)

    @Synchronized
    fun add(method: String, path: String, handler: (Call) -> Reply) {
        table += Route(method, split(path), handler)
    }

    fun serve(exchange: HttpExchange) {
        val reply = try {
            handle(exchange)
        } catch (e: Exception) {
            Reply.error(500, e.toString())
        }
        reply.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        val bytes = reply.body?.let { it as? ByteArray ?: json.toJson(it).toByteArray() }
        if (bytes != null && reply.body !is ByteArray) exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(reply.status, bytes?.size?.toLong() ?: -1)
        bytes?.let { exchange.responseBody.write(it) }
        exchange.close()
    }

    private fun handle(exchange: HttpExchange): Reply {
        val method = exchange.requestMethod
        var parts = split(exchange.requestURI.rawPath)
        // The main screen's BlinkApiService asks the API host at its root (v2/cart..., cards,
        // cart/purchase ...) for what app.api asks for under /api/...
        if (parts.firstOrNull() != "api" && find(method, parts) == null) parts = listOf("api") + parts
        val route = find(method, parts) ?: return Reply.error(404, "No endpoint for $method ${exchange.requestURI.path}")
        val params = route.parts.indices.filter { route.parts[it].startsWith("{") }
            .associate { route.parts[it].trim('{', '}') to decode(parts[it]) }
        val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { it.isNotEmpty() }
            .associate { it.substringBefore("=").let(::decode) to decode(it.substringAfter("=", "")) }
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        @Suppress("UNCHECKED_CAST")
        val body = if (text.trim().startsWith("{")) json.fromJson(text) as Map<String, Any?> else emptyMap()
        val session = exchange.requestHeaders["Cookie"].orEmpty().flatMap { it.split(";") }
            .map { it.trim() }.firstOrNull { it.startsWith("session_token=") }?.substringAfter("=")
        return route.handler(Call(method, exchange.requestURI.path, params, query, body, session))
    }

    private fun find(method: String, parts: List<String>) =
        synchronized(this) { table.firstOrNull { it.method == method && matches(it.parts, parts) } }

    private fun split(path: String) = path.split("/").filter { it.isNotEmpty() }

    private fun matches(pattern: List<String>, parts: List<String>) =
        pattern.size == parts.size && pattern.indices.all { pattern[it].startsWith("{") || pattern[it] == parts[it] }

    private fun decode(text: String) = URLDecoder.decode(text, "UTF-8")
}
