/*
 * Shows a swipe-to-refresh list of medications and a bottom-sheet cart, driven by a ViewModel's
 * view state and its one-off events. The ViewModel is created lazily, and that first access
 * subscribes handleState to the state and the navigation helpers to the events (checkout, the
 * manage screen, detail, the pricing dialog and the switch dialog). onViewCreated wires the list,
 * the cart sheet and the buttons, and onResume asks the ViewModel to load. Each state either shows
 * progress, shows an error prompt, or hides progress, updates the cart and replaces the list
 * items.
 */
package com.lanrono.blinkandroid.ui.reverie.jaldero

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ViewIds.cart
import com.lanrono.blinkandroid.ViewIds.cartItemsTextView
import com.lanrono.blinkandroid.ViewIds.cartPriceTextView
import com.lanrono.blinkandroid.ViewIds.closeCartButton
import com.lanrono.blinkandroid.ViewIds.continueButton
import com.lanrono.blinkandroid.ViewIds.progressView
import com.lanrono.blinkandroid.ViewIds.recyclerView
import com.lanrono.blinkandroid.ViewIds.swipeContainer
import com.lanrono.blinkandroid.common.observe
import com.lanrono.blinkandroid.common.showOnce
import com.lanrono.blinkandroid.di.ViewModelFactory
import com.lanrono.blinkandroid.models.reverie.PriceType
import com.lanrono.blinkandroid.ui.reverie.MedicationState
import com.lanrono.blinkandroid.util.CurrencyUtils
import com.lanrono.blinkandroid.util.PromptDialogFactory
import com.lanrono.blinkandroid.util.ViewVisibility
import com.lanrono.blinkandroid.ui.reverie.checkout.ReverieCheckoutActivity
import com.lanrono.blinkandroid.ui.reverie.expswitch.SwitchExperienceToEcommDialogFragment
import com.lanrono.blinkandroid.ui.reverie.solvitra.SolviTraFragment
import com.lanrono.blinkandroid.ui.reverie.jaldero.taltazo.ManageTaltaZoActivity
import com.lanrono.blinkandroid.ui.reverie.pricingoptions.PricingOptionsDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class ReverieJaldeRoFragment : DaggerFragment(), PricingOptionsDialogFragment.OnPriceSelected {

    @Inject lateinit var viewModelFactory: ViewModelFactory

    /**
     * Remembers whether this fragment last expanded the cart sheet. animateCart uses it to act
     * only on a real change, and onViewCreated uses it to restore the sheet when the view is
     * rebuilt on a surviving fragment instance.
     */
    private var cartShown = false
    /**
     * The observers are attached inside also, so they are registered once, the first time
     * viewModel is read. In practice that first read happens in onViewCreated, when
     * initRecyclerView builds the adapter.
     */
    private val viewModel: ReverieJaldeRoViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ReverieJaldeRoViewModel::class.java].also { vm ->
            observe(this, vm.viewState(), ::handleState)
            observe(this, vm.checkoutEvent()) { showCheckout() }
            observe(this, vm.taltaZoEvent(), ::showManageTaltaZoView)
            observe(
                this, vm.medicationDetailEvent(), ::showMedicationDetail)
            observe(this, vm.pricingOptionsEvent(), ::showPricingOptions)
            observe(this, vm.switchExperienceEvent()) { showSwitchExperienceDialog() }
        }
    }
    /**
     * The bound reference viewModel::onListAction reads viewModel, so creating the adapter also
     * creates the ViewModel and its observers.
     */
    private val reverieJaldeRoAdapter: ReverieJaldeRoAdapter by lazy { ReverieJaldeRoAdapter(viewModel::onListAction) }

    /**
     * Looked up again from the current view on every access, so it must only be used while the
     * view exists.
     */
    private val cartBehavior: BottomSheetBehavior<View>
        get() = BottomSheetBehavior.from(requireView().findViewById(cart))

    /**
     * Clears both kinds of progress: the pull-to-refresh spinner and the full-screen progress
     * view. It runs for error and populated states and again in onStop.
     */
    private fun hideAllProgress() {
        requireView().findViewById<SwipeRefreshLayout>(swipeContainer).isRefreshing = false
        ViewVisibility.hide(requireView().findViewById<RelativeLayout>(progressView))
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(recyclerView).also { recyclerView ->
            recyclerView.adapter = reverieJaldeRoAdapter
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
        }
        requireView().findViewById<SwipeRefreshLayout>(swipeContainer).setOnRefreshListener {
            viewModel.refresh()
        }
    }

    private fun showManageTaltaZoView(medRefill: MedicationState.MedicationRefill) {
        ManageTaltaZoActivity.launch(requireActivity(), medRefill.medId(), medRefill.quantity(),
            medRefill.medName(), medRefill.nextRefillDate(), medRefill.pharmacyName()
        )
    }

    /**
     * Filled expands the sheet and fills in its text. state.count() is passed twice: once to pick
     * the plural form and once as the format argument, so a count of 2 picks the plural form and
     * inserts 2.
     */
    private fun handleCartState(state: ReverieCartViewState) = when (state) {
        is ReverieCartViewState.Empty -> animateCart(false)
        is ReverieCartViewState.Filled -> {
            animateCart(true)
            requireView().findViewById<TextView>(cartPriceTextView).text = CurrencyUtils.format(state.total())
            requireView().findViewById<TextView>(cartItemsTextView).text = resources.getQuantityString(
                R.plurals.num_medications, state.count(), state.count()
            )
        }
    }

    private fun handleError(errorState: ReverieJaldeRoViewState.ErrorState) {
        hideAllProgress()

        // The continue button stays disabled after a click unless the error is retryable. The
        // prompt's positive button calls refresh, and the fixed tag is passed to showOnce.
        if (errorState.isRetryable()) requireView().findViewById<Button>(continueButton).isEnabled = true
        PromptDialogFactory.create(
            getString(R.string.error),
            getString(R.string.error_finding_meds),
            R.string.try_again,
            R.string.cancel,
            onPositiveClick = {
                viewModel.refresh()
            }
        ).showOnce(childFragmentManager, "confirmationDialog")
    }

    private fun handleSuccess(state: ReverieJaldeRoViewState.PopulatedState) {
        hideAllProgress()
        handleCartState(state.cartState())

        // The old size has to be read before setItems replaces the adapter's items.
        val previousItemCount = reverieJaldeRoAdapter.items.size
        reverieJaldeRoAdapter.setItems(state.items())
        // The bottom padding follows the cart, so rows can scroll clear of the sheet.
        adjustListPadding(state.hasItemsInCart())
        // If the list held at most 1 item before this change, scroll to the top now that it has changed.
        if (previousItemCount <= 1) {
            requireView().findViewById<RecyclerView>(recyclerView).smoothScrollToPosition(0)
        }
    }

    /**
     * Loading only shows the progress view; the list and the cart keep their current contents
     * until a later state arrives.
     */
    private fun handleState(viewState: ReverieJaldeRoViewState) = when (viewState) {
        is ReverieJaldeRoViewState.Loading -> ViewVisibility.show(requireView().findViewById<RelativeLayout>(progressView))
        is ReverieJaldeRoViewState.ErrorState -> handleError(viewState)
        is ReverieJaldeRoViewState.PopulatedState -> handleSuccess(viewState)
    }

    /**
     * first is the medication id and second its price type. The user's choice comes back through
     * onPriceSelected.
     */
    private fun showPricingOptions(data: Pair<String, PriceType>) {
        PricingOptionsDialogFragment
            .newInstance(data.first, data.second)
            .showOnce(childFragmentManager, "PricingOptionsDialogFragment")
    }

    private fun showMedicationDetail(medId: String) {
        SolviTraFragment.launch(requireActivity(), medId)
    }

    private fun adjustListPadding(hasItemsInCart: Boolean) {
        // With items in the cart, the padding equals the cart height so the expanded sheet does
        // not cover the last row. Otherwise the list gets the large margin.
        val padding = when (hasItemsInCart) {
            true -> R.dimen.reverie_cart_height
            false -> R.dimen.reverie_margin_large
        }
        ViewVisibility.setPadding(requireView().findViewById<RecyclerView>(recyclerView),
            paddingBottom = resources.getDimensionPixelSize(padding)
        )
    }

    private fun showCheckout() {
        // The continue button is re-enabled after the checkout activity is started, so it works
        // again when the user comes back.
        startActivity(Intent(requireActivity(), ReverieCheckoutActivity::class.java))
        requireView().findViewById<Button>(continueButton).isEnabled = true
    }
    private fun animateCart(showCart: Boolean) {
        // Only two of the four combinations change the sheet; repeated Filled or Empty states
        // leave it as it is.
        when {
            showCart && !cartShown -> {
                cartBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                cartShown = true
            }
            !showCart && cartShown -> {
                cartBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                cartShown = false
            }
        }
    }

    private fun showSwitchExperienceDialog() {
        ReverieTracker.trackSwitchExperience()
        SwitchExperienceToEcommDialogFragment().showOnce(childFragmentManager, "SwitchExpToEcommDialog")
    }

    /**
     * Forwards the pricing dialog's result, including a null type, to the ViewModel unchanged.
     */
    override fun onPriceSelected(medId: String, type: PriceType?) {
        viewModel.onPriceSelected(medId, type)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_reverie_my_meds, container, false)

    override fun onResume() {
        super.onResume()
        // Loading on every resume refreshes the list after the user returns from checkout, the
        // manage screen or the detail screen.
        viewModel.load()
    }

    override fun onStop() {
        super.onStop()
        // Progress is cleared when the fragment stops, so a spinner is not left showing if no
        // further state arrives.
        hideAllProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        ReverieTracker.trackScreenView()
        // A peek height of 0 makes the collapsed sheet fully hidden rather than partly visible.
        cartBehavior.peekHeight = 0
        cartBehavior.state = if (cartShown) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED

        requireView().findViewById<ImageView>(closeCartButton).setOnClickListener {
            viewModel.closeCart()
        }
        requireView().findViewById<Button>(continueButton).setOnClickListener {
            // The button is disabled so repeated taps can't call continueToCheckout again. It is
            // enabled again only by showCheckout or a retryable error.
            requireView().findViewById<Button>(continueButton).isEnabled = false
            ReverieTracker.trackContinueClick()
            viewModel.continueToCheckout()
        }
    }

    companion object
}
