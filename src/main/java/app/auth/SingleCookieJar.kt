package app.auth

import java.net.CookieManager
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * Lets OkHttp keep its cookies in one java.net.CookieManager (the app's SessionCookieManager), so
 * the session token that a response sets is sent with the next requests and can be cleared there.
 */
class SingleCookieJar(private val cookieManager: CookieManager) : CookieJar {

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cookieManager.put(url.toUri(), mapOf("Set-Cookie" to cookies.map { it.toString() }))
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> =
        cookieManager.get(url.toUri(), emptyMap())["Cookie"].orEmpty()
            .flatMap { it.split(";") }
            .mapNotNull { Cookie.parse(url, it.trim()) }
}
