package com.lanrono.blinkandroid.shared.addresscapture

/**
 * Used where stream errors are deliberately ignored.
 */
internal object NoOpErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // do nothing, no op
    }
}
