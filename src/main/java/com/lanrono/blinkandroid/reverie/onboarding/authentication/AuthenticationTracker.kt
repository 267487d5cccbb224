/*
 * Wraps AnalyticsTracker for the login and sign-up flow, fixing each event name and property map
 * so callers pass only the values that vary. Button and toggle clicks all go out as one "Clicked"
 * event through sendEvent. These events are told apart by targetType and targetName under category
 * "Reverie". Page visits, screen views and account-creation results use trackEvent, trackScreen,
 * sendMixpanelEvent and setFeatureFlags instead.
 */
package com.lanrono.blinkandroid.reverie.onboarding.authentication

import analytics.AnalyticsTracker
import javax.inject.Inject

class AuthenticationTracker @Inject constructor(
    private val  trackingUtils: AnalyticsTracker
) {
    fun trackPageVisitLoginOrSignup(){
        trackingUtils.trackEvent("Page Visit: Login or Signup")
    }
    /**
     * The three error strings are passed through unchanged as event properties.
     */
    fun trackAccountCreationFailed(errorStatus: String, errorMessage: String, errorCode: String){
        trackingUtils.sendMixpanelEvent("Account Creation Failed", mapOf(
            "errorStatus" to errorStatus,
            "errorMessage" to errorMessage,
            "errorCode" to errorCode
        ))
    }
    /**
     * Records the success event first, then hands the user id, which may be null, and both test
     * flags to setFeatureFlags.
     */
    fun trackAccountCreationSuccessful(userId: String?, referApafriendTest: Boolean, preserption_dexTest: Boolean){
        trackingUtils.trackEvent("Account Creation Successful")
        trackingUtils.setFeatureFlags(userId, referApafriendTest, preserption_dexTest)
    }
    fun trackCreateAccountSignInScreens() {
        trackingUtils.trackScreen("Account Creation Sign In")
    }
    /**
     * toggle_to_state carries the Boolean itself here. The med-name toggle below sends it as the
     * string "true" or "false".
     */
    fun trackMessagingCheckbox(checked: Boolean) {
        trackingUtils.sendEvent(
            "Clicked",
            mapOf(
                "category" to "Reverie",
                "targetType" to "toggle",
                "targetName" to "sms_marketing_checkbox",
                "toggle_to_state" to checked
            )
        )
    }
    /**
     * The three button clicks differ only in targetName: create_account, sign_in or
     * forgot_password.
     */
    fun trackCreateAccountClick(){
        trackingUtils.sendEvent(
            "Clicked",
            mapOf(
                "category" to "Reverie",
                "targetType" to "button",
                "targetName" to "create_account"
            )
        )
    }
    fun trackSignInClick(){
        trackingUtils.sendEvent(
            "Clicked",
            mapOf(
                "category" to "Reverie",
                "targetType" to "button",
                "targetName" to "sign_in"
            )
        )
    }
    fun trackForgotPasswordClick(){
        trackingUtils.sendEvent(
            "Clicked",
            mapOf(
                "category" to "Reverie",
                "targetType" to "button",
                "targetName" to "forgot_password"
            )
        )
    }
    /**
     * checked.toString() turns the toggle state into "true" or "false" before it is sent.
     */
    fun trackMedNameCheckboxSelection(checked: Boolean){
        trackingUtils.sendEvent(
            "Clicked",
            mapOf(
                "category" to "Reverie",
                "targetType" to "toggle",
                "targetName" to "sms_medName_checkbox",
                "toggle_to_state" to checked.toString()
            )
        )
    }
}
