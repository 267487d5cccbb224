/*
 * Hosts the bottom-navigation screen for this experience. onCreate wires the nav host's controller
 * to the bottom bar and passes both to the injected navigator. It can then jump to a tab passed in
 * the launch intent and subscribes to three view-model streams. Those streams drive chat actions
 * through the injected controller, a forced-update dialog, and a return to a start screen on an
 * empty global event. Callbacks from the switch-experience dialog and the chat listener arrive
 * here, and a special activity result opens the support tab.
 */
package com.lanrono.blinkandroid.reverie

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ReverieStartActivity
import com.lanrono.blinkandroid.StartActivity
import com.lanrono.blinkandroid.UpdateState
import app.events.Event as GlobalEvent
import com.lanrono.blinkandroid.ecomm.MainEcommActivity
import com.lanrono.blinkandroid.reverie.expswitch.SwitchExperienceDialogFragment
import com.lanrono.blinkandroid.reverie.evdedex.EvdeDexAction
import com.lanrono.blinkandroid.reverie.evdedex.EvdeDexController
import com.lanrono.blinkandroid.reverie.evdedex.EvdeDexListener
import com.lanrono.blinkandroid.reverie.reveriesplash.ReverieSplashDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.MainActivityBinding
import app.deeplink.LandingPage
import app.deeplink.Tab
import javax.inject.Inject
import app.ui.ext2.openUrl
import app.ui.ext2.showDialog
import com.lanrono.blinkandroid.common.observe
import util.AppChecker

@AndroidEntryPoint
class MainReverieActivity : Hilt_MainReverieActivity(), SwitchExperienceDialogFragment.OnSwitchListener, EvdeDexListener {
    /**
     * The safe cast yields null when the extra is missing or is not a Tab; in that case no tab
     * navigation happens.
     */
    private val destination: Tab? by lazy { intent.getSerializableExtra(REVERIE_DESTINATION) as? Tab }
    /**
     * Null, a missing extra or a non-Boolean value all count as not a new login, because of the ==
     * true check below.
     */
    private val isNewLogin: Boolean? by lazy { intent.getSerializableExtra(IS_NEW_LOGIN) as? Boolean }
    private val viewModel: MainReverieViewModel by viewModels()
    private lateinit var binding: MainActivityBinding

    @Inject
    lateinit var evdeDexController: EvdeDexController

    @Inject
    lateinit var navigator: MainReverieNavigationController

    companion object {
        private const val REVERIE_DESTINATION = "reverie_destination"
        private const val IS_NEW_LOGIN = "is_new_login"
        /**
         * Any activity result carrying this code opens the support tab, whatever the request code.
         */
        const val RESULT_SHOW_SUPPORT = 999

        /**
         * Starts this activity with the tab and login flag as extras, using CLEAR_TOP and
         * NEW_TASK, then finishes the calling activity so it is not left behind.
         */
        fun start(activity: Activity, destination: Tab?, isNewLogin: Boolean = false) {
            Intent(activity, MainReverieActivity::class.java).apply {
                putExtra(REVERIE_DESTINATION, destination)
                putExtra(IS_NEW_LOGIN, isNewLogin)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(this)
                activity.finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_SHOW_SUPPORT) {
            navigator.goToSupport()
        }
    }

    /**
     * Order matters: the binding must be inflated before the nav host can be found, and
     * navigator.init must run before goTo, since the navigator's lateinit properties would
     * otherwise throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragmentNav) as NavHostFragment
        val navigation = navHostFragment.navController
        // Tapping bottom-bar items then navigates through the same NavController the navigator
        // uses.
        binding.bottomNavigation.setupWithNavController(navigation)
        navigator.init(navigation, binding.bottomNavigation.menu)

        destination?.run {
            navigator.goTo(destination = this)
        }

        // Runs on every creation, including recreation after a configuration change; the view
        // model decides whether registration is needed.
        viewModel.registerTokenIfNeeded()

        if (isNewLogin == true) {
            // Only a true new-login flag shows the splash dialog.
            ReverieSplashDialogFragment.showOnce(supportFragmentManager)
        }

        with(viewModel) {
            this@MainReverieActivity.observe(globalEvent, ::handleGlobalEvent)
            this@MainReverieActivity.observe(updateState, ::handleUpdateState)
            // Null chat actions from the stream are ignored.
            this@MainReverieActivity.observe(evdeDexAction) { it?.let(::handleEvdeDexAction) }
        }
    }

    override fun onResume() {
        super.onResume()
        // The upgrade check runs on every resume, not only at creation, so a forced update can
        // appear when returning to the app.
        viewModel.checkUpgrade()
    }

    /**
     * Called by the switch-experience dialog; starts the other experience on its home landing
     * page.
     */
    override fun onSwitch() {
        MainEcommActivity.start(this, LandingPage.Home)
    }

    /**
     * Initialize first sets up the chat with the JWT. Only when that succeeds and a user is
     * present does it set the user properties, then recursively handle ShowConversation. A failed
     * start or a null user stops there. SetUser only updates properties and opens nothing.
     */
    override fun handleEvdeDexAction(action: EvdeDexAction) {
        when (action) {
            EvdeDexAction.Reset -> {
                evdeDexController.reset(this)
            }
            EvdeDexAction.ShowConversation -> evdeDexController.showConversation(this)
            EvdeDexAction.StartImplicitFlow -> viewModel.startEvdeDexChat()
            EvdeDexAction.GetNewToken -> viewModel.refreshEvdeDexToken()
            is EvdeDexAction.Initialize -> evdeDexController.initializeEvdeDex(this, action.jwt) { success ->
                if (success) {
                    action.user?.let { user ->
                        evdeDexController.setUserProperties(user = user)
                        handleEvdeDexAction(EvdeDexAction.ShowConversation)
                    }
                }
            }
            is EvdeDexAction.SetUser -> evdeDexController.setUserProperties(user = action.user)
        }
    }

    /**
     * An Empty event resets the chat controller before leaving, then picks a start screen.
     * ReverieStartActivity is used when the named package is reported installed, and StartActivity
     * otherwise. Any other event is ignored.
     */
    private fun handleGlobalEvent(event: GlobalEvent) {
        if (event == GlobalEvent.Empty) {
            evdeDexController.reset(this)
            if (AppChecker.isInstalled(packageName = "com.lanrono.blinkandroid")) {
                ReverieStartActivity.start(this)
            } else {
                StartActivity.start(this)
            }
        }
    }

    /**
     * NoUpdate and SoftUpdate do nothing. ForceUpdate shows a non-cancellable dialog with the
     * update message, and its button opens the store listing.
     */
    private fun handleUpdateState(updateState: UpdateState) {
        when (updateState) {
            is UpdateState.NoUpdate -> {
            }
            is UpdateState.SoftUpdate -> {
            }
            is UpdateState.ForceUpdate -> {
                showDialog(
                        updateState.message,
                        cancellable = false,
                        positiveButtonLabel = R.string.play_store,
                        positiveListener = {
                            openUrl("https://play.google.com/store/apps/details?id=com.lanrono.blinkandroid.bpp")
                        }
                )
            }
        }
    }
}
