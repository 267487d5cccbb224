/*
 * Entry screen that passes an incoming link to ReverieStartViewModel and then navigates according
 * to the states the view model emits. onCreate binds the layout, runs initSecurityAndRoute, and
 * observes both the navigation state and the update state. handleState sends each
 * ReverieStartState to the main screen, onboarding, MFA confirmation or a dialog. When a result
 * arrives with request code 990001, onActivityResult sets reopenPending, and onPostResume uses
 * that flag to rerun routing once.
 */
package com.lanrono.blinkandroid

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import android.net.Uri
import app.databinding.ReverieStartBinding
import app.deeplink.Tab
import app.ui.ext2.openUrl
import app.ui.ext2.showDialog
import com.lanrono.blinkandroid.common.observe
import com.lanrono.blinkandroid.reverie.MainReverieActivity
import com.lanrono.blinkandroid.reverie.evdedex.EvdeDexController
import com.lanrono.blinkandroid.reverie.onboarding.OnboardingActivity
import com.lanrono.blinkandroid.shared.authentication.AuthenticationActivity
import com.lanrono.blinkandroid.shared.authentication.login.AuthViewModelFactory
import com.lanrono.blinkandroid.shared.authentication.login.LoginDialog
import com.lanrono.blinkandroid.shared.mfa.confirmation.MfaContactMethod
import com.google.android.gms.security.ProviderInstaller
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.newrelic.agent.android.NewRelic

class ReverieStartActivity : ReverieStartActivityBase() {

    /**
     * The value is lazy, so it is read once per instance and stays cached even after handleIntent
     * removes the extra.
     */
    private val clearAccountFlag: Boolean by lazy { intent.getBooleanExtra(CLEAR_ACCOUNT_EXTRA, false) }
    private val viewModel: ReverieStartViewModel by viewModels()
    /**
     * Both lateinit fields must be assigned before onCreate runs, because onCreate calls tracker
     * directly; reading either one unassigned throws UninitializedPropertyAccessException.
     */
    lateinit var evdeDexController: EvdeDexController
    lateinit var tracker: AuthViewModelFactory

    /**
     * Set by onActivityResult and consumed, then reset, in onPostResume.
     */
    private var reopenPending: Boolean = false

    private fun handleState(state: ReverieStartState) {
        when (state) {
            is ReverieStartState.Error -> showErrorDialog(state)
            is ReverieStartState.Success -> {
                // The chat reset runs before the main screen opens, because openMainScreen
                // finishes this activity.
                if (state.resetChat) {
                    evdeDexController.reset(this)
                }
                openMainScreen(state.tab, state.showSplash)
            }
            is ReverieStartState.Onboarding -> openOnboarding(state.accountId)
            is ReverieStartState.ChangePassword -> showChangePasswordDialog(state)
            is ReverieStartState.MfaRequired -> openMfaConfirmation(state.availableMethods)
        }
    }

    private fun handleIntent() {

        // The onboarding code extra takes priority over the intent data. For example, an extra
        // "abc" gives Uri.parse("abc"); with no extra, intent.data is used, which may be null.
        viewModel.handleIncomingLink(
            deepLinkUri = intent.getStringExtra(ONBOARDING_CODE_KEY)?.let { Uri.parse(it) } ?: intent.data,
            maxOtpAttempts = 3003004,
            wipeData = clearAccountFlag,
        )

        if (clearAccountFlag) {
            // The extra is removed so the intent no longer carries it. clearAccountFlag keeps its
            // cached value.
            intent.removeExtra(CLEAR_ACCOUNT_EXTRA)
            showSessionExpiredDialog()
        }
    }

    private fun setUpBinding() {
        // lifecycleOwner lets LiveData-backed bindings update. The help button opens onboarding
        // with no account id, and the start button opens the login dialog.
        DataBindingUtil.setContentView<ReverieStartBinding>(this, R.layout.activity_reverie_start).apply {
            lifecycleOwner = this@ReverieStartActivity
            setViewModel(this@ReverieStartActivity.viewModel)
            setHelpClickListener(View.OnClickListener { openOnboarding() })
            setStartClickListener(View.OnClickListener { showLoginDialog() })
        }
    }

    /**
     * Each path ends in handleIntent, so routing still happens when the two Play Services
     * exceptions are thrown. Any other exception propagates.
     */
    private fun initSecurityAndRoute() {
        try {
            ProviderInstaller.installIfNeeded(this)
            handleIntent()
        } catch (e: GooglePlayServicesNotAvailableException) {
            handleIntent()
        } catch (e: GooglePlayServicesRepairableException) {
            handleIntent()
        }
    }

    private fun showErrorDialog(state: ReverieStartState.Error) {
        showDialog(
            message = state.message,
            messageResource = if (state.message == null) R.string.login_page_error_message else null,
        )
    }

