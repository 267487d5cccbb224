/*
 * Lists the four cancellation reasons that the dialog maps to its rows.
 */
package com.lanrono.blinkandroid.reverie.cancelorder

enum class CancellationReason {
    TOO_MUCH,
    NO_LONGER_USE,
    MISTAKE,
    OTHER
}
