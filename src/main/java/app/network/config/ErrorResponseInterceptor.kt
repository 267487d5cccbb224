package app.network.config

import android.content.Context
import app.network.errors.ErrorMessages
import app.network.errors.isNetworkError
import app.network.errors.toJsonErrorBody
import com.newrelic.agent.android.instrumentation.Instrumented
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Handles errors in the request/response handling of any requests using the [okhttp] graph.
 * @param context - Context for accessing resources
 */
@Instrumented
class ErrorResponseInterceptor(private val context: Context) : Interceptor {
    /**
     * @param chain - provided by [okhttp] graph
     * @return [Response] on success otherwise a standardized JSON error response
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // The original request is kept so the synthetic error response can be attached to it even
        // when the call never reaches the server.
        val request = chain.request()
        try {
            return chain.proceed(request)
        } catch (e: Exception) {
            // Any exception from the rest of the chain becomes a response instead of a throw, so
            // callers see an error body rather than an IOException.
            val message = if (e.isNetworkError()) {
                context.getString(ErrorMessages.NETWORK_ERROR)
            } else {
                context.getString(ErrorMessages.GENERIC_ERROR)
            }
            val body: ResponseBody = message.toJsonErrorBody().toResponseBody(null)
            // The synthetic response is a 503, so the call fails with this body as its error.
            return Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(503).apply { body(body) }.message(message).build()
        }
    }
}