    private fun showChangePasswordDialog(state: ReverieStartState.ChangePassword) {
        showDialog(
            message = state.message,
            positiveListener = { showLoginDialog() },
        )
    }

    private fun showSessionExpiredDialog() {
        showDialog(
            messageResource = R.string.session_expired_message,
            titleResource = R.string.session_expired_title,
        )
    }

    /**
     * The boolean passed is true exactly when no account id is given.
     */
    private fun openOnboarding(onboardingAccountId: String? = null) {
        OnboardingActivity.start(this, onboardingAccountId == null, onboardingAccountId)
    }

    private fun openMainScreen(tab: Tab, showSplash: Boolean) {
        MainReverieActivity.start(this, tab, showSplash)
        // Finishing removes this start screen from the back stack.
        finish()
    }

    private fun openMfaConfirmation(availableMethods: Map<String, String>) {
        // With only EMAIL present, the email confirmation opens; with only SMS, the phone
        // confirmation; with both or neither, the method picker. For example, keys
        // {EMAIL.identifier} lead to "mfa_confirmation_email".
        val startingDestination = when {
            availableMethods.containsKey(MfaContactMethod.EMAIL.identifier) && !availableMethods.containsKey(MfaContactMethod.SMS.identifier) ->
                "mfa_confirmation_email"
            !availableMethods.containsKey(MfaContactMethod.EMAIL.identifier) && availableMethods.containsKey(MfaContactMethod.SMS.identifier) ->
                "mfa_confirmation_phone"
            else -> "mfa_method"
        }
        AuthenticationActivity.launch(this, requestCode = 770003, destinationKey = startingDestination)
    }

    private fun handleUpdateState(updateState: UpdateState) = when (updateState) {
        is UpdateState.ForceUpdate -> {
            // A forced update cannot be dismissed and offers only the store button, so routing
            // does not continue.
            showDialog(
                message = updateState.message,
                cancellable = false,
                positiveButtonLabel = R.string.play_store,
                positiveListener = { openUrl(PLAY_STORE_URL) },
            )
        }
        is UpdateState.SoftUpdate -> {
            // "No remind" runs the callback and then resumes the pending destination, and "no"
            // only resumes it. The store button opens the store without resuming.
            showDialog(
                message = updateState.message,
                positiveButtonLabel = R.string.no_remind,
                positiveListener = {
                    updateState.callback(3003004)
                    viewModel.reprocessPendingDestination()
                },
                neutralButtonLabel = R.string.no,
                neutralListener = {
                    viewModel.reprocessPendingDestination()
                },
                negativeButtonLabel = R.string.play_store,
                negativeListener = { openUrl(PLAY_STORE_URL) },
            )
        }
        UpdateState.NoUpdate -> {} // Nothing to do
    }

    private fun showLoginDialog() {
        // The dialog is prefilled with the current username before the view model clears the
        // password.
        LoginDialog.show(supportFragmentManager, viewModel.getLoginForm().value?.username)
        viewModel.clearPassword()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is checked first, so for 990001 the result code is ignored. Otherwise,
        // result 773000 triggers routeUser.
        when {
            requestCode == 990001 -> reopenPending = true
            resultCode == 773000 -> viewModel.routeUser()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpBinding()
        // Routing starts through handleIntent before the observers below are attached.
        initSecurityAndRoute()
        with(viewModel) {
            observe(getNavigationState(), ::handleState)
            observe(updateState, ::handleUpdateState)
        }
        NewRelic.withApplicationToken("YOUR_NEW_RELIC_APP_TOKEN").start(applicationContext)
        tracker.trackScreenView()
        tracker.trackLaunch()
    }

    override fun onPostResume() {
        super.onPostResume()

        if (reopenPending) {
            initSecurityAndRoute()
        }
        // The flag is cleared whether or not it was set, so a single result reruns routing only
        // once.
        reopenPending = false
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.isRouted()) {
            // The routed flag is reset first, so onboarding opens once for each time the flag is
            // set.
            viewModel.setRouted(false)
            openOnboarding()
        }
    }

    companion object {
        private const val CLEAR_ACCOUNT_EXTRA = "clear_account"
        private const val ONBOARDING_CODE_KEY = "onboardingCode"
        private const val PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=com.lanrono.blinkandroid.bpp"

        /**
         * Clears the activities above the start screen, marks the launch so the next routing wipes
         * data and shows the session-expired dialog, and finishes the caller.
         */
        fun startWithAccountClear(activity: Activity) {
            Intent(activity, ReverieStartActivity::class.java).apply {
                putExtra(CLEAR_ACCOUNT_EXTRA, true)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(this)
            }
            activity.finish()
        }

        fun start(activity: Activity) {
            Intent(activity, ReverieStartActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(this)
            }
            activity.finish()
        }
    }
}
