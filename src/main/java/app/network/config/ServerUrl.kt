package app.network.config

import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The one setting that points the app's HTTP clients at another server: the system property
 * `blink.server` (for example http://127.0.0.1:41234). When it is set, its scheme, host and port
 * replace those of the base URL that the code gives, and the path stays; unset, the given URL
 * stands.
 */
object ServerUrl {
    const val PROPERTY = "blink.server"

    @JvmStatic
    fun of(given: String): String {
        val server = System.getProperty(PROPERTY)?.toHttpUrl() ?: return given
        return given.toHttpUrl().newBuilder()
            .scheme(server.scheme)
            .host(server.host)
            .port(server.port)
            .build()
            .toString()
    }
}
