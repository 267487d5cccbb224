package com.lanrono.blinkandroid.reverie.evdedex

import android.app.Activity
import android.content.Context
import com.lanrono.blinkandroid.R
import com.evdedex.infra.i_2
import com.evdedex.infra.o_2
import jf.o0_2
import jf.z_2
import vb.a_2

class EvdeDexController {

    /**
     * Non-null only after an authenticated init succeeds; setUserProperties and showConversation
     * silently do nothing while it is null.
     */
    private var params: gc.a_2? = null
    private var listener: EvdeDexListener? = null
    /**
     * Mostly logs events; only onTokenExpired acts, asking the current listener for a new token
     * via GetNewToken.
     */
    private val lpCallback = object : a_2 {
        override fun onUserDeniedPermission(permission: cc.b_2?, isPermanent: Boolean) {
            oq.a_2.a.a("LIVE_PERSON :: onUserDeniedPermission $permission $isPermanent")
        }

        override fun onCsatLaunched() {
            oq.a_2.a.a("LIVE_PERSON :: onCsatLaunched")
        }

        override fun onTokenExpired() {
            oq.a_2.a.a("LIVE_PERSON :: onTokenExpired")
            // If no listener was captured in showConversation, the expiry is only logged and no
            // refresh is requested.
            listener?.handleEvdeDexAction(EvdeDexAction.GetNewToken)
        }

        override fun onCsatSubmitted(csat: String?, rating: Int) {
            oq.a_2.a.a("LIVE_PERSON :: onCsatSubmitted $csat $rating")
        }

        override fun onUnauthenticatedUserExpired() {
            oq.a_2.a.a("LIVE_PERSON :: onUnauthenticatedUserExpired")
        }

        override fun onConversationResolved(reason: bc.b_2?) {
            oq.a_2.a.a("LIVE_PERSON :: onConversationResolved $reason")
        }

        override fun onConversationStarted() {
            oq.a_2.a.a("LIVE_PERSON :: onConversationStarted")
        }

        override fun onStructuredContentLinkClicked(link: String?) {
            oq.a_2.a.a("LIVE_PERSON :: onStructuredContentLinkClicked $link")
        }

        override fun onOfflineHoursChanges(isOfflineHours: Boolean) {
            oq.a_2.a.a("LIVE_PERSON :: onOfflineHoursChanges $isOfflineHours")
        }

        override fun onConversationFragmentClosed() {
            oq.a_2.a.a("LIVE_PERSON :: onConversationFragmentClosed")
        }

        override fun onConversationMarkedAsNormal() {
            oq.a_2.a.a("LIVE_PERSON :: onConversationMarkedAsNormal")
        }

        override fun onUserActionOnPreventedPermission(permission: cc.b_2?) {
            oq.a_2.a.a("LIVE_PERSON :: onUserActionOnPreventedPermission $permission")
        }

        override fun onCsatSubmitted(csat: String?) {
            oq.a_2.a.a("LIVE_PERSON :: onCsatSubmitted $csat")
        }

        override fun onConversationMarkedAsUrgent() {
            oq.a_2.a.a("LIVE_PERSON :: onConversationMarkedAsUrgent")
        }

        override fun onConversationResolved() {
            oq.a_2.a.a("LIVE_PERSON :: onConversationResolved")
        }

        override fun onCsatDismissed() {
            oq.a_2.a.a("LIVE_PERSON :: onCsatDismissed")
        }

        override fun onAgentAvatarTapped(agent: vf.b_2?) {
            oq.a_2.a.a("LIVE_PERSON :: onAgentAvatarTapped $agent")
        }

        override fun onAgentTyping(isTyping: Boolean) {
            oq.a_2.a.a("LIVE_PERSON :: onAgentTyping $isTyping")
        }

        override fun onError(error: o0_2?, message: String?) {
            oq.a_2.a.a("LIVE_PERSON :: onError $error $message")
        }

        override fun onConversationStarted(conversation: cc.a_2?) {
            oq.a_2.a.a("LIVE_PERSON :: onConversationStarted $conversation")
        }

        override fun onConnectionChanged(isConnected: Boolean) {
            oq.a_2.a.a("LIVE_PERSON :: onConnectionChanged $isConnected")
        }

        override fun onConversationResolved(conversation: cc.a_2?) {
            oq.a_2.a.a("LIVE_PERSON :: onConversationResolved $conversation")
        }

        override fun onCsatSkipped() {
            oq.a_2.a.a("LIVE_PERSON :: onCsatSkipped")
        }

        override fun onAgentDetailsChanged(agent: vf.b_2?) {
            oq.a_2.a.a("LIVE_PERSON :: onAgentDetailsChanged $agent")
        }

        override fun onError(error: z_2?, message: String?) {
            oq.a_2.a.a("LIVE_PERSON :: onError $error $message")
        }
    }

