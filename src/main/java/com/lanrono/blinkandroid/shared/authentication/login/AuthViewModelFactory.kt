package com.lanrono.blinkandroid.shared.authentication.login

import analytics.AnalyticsTracker

/**
 * Analytics of signing in: the start screen's view and the app's launch, each login attempt and
 * its outcome, and the e-mail verification that follows a challenge. Events carry the "Reverie"
 * category like the other trackers of the pharmacy experience.
 */
class AuthViewModelFactory(private val trackingUtils: AnalyticsTracker) {

    fun trackScreenView() = trackingUtils.trackScreen("Sign In")

    fun trackLaunch() = trackingUtils.trackEvent("App Launched")

    fun trackLoginAttempt() = send("Login Attempted")

    fun trackLoginError(errorCode: String, message: String, responseCode: String) =
        send("Login Failed", "error_code" to errorCode, "message" to message, "response_code" to responseCode)

    fun trackLoginSuccess(accountId: String?, isActive: Boolean, phone: String?) {
        trackingUtils.identify(accountId, null, null, phone)
        send("Login Succeeded", "account_id" to accountId, "is_active" to isActive)
    }

    fun emailVerificationFailed(errorCode: String, message: String, responseCode: String) =
        send("Email Verification Failed", "error_code" to errorCode, "message" to message, "response_code" to responseCode)

    fun emailVerificationSuccess(accountId: String?, uuid: String?, email: String?) =
        send("Email Verification Succeeded", "account_id" to accountId, "uuid" to uuid, "email" to email)

    private fun send(event: String, vararg properties: Pair<String, Any?>) =
        trackingUtils.sendEvent(event, mapOf("category" to "Reverie", *properties))
}
