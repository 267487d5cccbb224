/*
 * Wraps a chat library's setup, token refresh, user details, conversation display and logout
 * behind one object. A successful authenticated init stores params, a BrandInfo carrying the JWT.
 * While params is null, showConversation shows nothing and setUserProperties does nothing, so
 * initializeEvdeDex must succeed first, and reset or a failed init turns them back into no-ops.
 * Events arrive in the shared lpCallback, which logs each one and forwards only token expiry to
 * the listener captured by showConversation. startUnauthFlow is separate: it builds an
 * unauthenticated BrandInfo and shows the conversation without touching params.
 */
package com.lanrono.blinkandroid.reverie.evdedex

import android.app.Activity
import android.content.Context
import com.lanrono.blinkandroid.R
import app.conversation.CloseReason
import app.conversation2.AgentData
import app.gallelin.Account
import auth.AuthType
import auth.BrandInfo
import com.evdedex.infra.i_2
import com.evdedex.infra.o_2
import core.ErrorTaskType
import core.ErrorType
import model.ConversationData
import model.PermissionType
import timber.log.Timber
import vb.a_2

class EvdeDexController {

    /**
     * Null until onInitSucceed in initializeEvdeDex, and set back to null by onInitFailed and by
     * reset. When it is present, refreshToken updates its JWT in place.
     */
    private var params: BrandInfo? = null
    /**
     * Set only in showConversation and never cleared here; while it is null, a token expiry is
     * logged but reaches no one.
     */
    private var listener: EvdeDexListener? = null
    /**
     * One instance, handed to bg.a_2.k from initializeEvdeDex, showConversation and
     * startUnauthFlow, so each of those calls passes the same object. Every override only logs,
     * except onTokenExpired.
     */
    private val lpCallback = object : a_2 {
        override fun onUserDeniedPermission(permission: PermissionType?, isPermanent: Boolean) {
            Timber.d("LIVE_PERSON :: onUserDeniedPermission $permission $isPermanent")
        }

        override fun onCsatLaunched() {
            Timber.d("LIVE_PERSON :: onCsatLaunched")
        }

        override fun onTokenExpired() {
            Timber.d("LIVE_PERSON :: onTokenExpired")
            // This is the only action dispatched from here; a new JWT can be handed back through
            // refreshToken.
            listener?.handleEvdeDexAction(EvdeDexAction.GetNewToken)
        }

        override fun onCsatSubmitted(csat: String?, rating: Int) {
            Timber.d("LIVE_PERSON :: onCsatSubmitted $csat $rating")
        }

        override fun onUnauthenticatedUserExpired() {
            Timber.d("LIVE_PERSON :: onUnauthenticatedUserExpired")
        }

        override fun onConversationResolved(reason: CloseReason?) {
            Timber.d("LIVE_PERSON :: onConversationResolved $reason")
        }

        override fun onConversationStarted() {
            Timber.d("LIVE_PERSON :: onConversationStarted")
        }

        override fun onStructuredContentLinkClicked(link: String?) {
            Timber.d("LIVE_PERSON :: onStructuredContentLinkClicked $link")
        }

        override fun onOfflineHoursChanges(isOfflineHours: Boolean) {
            Timber.d("LIVE_PERSON :: onOfflineHoursChanges $isOfflineHours")
        }

        override fun onConversationFragmentClosed() {
            Timber.d("LIVE_PERSON :: onConversationFragmentClosed")
        }

        override fun onConversationMarkedAsNormal() {
            Timber.d("LIVE_PERSON :: onConversationMarkedAsNormal")
        }

        override fun onUserActionOnPreventedPermission(permission: PermissionType?) {
            Timber.d("LIVE_PERSON :: onUserActionOnPreventedPermission $permission")
        }

        override fun onCsatSubmitted(csat: String?) {
            Timber.d("LIVE_PERSON :: onCsatSubmitted $csat")
        }

        override fun onConversationMarkedAsUrgent() {
            Timber.d("LIVE_PERSON :: onConversationMarkedAsUrgent")
        }

        override fun onConversationResolved() {
            Timber.d("LIVE_PERSON :: onConversationResolved")
        }

        override fun onCsatDismissed() {
            Timber.d("LIVE_PERSON :: onCsatDismissed")
        }

        override fun onAgentAvatarTapped(agent: AgentData?) {
            Timber.d("LIVE_PERSON :: onAgentAvatarTapped $agent")
        }

        override fun onAgentTyping(isTyping: Boolean) {
            Timber.d("LIVE_PERSON :: onAgentTyping $isTyping")
        }

        // There are two onError overloads, one taking ErrorTaskType and one taking ErrorType; both
        // only log.
        override fun onError(error: ErrorTaskType?, message: String?) {
            Timber.d("LIVE_PERSON :: onError $error $message")
        }

        override fun onConversationStarted(conversation: ConversationData?) {
            Timber.d("LIVE_PERSON :: onConversationStarted $conversation")
        }

        override fun onConnectionChanged(isConnected: Boolean) {
            Timber.d("LIVE_PERSON :: onConnectionChanged $isConnected")
        }

        override fun onConversationResolved(conversation: ConversationData?) {
            Timber.d("LIVE_PERSON :: onConversationResolved $conversation")
        }

        override fun onCsatSkipped() {
            Timber.d("LIVE_PERSON :: onCsatSkipped")
        }

        override fun onAgentDetailsChanged(agent: AgentData?) {
            Timber.d("LIVE_PERSON :: onAgentDetailsChanged $agent")
        }

        override fun onError(error: ErrorType?, message: String?) {
            Timber.d("LIVE_PERSON :: onError $error $message")
        }
    }

