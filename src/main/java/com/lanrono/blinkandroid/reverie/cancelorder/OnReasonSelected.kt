/*
 * A callback that receives the confirmed reason, which may be null.
 */
package com.lanrono.blinkandroid.reverie.cancelorder

interface OnReasonSelected {
    fun onReasonSelected(reason: CancellationReason?)
}
