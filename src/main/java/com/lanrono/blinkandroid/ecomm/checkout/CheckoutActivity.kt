/*
 * Hosts the checkout navigation graph and renders the state of CheckoutViewModel. onCreate sets
 * the layout and then subscribes to the view model's page, navigation, error, loading, global
 * event and update-state streams. Each page value chooses the graph's start destination, and
 * navigation values then move within that graph. As an address and patient-profile listener, the
 * activity forwards those callbacks to the view model.
 */
package com.lanrono.blinkandroid.ecomm.checkout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import app.address.Address2
import app.util.ViewUtils
import app.ui.ext2.openUrl
import app.ui.ext2.showDialog
import com.lanrono.blinkandroid.common.observe
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.StartActivity
import com.lanrono.blinkandroid.UpdateState
import app.events.Event as GlobalEvent
import com.lanrono.blinkandroid.ecomm.checkout.CheckoutPage as InitialPage
import com.lanrono.blinkandroid.ecomm.checkout.patientprofile.ProfileRefreshListener as PatientProfileListener
import com.lanrono.blinkandroid.shared.addresscapture.AddressUpdateListener

class CheckoutActivity : BaseCheckoutActivity(), AddressUpdateListener, PatientProfileListener {

    companion object {
        /**
         * Starts with no extras; all checkout state comes from the view model.
         */
        fun launch(context: Context) =
            context.startActivity(Intent(context, CheckoutActivity::class.java))
    }

    private val viewModel by viewModels<CheckoutViewModel>()
    /**
     * Lazy because the nav host exists only after setContentView, so the first access must come
     * after the layout is set.
     */
    private val navController by lazy { findNavController(R.id.checkoutNavHost) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_checkout)

        // disable touches
        findViewById<RelativeLayout>(R.id.progressLayout).setOnClickListener(null)

        // Must follow setContentView, since the observers touch navController and progressLayout.
        initViewModel()
    }

    private fun initViewModel() {
        // A retained instance means the view model outlived a configuration change and is set up.
        if (lastNonConfigurationInstance == null) viewModel.initialize()
        viewModel.run {
            // Each page emission inflates a fresh graph and replaces the current one.
            observe(page, ::initNavGraph)
            observe(navigation, ::navigateTo)
            observe(error, ::showError)
            observe(loading, ::showOrHideProgress)
            observe(globalEvent, ::handleGlobalEvent)
            observe(updateState, ::handleUpdateState)
        }
    }

    private fun initNavGraph(page: InitialPage) {
        val graph = navController.navInflater.inflate(R.navigation.ecomm_checkout_graph)
        // pageId serves as the start destination id, so it must match a destination in
        // ecomm_checkout_graph.
        graph.setStartDestination(page.pageId)
        navController.setGraph(graph)
    }

    private fun navigateTo(directions: NavDirections) {
        navController.navigate(directions)
    }

    private fun showError(@StringRes res: Int) {
        // The dialog cannot be dismissed; confirming it finishes the activity.
        showDialog(messageResource = res, cancellable = false, positiveListener = { finish() })
    }

    private fun showOrHideProgress(show: Boolean) {
        val progressLayout = findViewById<RelativeLayout>(R.id.progressLayout)
        // While visible, the overlay takes touches because of the click listener set in onCreate.
        if (show) {
            ViewUtils.setVisible(progressLayout)
        } else {
            ViewUtils.setGone(progressLayout)
        }
    }

    private fun handleGlobalEvent(event: GlobalEvent) {
        // Only Empty is acted on; it goes to StartActivity.
        when(event) {
            GlobalEvent.Empty -> StartActivity.start(this)
        }
    }

    private fun handleUpdateState(updateState: UpdateState) {
        when(updateState) {
            is UpdateState.ForceUpdate -> {
                // A forced update shows a non-cancellable dialog whose button opens the store
                // listing; soft updates and other states show nothing.
                showDialog(
                    updateState.message,
                    cancellable = false,
                    positiveButtonLabel = R.string.play_store,
                    positiveListener = {
                        openUrl("https://play.google.com/store/apps/details?id=com.lanrono.blinkandroid")
                    }
                )
            }
            is UpdateState.SoftUpdate -> { }
            else -> { }
        }
    }

    /**
     * A profile refresh reopens the patient profile, and an updated address goes to
     * confirmAddress.
     */
    override fun onRefresh() = viewModel.openPatientProfile()
    override fun onAddressUpdated(address: Address2) = viewModel.confirmAddress(address)


}
