package com.lanrono.blinkandroid.shared.authentication.login

/** Told when a one-time code check has ended, whatever its outcome. */
interface AddressUpdateListener {
    fun onVerificationFinished()
}
