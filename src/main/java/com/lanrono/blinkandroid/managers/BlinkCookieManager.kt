/*
 * Process-wide java.net.CookieManager singleton, created lazily on the first get() call.
 */
package com.lanrono.blinkandroid.managers

import java.net.CookieManager
import java.net.CookiePolicy

import kotlin.jvm.JvmStatic

class BlinkCookieManager : CookieManager() {

    companion object {

        private val sInstance: BlinkCookieManager by lazy {
            BlinkCookieManager().apply {
                // ACCEPT_ALL makes it store cookies from any host, not only the original server.
                setCookiePolicy(CookiePolicy.ACCEPT_ALL)
            }
        }

        @JvmStatic
        @Synchronized
        fun get(): BlinkCookieManager  = sInstance
    }
}
