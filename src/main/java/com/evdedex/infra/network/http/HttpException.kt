/*
 * An exception that carries an HTTP status code and an optional response body, and puts both into
 * its message.
 */
package com.evdedex.infra.network.http

class HttpException(val statusCode : Int, val responseBody : String?) : Exception() {

    override val message: String get() = "On Response Error: response code: $statusCode, " +
            "response body: ${responseBody ?: "no Response"}"

}