    /**
     * Registers the callback, then initializes with authenticated params; callback reports true
     * only after params hold the JWT.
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
                        // Cleared on failure so a previous session's params are not reused with a
                        // stale JWT.
                        params = null
                        callback.invoke(false)
                    }

                    override fun onInitSucceed() {
                        // Authenticated session params carrying the JWT
                        params = gc.a_2(gc.b_2.AUTH).apply {
                            k(jwt)
                        }
                        // Params are set before the callback so a caller reacting to success can
                        // show the conversation right away.
                        callback.invoke(true)
                    }
                }
            )
        )
    }

    /**
     * Builds fresh authenticated params rather than updating the stored ones, so params keeps the
     * JWT from initialization.
     */
    fun refreshToken(jwt: String) {
        bg.a_2.j(gc.a_2(gc.b_2.AUTH).apply {
            k(jwt)
        })
    }

    /**
     * Logout outcome is only logged; params and listener are left as they were.
     */
    fun reset(context: Context) {
        bg.a_2.h(
            context,
            "YOUR_BRAND_ID",
            "com.example.app",
            object : cg.a_2 {
                override fun onLogoutSucceed() {
                    // Chat controller logged out in success.
                    oq.a_2.a.a("Live Person Logout Success")
                }

                override fun onLogoutFailed() {
                    // Log out has failed.
                    oq.a_2.a.a("Live Person Logout Fail")
                }
            }
        )
    }

    /**
     * Skipped until an authenticated init has set params; the two null slots are passed as null.
     */
    fun setUserProperties(user: y4.b_2) {
        params?.let {
            bg.a_2.l(
                dg.a_2(
                    user.d(),
                    user.j(),
                    null,
                    user.m(),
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
        params?.let {
            bg.a_2.n(
                activity,
                it,
                com.evdedex.infra.c_2().apply {
                    h(id.b_2(activity.getString(R.string.chat_prompt_live_person)))
                })
        }
        // Re-registered after showing, so this controller's callback stays attached even if it was
        // changed elsewhere.
        bg.a_2.k(lpCallback)
    }

    /**
     * Unauthenticated path: does not touch params, so later setUserProperties calls still do
     * nothing.
     */
    fun startUnauthFlow(activity: Activity) {
        bg.a_2.k(lpCallback)

        // Monitoring params used by the unauthenticated flow
        val monitoringParams = o_2("YOUR_APP_INSTALL_ID")
        bg.a_2.d(
            activity, i_2(
                "YOUR_BRAND_ID",
                "com.example.app",
                monitoringParams,
                object : hc.c_2 {
                    // Init failure is ignored here; no conversation is shown and nothing is
                    // reported.
                    override fun onInitFailed(e: Exception) {}

                    override fun onInitSucceed() {
                        // A fresh UN_AUTH params object per init; it is not stored.
                        val brandInfo = gc.a_2(gc.b_2.UN_AUTH)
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
