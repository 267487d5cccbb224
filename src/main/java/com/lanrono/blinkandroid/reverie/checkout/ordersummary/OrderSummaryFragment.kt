/*
 * Runs the checkout order summary screen: it inflates a list and a purchase button, sends row
 * actions and button clicks to the view model, and draws whatever the view model's streams emit.
 * Those streams carry the loading, success or error state, whether purchase is enabled, the price
 * label, and requests to open dialogs or activities. Data is fetched again on every resume and
 * whenever the payment selector closes. Scanned cards come back through onActivityResult and
 * terms-dialog results through a fragment result listener, and both are turned into view model
 * calls.
 */
package com.lanrono.blinkandroid.reverie.checkout.ordersummary

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.view.children
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.core.reverie.common.Attestation
import com.lanrono.blinkandroid.core.reverie.prescriptions.IneligibilityReason
import com.lanrono.blinkandroid.core.reverie.prescriptions.SpecialPricing
import com.lanrono.blinkandroid.reverie.checkout.taltazo.TaltaZoIneligibilityFragment
import com.lanrono.blinkandroid.reverie.checkout.taltazo.EnrollTaltaZoInfoFragment
import com.stripe.android.model.CardParams
import dagger.hilt.android.AndroidEntryPoint
import app.util.DialogFactory
import app.ui.ext2.observeNonNull as observe
import app.ui.ext2.showDialog
import app.ui.ext2.showDialogIfAllowed
import io.card.payment.CardIOActivity
import io.card.payment.CreditCard
import javax.inject.Inject
import payment.selector.OwningPartnerFilter
import payment.selector.PaymentCloseListener
import payment.selector.PaymentSelectorDialogFragment
import app.ui.widgets.AttestationCheckBoxView

@AndroidEntryPoint
class OrderSummaryFragment : Hilt_OrderSummaryFragment(), PaymentCloseListener {
  /**
   * Lazy, so the view model is first touched when the adapter is built; each row action goes to
   * onListAction, the same entry point that scanned cards use.
   */
  private val orderSummaryAdapter: OrderSummaryAdapter by lazy { OrderSummaryAdapter { viewModel.onListAction(it) } }
  @Inject lateinit var tracker: OrderSummaryTracker
  private val viewModel: OrderSummaryViewModel by viewModels()

  companion object {
    @JvmStatic
    fun newInstance(): OrderSummaryFragment {
      return OrderSummaryFragment()
    }

    private const val INFO_DIALOG_TAG = "InfoDialogTag"
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Observers are bound to viewLifecycleOwner, so they are dropped with the view and rebound on
    // each onViewCreated.
    initViewModelObserver()
    tracker.trackOrderSummaryScreen()

    // The view is non-null here because onCreateView has already returned it.
    this.view!!.findViewById<RecyclerView>(R.id.orderSummaryList).apply {
      adapter = orderSummaryAdapter
    }

    this.view!!.findViewById<Button>(R.id.orderSummaryCta).setOnClickListener {
      viewModel.onCompletePurchaseClicked()
    }
  }

  override fun onResume() {
    super.onResume()
    // Runs on each resume, so returning from the card scanner or another screen reloads the
    // summary.
    viewModel.fetchData()
  }

