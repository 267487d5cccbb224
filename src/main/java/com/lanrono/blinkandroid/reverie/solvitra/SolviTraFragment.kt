/*
 * Shows the detail screen for one medication, whose id comes from the fragment arguments, and
 * drives it from SolviTraViewModel. onViewCreated registers observers on the view model streams
 * and then asks for the medication. Each Success state rebuilds the views: names, dates, status
 * actions, price options, refills and the cancel link. Cart state expands or collapses a bottom
 * sheet. The checkout button is disabled on tap and enabled again when checkoutEvent arrives. The
 * cancel dialog reports back through onReasonSelected and the cart flow through reloadCart.
 * selectedPriceKey is shared between updateView, the price adapter's click callback and
 * populatePriceOptions.
 */
package com.lanrono.blinkandroid.reverie.solvitra

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.chat.actions.ChatAction
import app.chat.actions.ChatActionHandler
import app.chat.actions.RequestRxClickTracker
import app.ui.ext2.DoseFormatter
import com.lanrono.blinkandroid.common.observe
import app.ui.ext2.openUrl
import com.lanrono.blinkandroid.common.showOnce as showFragment
import app.common.showMessageDialog
import app.pricing.ActionType
import app.prescriptions.mapping.ReverieMedDetail
import app.prescriptions.mapping.ReverieViewState
import app.result.Result
import app.util.DateFormatter
import app.util.DialogFactory
import app.util.PhoneDialer
import app.util.setGone
import app.util.setVisible
import app.util3.PriceFormatter
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.core.reverie.prescriptions.CopyCta
import com.lanrono.blinkandroid.core.reverie.prescriptions.PurchaseOption
import ui.message.UserMessage
import com.lanrono.blinkandroid.reverie.MainReverieNavigationController
import com.lanrono.blinkandroid.reverie.taltazo.TaltaZoActivity
import com.lanrono.blinkandroid.reverie.cancelorder.CancelOrderDialogFragment
import com.lanrono.blinkandroid.reverie.cancelorder.CancellationReason
import com.lanrono.blinkandroid.reverie.cancelorder.OnReasonSelected
import com.lanrono.blinkandroid.reverie.cartview.CartCancelListener
import com.lanrono.blinkandroid.reverie.cartview.CartViewDialogFragment
import com.lanrono.blinkandroid.reverie.evdedex.EvdeDexController
import com.lanrono.blinkandroid.reverie.jaldero.ReverieCartViewState
import com.lanrono.blinkandroid.reverie.pricingoptions.PricingOptionsAdapter
import com.lanrono.blinkandroid.reverie.singlefragmentactivity.SingleFragment
import com.lanrono.blinkandroid.reverie.singlefragmentactivity.SingleFragmentActivity
import com.lanrono.blinkandroid.widgets.reverie.BlackBoxView
import com.lanrono.blinkandroid.widgets.reverie.MedStatusView
import com.lanrono.blinkandroid.widgets.reverie.systemmessage.SystemMessageView
import com.lanrono.blinkandroid.widgets.views.CartButton
import ui.cart.ButtonState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SolviTraFragment : Hilt_SolviTraFragment(), OnReasonSelected, CartCancelListener {

    @Inject lateinit var evdeDexController: EvdeDexController
    @Inject lateinit var navigationConfigurator: MainReverieNavigationController
    @Inject lateinit var systemMessageTracker: RequestRxClickTracker
    @Inject lateinit var tracker: SolviTraTracker

    private val viewModel: SolviTraViewModel by viewModels()
    /**
     * Lazy, so the argument is first read in onViewCreated. A fragment built without newInstance
     * (no MED_ID string) throws NullPointerException there.
     */
    private val medId: String by lazy { requireArguments().getString(MED_ID) ?: throw NullPointerException("medId is null") }
    /**
     * Written by updateView from state.priceKey and by price option clicks. Read by
     * populatePriceOptions to preselect a row in each new adapter.
     */
    private var selectedPriceKey: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_med_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tracker.trackScreen()

        initViewModelObserver()
        // Starts the load; every later refresh (reloadCart, retry) goes through the same view
        // model entry points and ends in handleState.
        viewModel.setMedication(medId)

        requireView().findViewById<CartButton>(R.id.cartButton).setOnClickListener {
            viewModel.handleCartAction()
        }

        initCartBottomSheet()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * A null reason skips tracking but the cancellation still runs. Result.Success shows the
     * completion dialog, Result.Idle shows the error dialog, and every other Result variant is
     * ignored.
     */
    override fun onReasonSelected(reason: CancellationReason?) {
        reason?.let { tracker.trackReason(it) }
        observe(viewModel.cancelOrder()) { result ->
            when (result) {
                is Result.Success -> showCancellationCompleteDialog()
                is Result.Idle -> showCancellationErrorDialog()
                else -> Unit
            }
        }
    }

    override fun reloadCart() {
        // Reloads with the same id, so the whole screen, cart button included, is rebuilt from the
        // new state.
        viewModel.setMedication(medId)
    }

    private fun handleSuccess(state: ReverieMedDetail) {
        updateView(state)
    }

    private fun initViewModelObserver() {
        observe(viewModel.state, ::handleState)

        // Pairs with the click listener in initCartBottomSheet that disables the checkout button;
        // this is where it is enabled again.
        observe(viewModel.checkoutEvent) {
            handleCheckoutEvent()
        }

        observe(viewModel.cartButtonState, ::updateCartButtonState)
        observe(viewModel.cartViewState, ::animateCart)
        observe(viewModel.requestPriceError, ::showRequestPriceError)
    }

    private fun handleCheckoutEvent() {
        CartViewDialogFragment.showOnce(childFragmentManager)
        requireView().findViewById<Button>(R.id.checkoutButton).isEnabled = true
    }

    private fun handleContactSupportClick() {
        // Result code read by the activity that opened this screen
        requireActivity().apply {
            // finish closes the hosting activity, so when the screen was opened through
            // startAsActivity the caller gets this code and the screen is gone.
            setResult(999)
            finish()
        }
    }

    /**
     * Two states only: Success renders the medication, and Error shows a dialog that finishes the
     * activity on dismiss.
     */
    fun handleState(state: SolviTraState) {
        when (state) {
            is SolviTraState.Success -> handleSuccess(state.medDetail)
            is SolviTraState.Error -> showError(state.userMessage)
        }
    }

    /**
     * Called on every updateView, so visibility and the click listener always match the latest
     * state.
     */
    private fun setupCancelButton(
        medName: String,
        isCancellable: Boolean,
        taltaZoOptIn: Boolean
    ) {
        if (isCancellable) {
            requireView().findViewById<TextView>(R.id.cancellationText).apply {
                setVisible()
            }

            requireView().findViewById<TextView>(R.id.cancellationText).setOnClickListener {
                tracker.trackCancelClick()
                tracker.trackCancelScreen()
                // medName and taltaZoOptIn are captured at setup time; a later state update
                // calls this again and replaces the listener.
                CancelOrderDialogFragment.newInstance(medName, taltaZoOptIn).showFragment(childFragmentManager, "CancelOrderDialogFragment")
            }
        } else {
            // setGone rather than just removing the listener, so a non-cancellable medication
            // shows no link at all.
            requireView().findViewById<TextView>(R.id.cancellationText).setGone()
        }
    }

    private fun showCancellationCompleteDialog() {
        // Hides the link at once so the finished order cannot be cancelled twice while the dialog
        // is showing.
        requireView().findViewById<TextView>(R.id.cancellationText).setGone()

        val title = getString(R.string.med_details_cancellation_complete_header)
        val body = getString(R.string.med_details_cancellation_complete_body)
        DialogFactory.createDialogWithDefaults(
            title = title,
            body = body,
            positiveStringRes = R.string.ok,
            null,
            false,
            onPositiveClick = { activity?.finish() }
        ).showFragment(childFragmentManager, "OK_DIALOG")
    }

    /**
     * Three ways out: the positive button dials the customer-experience number through callHelp,
     * the neutral button goes to startChat, and cancel only closes the dialog.
     */
    private fun showCancellationErrorDialog() {
        DialogFactory.createWarningDialog(
            title = getString(R.string.med_details_cancellation_error_header),
            message = getString(R.string.med_details_cancellation_error_body),
            positiveButtonRes = R.string.med_details_cancellation_error_call,
            negativeButtonRes = R.string.cancel,
            neutralButtonRes = R.string.med_details_cancellation_error_chat,
            isCancelable = true,
            positiveButtonListener = this::callHelp,
            negativeButtonListener = null,
            neutralButtonListener = this::startChat
        ).showFragment(childFragmentManager, "ERROR_DIALOG")
    }

    private fun showError(userMessage: UserMessage) {
        requireContext().showMessageDialog(
            message = userMessage,
            action = if (userMessage.isRecoverable == true) R.string.retry else null,
            onPrimaryClicked = { viewModel.fetchPrescriptions() },
            onDismiss = { activity?.finish() },
            strDismiss = R.string.med_details_error_close
        )
    }

    /**
     * Looks up the cart view on every call. BottomSheetBehavior.from throws if that view has no
     * bottom sheet behavior in its layout params.
     */
    private fun getCartBehavior(): BottomSheetBehavior<View> = BottomSheetBehavior.from(requireView().findViewById<View>(R.id.cart))

    private fun initCartBottomSheet() {
        // With a peek height of 0, the collapsed state leaves none of the sheet on screen, so
        // Empty in animateCart hides the cart fully.
        getCartBehavior().peekHeight = 0
        getCartBehavior().addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, i: Int) = Unit
            // With peekHeight 0 the offset runs from 0 when collapsed to 1 when expanded. For a
            // 400px sheet at offset 0.5 the bottom padding is 200px.
            override fun onSlide(bottomSheet: View, f1: Float) {
                // Keeps the content above the part of the cart sheet that is showing
                requireView().findViewById<ConstraintLayout>(R.id.solviTraContainer).setPadding(
                    0,
                    0,
                    0,
                    (bottomSheet.height * f1).toInt()
                )
            }
        })
        requireView().findViewById<Button>(R.id.checkoutButton).setOnClickListener {
            // Disabled at once so repeated taps cannot start more than one checkout;
            // handleCheckoutEvent enables it again.
            requireView().findViewById<Button>(R.id.checkoutButton).isEnabled = false
            viewModel.startCheckout()
        }
    }

    private fun startChat() {
        // The view model decides the channel: an in-app EvdeDex conversation, or else a phone call
        // to the general support number.
        if (viewModel.useEvdeDex()) {
            evdeDexController.showConversation(requireActivity())
        } else {
            PhoneDialer.dial(requireContext(), getString(R.string.phone_number_support))
        }
    }

    private fun callHelp() {
        PhoneDialer.dial(requireContext(), getString(R.string.phone_number_reverie_cx))
    }

    /**
     * Receives failures of requestPrice, which the REQUEST_TYPE status action triggers in
     * updateView.
     */
    fun showRequestPriceError(userMessage: UserMessage) {
        requireContext().showMessageDialog(message = userMessage)
    }

    /**
     * Rebuilds every section from one state, and each section both shows and hides itself, so a
     * later state never leaves stale views behind.
     */
    private fun updateView(state: ReverieMedDetail) {
        requireView().findViewById<BlackBoxView>(R.id.blackBoxView).setWarning(state.boxWarning)
        // Assigned before populatePriceOptions runs, so the new adapter preselects the state's
        // key, which replaces any earlier click held here.
        selectedPriceKey = state.priceKey
        setSystemMessage(state.systemMessage)
        setMedInfo(state.medName, state.medAlternateName)
        requireView().findViewById<TextView>(R.id.solviTraPrescriber).text = state.prescriber
        // A null date shows the same placeholder label for both last filled and expiration.
        requireView().findViewById<TextView>(R.id.solviTraLastFilled).text = if (state.lastFillDate != null) DateFormatter.formatDate(state.lastFillDate) else getString(R.string.med_details_no_filled_date_label)
        requireView().findViewById<TextView>(R.id.solviTraExpiration).text = if (state.expirationDate != null) DateFormatter.formatDate(state.expirationDate) else getString(R.string.med_details_no_filled_date_label)
        // Each status call to action is routed by its type; OPEN_URL does nothing when the url is
        // null or the fragment is detached, and any type not listed is ignored.
        requireView().findViewById<MedStatusView>(R.id.medStatusView).setContent(state.medStatus) { copyCta: CopyCta ->
            when (copyCta.type) {
                ActionType.CALL_SUPPORT -> handleContactSupportClick()
                // Passes the whole state so the refill screen gets every field it needs from this
                // one snapshot.
                ActionType.MANAGE_REFILLS -> showManageTaltaZoView(state)
                ActionType.OPEN_URL -> copyCta.url?.let { url -> context?.let { context -> context.openUrl(url) } }
                ActionType.REQUEST_TYPE -> viewModel.requestPrice(state.rxOsOrderId)
                else -> Unit
            }
        }
        requireView().findViewById<TextView>(R.id.disclaimerText).text = state.disclaimer
        val cartButton = requireView().findViewById<CartButton>(R.id.cartButton)
        if (state.isPurchasable) {
            cartButton.setVisible()
        } else {
            cartButton.setGone()
        }
        val purchaseOptions = state.purchaseOptions
        // A null or empty list hides the whole payment group, so the fetched date and the option
        // list are only set up when there is at least one option.
        if (purchaseOptions.isNullOrEmpty()) {
            requireView().findViewById<Group>(R.id.paymentGroup).setGone()
        } else {
            requireView().findViewById<Group>(R.id.paymentGroup).apply {
                setVisible()
            }
            // Without a lastFetched date the "checked on" line is hidden even though options are
            // shown.
            state.lastFetched?.let { lastFetched ->
                requireView().findViewById<TextView>(R.id.pricingOptionsFetchedTextView).apply {
                    setVisible()
                    text = getString(R.string.pricing_options_checked_date, DateFormatter.formatDate(lastFetched))
                }
            } ?: requireView().findViewById<TextView>(R.id.pricingOptionsFetchedTextView).setGone()
            populatePriceOptions(purchaseOptions)
        }

        requireView().findViewById<ImageView>(R.id.taltaZoIcon).apply {
            // takeIf gives null when the medication is not opted in, which sends the ?: branch to
            // setGone.
            takeIf { state.isTaltaZoOptedIn }?.setVisible() ?: setGone()
        }

        setupCancelButton(state.medName, state.isCancellable, state.isTaltaZoOptedIn)
        // The count is turned into a Double for DoseFormatter; a null count hides the refills
        // group.
        state.refillsRemaining?.let {
            requireView().findViewById<Group>(R.id.solviTraRefillsGroup).setVisible()
            requireView().findViewById<TextView>(R.id.solviTraRefillsRemaining).text = getString(R.string.med_details_refills_remaining_body, DoseFormatter.formatDose(it.toDouble()))
        } ?: requireView().findViewById<Group>(R.id.solviTraRefillsGroup).setGone()
    }

    private fun setMedInfo(name: String, alternateName: String) {
        requireView().findViewById<TextView>(R.id.solviTraName).text = name
        requireView().findViewById<TextView>(R.id.solviTraAlternateName).text = alternateName
    }

    /**
     * A new adapter is built on every state. A click stores the key locally, saves it through the
     * view model and tracks it, in that order.
     */
    private fun populatePriceOptions(pricingOptions: List<PurchaseOption>) {
        val pricingOptionsAdapter = PricingOptionsAdapter(pricingOptions) { option ->
            selectedPriceKey = option
            viewModel.saveSelectedPrice(option)
            tracker.trackPriceSelect(selectedPriceKey)
        }
        // Marks the key from the current state, or from the last click if no state has replaced it
        // since.
        pricingOptionsAdapter.setSelectedOption(selectedPriceKey)
        requireView().findViewById<RecyclerView>(R.id.pricingOptionsRecyclerView).adapter = pricingOptionsAdapter
    }

    /**
     * Filled expands the sheet and fills price and item count, using the plural form for numItems.
     * Empty collapses it, which hides it because peekHeight is 0.
     */
    fun animateCart(cartState: ReverieCartViewState) {
        when (cartState) {
            is ReverieCartViewState.Filled -> {
                getCartBehavior().state = BottomSheetBehavior.STATE_EXPANDED
                requireView().findViewById<TextView>(R.id.cartPrice).text = PriceFormatter.formatCurrency(cartState.price)
                // numItems is passed twice: once to pick the plural form and once as the format
                // argument.
                requireView().findViewById<TextView>(R.id.cartNumItems).text = resources.getQuantityString(R.plurals.num_medications, cartState.numItems, cartState.numItems)
            }
            ReverieCartViewState.Empty -> getCartBehavior().state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * A null message hides the view. Otherwise the listener captures this message, so its id goes
     * to requestRx and to dismissSystemMessage.
     */
    private fun setSystemMessage(systemMessage: ReverieViewState.SystemMessageState?) {
        systemMessage?.let {
            requireView().findViewById<SystemMessageView>(R.id.detailSystemMessage).systemMessage = systemMessage
            requireView().findViewById<SystemMessageView>(R.id.detailSystemMessage).setVisible()
            requireView().findViewById<SystemMessageView>(R.id.detailSystemMessage).listener =
                object : ChatActionHandler {
                    override fun handleAction(action: ChatAction) {
                        when (action) {
                            is ChatAction.CallSupport -> handleContactSupportClick()
                            // Close, RequestRx and Ignore are tracked. Of those, only RequestRx
                            // calls the view model.
                            ChatAction.Close -> systemMessageTracker.trackNoThanks()
                            is ChatAction.RequestRx -> {
                                systemMessageTracker.trackRequestedRx()
                                viewModel.requestRx(systemMessage.id)
                            }
                            ChatAction.Ignore -> systemMessageTracker.trackLearnMore()
                            else -> viewModel.dismissSystemMessage(systemMessage.id)
                        }
                    }
                }
        } ?: requireView().findViewById<SystemMessageView>(R.id.detailSystemMessage).setGone()
    }

    private fun showManageTaltaZoView(solviTra: ReverieMedDetail) {
        TaltaZoActivity.start(
            requireActivity(),
            solviTra.medId,
            solviTra.medName,
            solviTra.medNameId,
            solviTra.quantity ?: 0.0,
            solviTra.medAlternateName,
            solviTra.nextRefillDate,
            solviTra.originalRefillDate,
            solviTra.deliveryDelta,
            solviTra.changeDelta,
            solviTra.expirationDateString,
            viewModel.owningPartner
        )
    }

    fun updateCartButtonState(cartButtonState: ButtonState) {
        requireView().findViewById<CartButton>(R.id.cartButton).setState(cartButtonState)
    }

    companion object {
        /**
         * Key shared by newInstance, which writes it, and the lazy medId, which reads it.
         */
        const val MED_ID = "med_id"

        fun newInstance(medId: String) = SolviTraFragment().apply {
            arguments = bundleOf(MED_ID to medId)
        }

        fun startAsActivity(activity: Activity, medId: String) {
            // Opens the screen in its own activity; SingleFragment.SolviTra carries the medId.
            SingleFragmentActivity.start(activity, SingleFragment.SolviTra(medId), R.string.med_details_title)
        }
    }
}
