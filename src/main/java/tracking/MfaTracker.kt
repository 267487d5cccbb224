package tracking

import analytics.AnalyticsTracker

/**
 * Analytics of the multi-factor screens: the code asked for again, the code submitted and its
 * outcome. reset() starts a new MFA flow, so the attempt count of one flow is not carried on.
 */
class MfaTracker(private val trackingUtils: AnalyticsTracker) {
    private var attempts = 0

    fun reset() {
        attempts = 0
    }

    fun resendCodeTapped() = send("MFA Resend Code Tapped")

    fun submitCodeTapped() {
        attempts++
        send("MFA Submit Code Tapped")
    }

    fun verifyCodeFailed(errorCode: String, message: String, responseCode: String, flow: String) =
        send("MFA Verify Code Failed", "error_code" to errorCode, "message" to message, "response_code" to responseCode, "flow" to flow)

    fun verifyCodeSuccess() = send("MFA Verify Code Succeeded")

    private fun send(event: String, vararg properties: Pair<String, Any?>) =
        trackingUtils.sendEvent(event, mapOf("category" to "MFA", "attempt" to attempts, *properties))
}
