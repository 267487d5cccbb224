/*
 * Hosts the checkout navigation graph and lets the view model drive it. Directions from
 * moveToFragment are navigated to, except FinishCheckoutNavDirection, which closes the activity. A
 * global Empty event restarts at one of two start screens, chosen by whether a package is
 * installed. A forced update shows a dialog the user cannot dismiss. The toolbar title follows the
 * current destination, and backing out of order confirmation also opens the main screen on the
 * MY_MEDS tab.
 */
package com.lanrono.blinkandroid.reverie.checkout

import android.os.Bundle
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.findNavController

import app.deeplink.Tab

import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ReverieStartActivity
import com.lanrono.blinkandroid.StartActivity
import com.lanrono.blinkandroid.UpdateState
import app.events.Event as GlobalEvent
import com.lanrono.blinkandroid.reverie.MainReverieActivity

import dagger.hilt.android.AndroidEntryPoint

import util.AppChecker
import app.ui.ext2.openUrl
import app.ui.ext2.showDialog
import app.ui.ext2.observeNonNull as observe

@AndroidEntryPoint
class ReverieCheckoutActivity : Hilt_ReverieCheckoutActivity() {
    private val viewModel: ReverieCheckoutViewModel by viewModels()
    /**
     * Lazy so the lookup happens after setContentView has inflated the nav host; resolving it
     * earlier would find no view.
     */
    private val navController: NavController by lazy {
        findNavController(R.id.navHostFragment)
    }

    override fun onBackPressed() {
        // The destination check below runs after super has handled the back press, so it sees
        // whatever destination is current once that handling is done.
        super.onBackPressed()
        if (navController.currentDestination?.id == R.id.orderConfirmationFragment)
            MainReverieActivity.start(this, Tab.MY_MEDS)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reverie_checkout)

        findViewById<TextView>(R.id.toolbarTitle).setText(R.string.checkout_header)
        // The toolbar back button goes through onBackPressed so the MY_MEDS redirect applies to it
        // as well.
        findViewById<ImageView>(R.id.backButton).setOnClickListener { onBackPressed() }
        initViewModel()

        // Only the order summary gets its own title; every other destination restores the checkout
        // header, including after leaving the summary.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            when (destination.id) {
                R.id.orderSummaryFragment -> findViewById<TextView>(R.id.toolbarTitle).setText(R.string.order_summary)
                else -> findViewById<TextView>(R.id.toolbarTitle).setText(R.string.checkout_header)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home is routed to onBackPressed, but the result of super is still returned rather
            // than true.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initViewModel() {
        // All three streams are subscribed once per onCreate, bound to this activity's lifecycle,
        // so each must be set up before any direction or event can be handled.
        observe(viewModel.moveToFragment(), ::navigateTo)
        observe(viewModel.globalEvent, ::handleGlobalEvent)
        observe(viewModel.updateState, ::handleUpdateState)
    }

    private fun handleGlobalEvent(event: GlobalEvent) {
        when (event) {
            // Only Empty is handled; any other event value falls through this when statement and
            // does nothing.
            GlobalEvent.Empty ->
                if (AppChecker.isInstalled("com.lanrono.blinkandroid"))
                    ReverieStartActivity.start(this)
                else
                    StartActivity.start(this)
        }
    }

    private fun handleUpdateState(updateState: UpdateState) {
        when (updateState) {
            is UpdateState.ForceUpdate -> {
                // The dialog has cancellable = false, so the store button is the only way out of
                // it.
                showDialog(
                    title = updateState.message,
                    positiveButtonLabel = R.string.play_store,
                    cancellable = false,
                    positiveListener = {
                        openUrl(
                            "https://play.google.com/store/apps/details?id=com.lanrono.blinkandroid.bpp"
                        )
                    }
                )
            }
            // No update and soft updates produce no UI here.
            UpdateState.NoUpdate -> {
            }
            is UpdateState.SoftUpdate -> {
            }
        }
    }

    /**
     * A finish marker ends the activity without touching the nav controller, because its action id
     * of -1 is not a real graph action.
     */
    private fun navigateTo(it: NavDirections) {
        if (it is FinishCheckoutNavDirection)
            finish()
        else
            navController.navigate(it)
    }
}
