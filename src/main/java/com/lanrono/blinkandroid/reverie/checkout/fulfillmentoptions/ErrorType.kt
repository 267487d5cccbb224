package com.lanrono.blinkandroid.reverie.checkout.fulfillmentoptions

/**
 * Which call of the fulfillment options screen failed last, so that a retry repeats it.
 */
internal enum class ErrorType {
    FETCH_ERROR,
    POST_ERROR
}