  @Suppress("DEPRECATION")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Any result without a scanned card, including a null intent, is tracked as a cancelled camera
    // capture.
    data?.getParcelableExtra<CreditCard>(CardIOActivity.EXTRA_SCAN_RESULT)?.let {
      // The scanned number, expiry and cvv go into Stripe CardParams and reach the view model as
      // an ordinary card validation change.
      val cardParams = CardParams(it.cardNumber, it.expiryMonth, it.expiryYear, it.cvv)
      viewModel.onListAction(OrderSummaryListAction.OnCardValidationChange(cardParams))
    } ?: run {
      tracker.trackCameraCaptureCancel()
    }
  }

  private fun initViewModelObserver() {
    viewLifecycleOwner.observe(viewModel.orderSummaryState(), ::onStateChanged)
    viewLifecycleOwner.observe(viewModel.canPurchase(), ::updateCanPurchase)
    viewLifecycleOwner.observe(viewModel.showAttestation(), ::displayAttestation)
    viewLifecycleOwner.observe(viewModel.purchaseCost(), ::showPurchasePrice)
    viewLifecycleOwner.observe(viewModel.openCardUpdate(), ::openCardUpdateActivity)
    // The card entry's scan button opens the scanner, whose card comes back to onActivityResult.
    viewLifecycleOwner.observe(viewModel.openCardScan()) { startActivityForResult(Intent(requireContext(), CardIOActivity::class.java), 0) }
    viewLifecycleOwner.observe(viewModel.cardEntryError()) { onCardEntryError() }
    viewLifecycleOwner.observe(viewModel.openSpecialPricing(), ::openSpecialPricingDialog)
    viewLifecycleOwner.observe(viewModel.openIneligibilityReason(), ::openIneligibilityReasonDialog)
    // The stream emits booleans, and only true shows the error dialog.
    viewLifecycleOwner.observe(viewModel.fetchDataError) { errorState -> if (errorState) onGetPaymentMethodsError() }
  }

  private fun onCardEntryError() {
    orderSummaryAdapter.markPaymentEntryAsInvalid()
  }

  private fun onGetPaymentMethodsError() {
    // When the fragment is detached, context is null and no dialog is shown.
    context?.let {
      it.showDialog(
          cancellable = false,
          titleResource = R.string.payment_retrieval_error_title,
          messageResource = R.string.payment_retrieval_error_body,
          positiveButtonLabel = R.string.ok
      )
    }
  }

  private fun updateCanPurchase(state: Boolean) {
    view!!.findViewById<Button>(R.id.orderSummaryCta).isEnabled = state
  }

  private fun onStateChanged(state: OrderSummaryViewState) {
    // Loading only shows the spinner; Success hides it and replaces all adapter items; Error hides
    // it inside showError.
    when (state) {
      is OrderSummaryViewState.Loading -> showLoading()
      is OrderSummaryViewState.Error -> {
        showError(state.type)
      }
      is OrderSummaryViewState.Success -> {
        hideLoading()
        orderSummaryAdapter.items = state.list
      }
    }
  }

  private fun showLoading() {
    view!!.findViewById<ProgressBar>(R.id.orderSummaryProgressBar).visibility = View.VISIBLE
  }

  private fun hideLoading() {
    view!!.findViewById<ProgressBar>(R.id.orderSummaryProgressBar).visibility = View.GONE
  }

  private fun showPurchasePrice(paymentCost: String) {
    // The cost string is put into the CTA format string, so "$12.00" becomes that text with the
    // price filled in.
    view!!.findViewById<Button>(R.id.orderSummaryCta).text =
        getString(R.string.order_summary_cta).format(paymentCost)
  }

  private fun showError(type: ErrorType) {
    hideLoading()
    // An auto-refill error gets a single OK button with no action; every other type offers retry
    // through attemptErrorRecovery, or close, which goes back. Both use the tag
    // "SummaryErrorDialog".
    if (type == ErrorType.AUTO_REFILL_ERROR) {
      DialogFactory.createTwoButtonDialog(
          title = null,
          message = getErrorMessage(type),
          positiveButtonRes = R.string.ok,
          negativeButtonRes = null,
          isCancelable = false,
          positiveButtonListener = null,
          negativeButtonListener = null
      ).showDialogIfAllowed(childFragmentManager, "SummaryErrorDialog")
    } else {
      DialogFactory.createTwoButtonDialog(
          title = null,
          message = getErrorMessage(type),
          positiveButtonRes = R.string.insurance_info_error_retry,
          negativeButtonRes = R.string.close_label,
          isCancelable = false,
          positiveButtonListener = { viewModel.attemptErrorRecovery() },
          negativeButtonListener = { requireActivity().onBackPressed() }
      ).showDialogIfAllowed(childFragmentManager, "SummaryErrorDialog")
    }
  }

  /**
   * The when is an expression over ErrorType, so a new enum value fails to compile until it is
   * given a message here.
   */
  private fun getErrorMessage(type: ErrorType) = getString(
      when (type) {
        ErrorType.CARD_ERROR -> R.string.order_summary_card_error
        ErrorType.TERMS_ERROR -> R.string.order_summary_terms_error
        ErrorType.PURCHASE_ERROR -> R.string.order_summary_purchase_error
        ErrorType.AUTO_REFILL_ERROR -> R.string.error_try_again_later
        ErrorType.SIGNATURE_ERROR -> R.string.save_signature_error
      }
  )

  private fun displayAttestation(info: Attestation) {
    // Shown on the parent fragment manager, which is also where setFragmentResultListener listens,
    // so the "TermsDialogFragment" result reaches registerFragmentResultListener.
    TermsDialogFragment.newInstance(info, "source_order_summary")
        .show(parentFragmentManager, "TermsDialogFragment")
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View = inflater.inflate(R.layout.fragment_order_summary, container, false)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Registered in onCreate, before any view exists, so a result delivered while the fragment is
    // started is not missed.
    registerFragmentResultListener()
  }

  private fun registerFragmentResultListener() {
    // Syncs the checkbox tagged with the attestation's id with the result of the terms dialog
    setFragmentResultListener("TermsDialogFragment") { _, bundle ->
      val attestation = bundle["attestation"] as Attestation
      val attestationLayout = view!!.findViewById<LinearLayout>(R.id.attestationLL)
      // The matching checkbox is the child whose tag equals the attestation id; with no match the
      // rest is skipped.
      val childView = attestationLayout.children.firstOrNull { it.tag == attestation.id }
      val attestationCheckBox = childView as? AttestationCheckBoxView
      attestationCheckBox?.run {
        // The listener is detached while the box is set programmatically, so the change does not
        // fire the checkbox's own handler; a null hasAgreed counts as unchecked.
        clearListener()
        setCheckBoxChecked(attestation.hasAgreed ?: false)
        reattachListener()
        // The view model gets the checkbox's own attestation property, not the bundle's, and
        // nothing is sent when it is null.
        this.attestation?.let { viewModel.updateAttestationCheck(it) }
      }
    }
  }

  private fun openCardUpdateActivity(owningPartnerFilter: OwningPartnerFilter?) {
    // A null filter passes a null filterId.
    PaymentSelectorDialogFragment.show(childFragmentManager, false, owningPartnerFilter?.filterId)
  }

  private fun openSpecialPricingDialog(info: Triple<String, String, SpecialPricing>) {
    // The Triple's three values are passed in order and the fragment is added under
    // INFO_DIALOG_TAG.
    childFragmentManager.beginTransaction()
        .add(
            EnrollTaltaZoInfoFragment.instance(info.first, info.second, info.third),
            INFO_DIALOG_TAG
        )
        .commit()
  }

  private fun openIneligibilityReasonDialog(
      reason: IneligibilityReason
  ) = TaltaZoIneligibilityFragment.show(reason, childFragmentManager)

  override fun onDestroyView() {
    // The adapter lives as long as the fragment through its lazy field, so it is detached before
    // the view is destroyed to keep the old RecyclerView from being held.
    view?.findViewById<RecyclerView>(R.id.orderSummaryList)?.adapter = null
    super.onDestroyView()
  }

  override fun onPaymentClose() {
    // Closing the payment selector reloads the data so that a newly chosen or added payment method
    // appears.
    viewModel.fetchData()
  }
}