    /**
     * Reports the init outcome through callback: false after onInitFailed, and true only once
     * params holds the JWT.
     */
    fun initializeEvdeDex(
        context: Context,
        jwt: String,
        callback: (satisfied: Boolean) -> Unit
    ) {
        bg.a_2.k(lpCallback)
        bg.a_2.d(
            context, i_2(
                "YOUR_BRAND_ID",
                "com.example.app",
                object : hc.c_2 {
                    override fun onInitFailed(e: Exception) {
                        // Because params is cleared here, a failed re-init also drops the params
                        // from an earlier success, so showConversation stops showing anything.
                        params = null
                        callback.invoke(false)
                    }

                    override fun onInitSucceed() {
                        // Authenticated session params carrying the JWT
                        params = BrandInfo(AuthType.AUTH).apply {
                            setHostAppJWT(jwt)
                        }
                        // params is assigned before callback runs, so a caller that calls
                        // showConversation from inside the callback finds it set.
                        callback.invoke(true)
                    }
                }
            )
        )
    }

    /**
     * Builds fresh authenticated params and also updates the stored ones, so params carries the
     * new JWT.
     */
    fun refreshToken(jwt: String) {
        // Passes a new AUTH BrandInfo to bg.a_2.j even when params is null, that is, before init
        // has succeeded or after reset.
        bg.a_2.j(BrandInfo(AuthType.AUTH).apply {
            setHostAppJWT(jwt)
        })
        params?.setHostAppJWT(jwt)
    }

    /**
     * Drops the signed-out patient's params (their JWT); the logout outcome is only logged.
     */
    fun reset(context: Context) {
        // Cleared before the logout call, so showConversation and setUserProperties become no-ops
        // whether the logout then succeeds or fails.
        params = null
        bg.a_2.h(
            context,
            "YOUR_BRAND_ID",
            "com.example.app",
            object : cg.a_2 {
                override fun onLogoutSucceed() {
                    // Chat controller logged out in success.
                    Timber.d("Live Person Logout Success")
                }

                override fun onLogoutFailed() {
                    // Log out has failed.
                    Timber.d("Live Person Logout Fail")
                }
            }
        )
    }

    fun setUserProperties(user: Account) {
        // params only gates the call; dg.a_2 receives the first name, last name and mobile number,
        // with the other two positions left null.
        params?.let {
            bg.a_2.l(
                dg.a_2(
                    user.firstName,
                    user.lastName,
                    null,
                    user.mobileNumber,
                    null,
                )
            )
        }
    }

    /**
     * The listener is only replaced when the activity implements EvdeDexListener, so a
     * non-listener activity keeps the previous one.
     */
    fun showConversation(activity: Activity) {
        if (activity is EvdeDexListener) {
            this.listener = activity
        }
        // With params null nothing is shown, but lpCallback is still passed below.
        params?.let {
            bg.a_2.n(
                activity,
                it,
                com.evdedex.infra.c_2().apply {
                    // The prompt text comes from a string resource read through the activity.
                    h(id.b_2(activity.getString(R.string.chat_prompt_live_person)))
                })
        }
        // Here lpCallback is passed after bg.a_2.n, whereas initializeEvdeDex and startUnauthFlow
        // pass it before init.
        bg.a_2.k(lpCallback)
    }

    fun startUnauthFlow(activity: Activity) {
        bg.a_2.k(lpCallback)

        // Monitoring params used by the unauthenticated flow
        val monitoringParams = o_2("YOUR_APP_INSTALL_ID")
        // Unlike initializeEvdeDex, the init data includes monitoringParams, and the success
        // handler shows the conversation itself instead of storing params.
        bg.a_2.d(
            activity, i_2(
                "YOUR_BRAND_ID",
                "com.example.app",
                monitoringParams,
                object : hc.c_2 {
                    // Init failure is only logged here; no conversation is shown.
                    override fun onInitFailed(e: Exception) {
                        Timber.e(e, "LIVE_PERSON :: unauthenticated init failed")
                    }

                    override fun onInitSucceed() {
                        // A fresh UN_AUTH BrandInfo without a JWT; it is never stored in params,
                        // so a later showConversation, setUserProperties or refreshToken does not
                        // see it.
                        val brandInfo = BrandInfo(AuthType.UN_AUTH)
                        bg.a_2.n(
                            activity, brandInfo, com.evdedex.infra.c_2().apply {
                                h(id.b_2(activity.getString(R.string.chat_prompt_live_person)))
                            }
                        )
                    }
                }
            )
        )
    }

}
