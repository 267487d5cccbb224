/*
 * Caches the session cookie found by the cookie manager; clearSession drops the cache and every
 * stored cookie.
 */
package app.auth

import cookie.Cookie

class AuthSessionStore(private val cookieManager: SessionCookieManager) {
    var session: Cookie? = null
    var label: String? = null

    fun clearSession() {
        session = null
        cookieManager.clearCookies()
    }

    fun loadSession(): Cookie? {
        session = cookieManager.findSessionToken()
        return session
    }
}
