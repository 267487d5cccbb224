/*
 * Drives the checkout order-summary screen by subscribing to the view model's streams and turning
 * each emission into a view change or a child dialog. Errors, loading, list items, button
 * enablement, the pharmacy alert and checkout state come from the view model, and handlers here
 * update the recycler, button and progress bar or open a dialog. User taps and the callbacks of
 * the listener interfaces implemented here go back to view-model methods such as loadCart,
 * selectPharmacy or updateAddress. Dialogs are opened on childFragmentManager.
 */
package com.lanrono.blinkandroid.ecomm.checkout.ordersummary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.address.Address
import app.checkout.viewholders.SummaryMedicationViewHolder
import app.decoration.DividerDecoration
import app.pharmacy.model.Pharmacy
import app.ui.coupon.CouponFragment
import app.ui.coupon.PaymentCloseListener as CouponPaymentCloseListener
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.cvo.core.error.BlinkError
import com.lanrono.blinkandroid.ecomm.checkout.patientprofile.ProfileRefreshListener
import com.lanrono.blinkandroid.ecomm.checkout.patientprofile.PatientProfileDialogFragment
import com.lanrono.blinkandroid.shared.addresscapture.AddressCaptureDialogFragment
import com.lanrono.blinkandroid.shared.addresscapture.AddressUpdateListener
import opioid.OpioidErrorDialogFragment
import payment.selector.OwningPartnerFilter
import payment.selector.PaymentCloseListener
import payment.selector.PaymentSelectorDialogFragment
import garrefen.GarreFenDialogFragment
import com.lanrono.blinkandroid.common.observe
import app.ui.ext2.openUrl
import app.ui.ext2.showDialog
import javax.inject.Inject

