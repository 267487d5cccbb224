/*
 * Turns OkHttp responses into exceptions and spots token-expiry errors.
 */
package net.jalvovia

import com.evdedex.infra.network.http.HttpException
import okhttp3.Response
import org.json.JSONObject

/**
 * A null response gives a plain Exception, codes outside 200..399 give an HttpException with the
 * body, and anything else gives null.
 */
fun Response?.toHttpException() = if (this == null) Exception("On Response Error : no Response")
else if (code !in 200..399) {
    HttpException(code, body?.string())
} else {
    null
}

/**
 * A non-HttpException, a non-401 status, a missing body or unparsable JSON all yield false.
 */
fun Throwable.isTokenExpired() =
    (this as? HttpException)?.takeIf { it.statusCode == 401 }?.responseBody
        ?.runCatching { JSONObject(this).optString("code") == "0005" }
        ?.getOrNull() ?: false
