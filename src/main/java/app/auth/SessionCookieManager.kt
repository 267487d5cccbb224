/*
 * Extends the JDK cookie manager to accept every cookie and to scan its store for one named
 * session_token, rebuilt as a Cookie keyed by its URI.
 */
package app.auth

import cookie.Cookie
import java.net.CookieManager
import java.net.CookiePolicy

class SessionCookieManager : CookieManager()  {
    init {
        // ACCEPT_ALL stores cookies from any host, so the token is found wherever it was set.
        setCookiePolicy(CookiePolicy.ACCEPT_ALL)
    }

    fun findSessionToken(): Cookie? {
        var sessionToken: Cookie? = null
        for (uri in cookieStore.getURIs()) {
            val cookies = cookieStore[uri]
            for (cookie in cookies) {
                // the last matching cookie across all URIs wins
                if ("session_token" == cookie.name) {
                    sessionToken = Cookie(uri.toString(), cookie.name, cookie.value)
                }
            }
        }
        return sessionToken
    }

    fun clearCookies() = cookieStore.removeAll()
}