class OrderSummaryFragment : HiltOrderSummaryFragment(), PaymentCloseListener,
    CouponPaymentCloseListener,
    AddressUpdateListener,
    GarreFenDialogFragment.OnPharmacySelectedListener, ProfileRefreshListener,
    OpioidErrorDialogFragment.Listener {

    /**
     * Field-injected, so it can only be used once injection has run; it is first used at the end
     * of onViewCreated.
     */
    @Inject
    lateinit var tracker: OrderSummaryTracker

    /**
     * Fragment-scoped view model, created lazily on first access through the viewModels delegate.
     */
    private val viewModel by viewModels<OrderSummaryViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_order_summary_ecomm, container, false)

    /**
     * Nothing is released here because no view references are cached: each handler looks its views
     * up again through requireView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The divider goes only between rows whose holder class is SummaryMedicationViewHolder,
        // spaced by the small_spacing_5 dimension.
        view.findViewById<RecyclerView>(R.id.order_summary_recycler_view)
            .addItemDecoration(
                DividerDecoration(
                    SummaryMedicationViewHolder::class,
                    requireContext(),
                    resources.getDimension(R.dimen.small_spacing_5)
                )
            )

        view.findViewById<TextView>(R.id.toolbar_title)
            .setText(R.string.checkout)
        view.findViewById<ImageView>(R.id.backButton).setOnClickListener { onBackClicked(it) }

        // Subscriptions are made in onViewCreated, so a recreated view subscribes again; each
        // handler runs once per emission.
        with(viewModel) {
            observe(error, ::handleError)
            observe(showLoading, ::handleLoading)
            observe(items, ::handleSummaryItems)
            observe(placeOrderEnabled, ::handleIsPurchasable)
            observe(opioidError, ::handleOpioidError)
            observe(message, ::handleCartPurchaseError)
            observe(pharmacyAlert, ::handleQuitCheckout)
            observe(checkoutState, ::handleCheckoutRequirement)
        }

        view.findViewById<Button>(R.id.order_summary_place_order)
            .setOnClickListener {
                onContinueClicked(it)
            }

        // Both events are sent on every view creation, including each time the view is rebuilt.
        tracker.trackPageVisit()
        tracker.trackScreenView()
    }

    /**
     * Closing the payment selector reloads the cart so the summary picks up any payment change.
     */
    override fun onPaymentClose() {
        viewModel.loadCart()
    }

    override fun onCouponApplied() {
        // The coupon callback carries no code, so null is passed through.
        viewModel.applyPromoCodes(null)
    }

    override fun onPharmacySelected(pharmacy: Pharmacy) {
        viewModel.selectPharmacy(pharmacy)
    }

    /**
     * A profile refresh and the opioid dialog's cancel both reload the cart.
     */
    override fun onRefresh() {
        viewModel.loadCart()
    }

    override fun onCancel() {
        viewModel.loadCart()
    }

    override fun onAddressUpdated(address: Address) {
        viewModel.updateAddress(address)
    }

    private fun handleCartPurchaseError(message: String) {
        // When the fragment is detached there is no context, so the message is dropped rather than
        // shown.
        context?.let { ctx ->
            ctx.showDialog(message = message)
        }
    }

    private fun handleError(it: Int) {
        context?.let { ctx ->
            ctx.showDialog(messageResource = it)
        }
    }

    private fun handleIsPurchasable(enabled: Boolean) {
        // The place-order button follows placeOrderEnabled; while disabled, onContinueClicked
        // cannot fire.
        requireView().findViewById<Button>(R.id.order_summary_place_order).isEnabled = enabled
    }

    private fun handleLoading(show: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.order_summary_progress).visibility =
            if (show) View.VISIBLE else View.GONE
    }

    private fun handleOpioidError(error: BlinkError.OpioidError) {
        OpioidErrorDialogFragment.show(childFragmentManager, error)
    }

    private fun handleSummaryItems(items: List<OrderSummaryItem>) {
        // Every items emission builds a new adapter instead of updating the old one, and the
        // lambda maps each row event to an action.
        requireView().findViewById<RecyclerView>(R.id.order_summary_recycler_view).adapter =
            OrderSummaryAdapter(items) {
                when (it) {
                    is OrderSummaryEvent.OnCardValidationChange -> {
                        // Only non-null card params are forwarded; a null value leaves the payment
                        // method unchanged.
                        it.cardParams?.let { params -> viewModel.addPaymentMethod(params) }
                    }
                    OrderSummaryEvent.BackClick -> AddressCaptureDialogFragment.show(childFragmentManager)
                    OrderSummaryEvent.RetryClick -> PatientProfileDialogFragment.show(childFragmentManager)
                    OrderSummaryEvent.PlaceOrderClick -> {
                        // Opens the payment selector with false and the default owning-partner
                        // filter.
                        PaymentSelectorDialogFragment.show(
                            childFragmentManager,
                            false,
                            OwningPartnerFilter.Default.create()
                        )
                    }
                    OrderSummaryEvent.ApplyPromoClick -> startPharmacySelection()
                    OrderSummaryEvent.DismissClick -> CouponFragment.show(childFragmentManager)
                    is OrderSummaryEvent.OnPrivacyClick ->
                        context?.let { ctx ->
                            it.url?.let { url ->
                                ctx.openUrl(url)
                            }
                        }
                    is OrderSummaryEvent.OnTermsClick -> {
                        // The terms view is tracked before the context and URL checks, so it is
                        // counted even when no page opens.
                        tracker.trackTermsAndConditionsView()
                        context?.let { ctx ->
                            it.url?.let { url ->
                                ctx.openUrl(url)
                            }
                        }
                    }
                }
            }
    }

    private fun handleQuitCheckout(quit: Boolean) {
        // A true alert finishes the whole hosting activity, leaving checkout; false is ignored.
        if (quit) {
            requireActivity().finish()
        }
    }

    private fun onBackClicked(it: View) {
        // Back goes to the activity's back handling and does nothing when detached.
        activity?.onBackPressed()
    }

    private fun onContinueClicked(it: View) {
        // The attempt is tracked before placeOrder runs, so it is recorded whatever the order's
        // outcome.
        tracker.trackPurchaseAttempted()
        viewModel.placeOrder()
    }

    private fun startPharmacySelection() {
        // The membership and controlled-substance flags are read from the view model at the moment
        // the dialog opens.
        GarreFenDialogFragment.show(
            null,
            viewModel.isMembershipActive(),
            viewModel.hasControlledSubstance(),
            childFragmentManager
        )
    }
    private fun handleCheckoutRequirement(checkoutRequirementState: OrderSummaryState) {
        // Only the Idle state acts: an Idle emission opens pharmacy selection right away, and any
        // other state leaves the screen as it is.
        if (checkoutRequirementState == OrderSummaryState.Idle) {
            startPharmacySelection()
        }
    }
}
