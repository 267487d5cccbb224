/*
 * Two error helpers: one wraps a message in a minimal JSON error body, the other tells whether an
 * exception is one of four connection-level failures.
 */
package app.network.errors

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.internal.http2.ConnectionShutdownException

fun String.toJsonErrorBody(): String {
    // Escape characters that would otherwise break the JSON string literal
    val escaped = replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n")
    // For example, the message say "hi" becomes {"error":{"message":"say \"hi\""}}.
    return "{\"error\":{\"message\":\"$escaped\"}}"
}

/**
 * True only for timeouts, refused connections, unresolved hosts and an HTTP/2 connection that has
 * shut down; any other exception returns false.
 */
fun Exception.isNetworkError() =
    this is SocketTimeoutException || this is ConnectException || this is UnknownHostException || this is ConnectionShutdownException
