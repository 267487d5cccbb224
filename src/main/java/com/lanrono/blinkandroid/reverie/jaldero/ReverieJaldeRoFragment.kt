/*
 * Shows a medication list in a RecyclerView with a bottom-sheet cart footer, driven by
 * ReverieJaldeRoViewModel. On view creation it subscribes to the view model's streams, then sets
 * up the list, then sets up the cart sheet. Each viewState arrives at handleState, which fills the
 * list, shows or hides the cart and manages the progress and error dialogs. Taps inside list items
 * reach onListAction, which sends them to the view model, navigation or tracking. cartShown is
 * shared by animateCart and initCartBottomSheet and records whether mainView's bottom padding
 * currently includes the cart's height.
 */
package com.lanrono.blinkandroid.reverie.jaldero

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.chat.actions.RequestRxClickTracker
import app.prescriptions.mapping.ReverieViewState
import app.ui.ext2.openUrl
import app.ui.ext2.showDialog
import com.lanrono.blinkandroid.common.observe
import app.util.ViewUtils
import app.util3.PriceFormatter
import com.lanrono.blinkandroid.R
import ui.message.UserMessage
import com.lanrono.blinkandroid.reverie.MainReverieNavigationController
import com.lanrono.blinkandroid.reverie.taltazo.TaltaZoActivity
import com.lanrono.blinkandroid.reverie.cartview.CartCancelListener
import com.lanrono.blinkandroid.reverie.cartview.CartViewDialogFragment
import com.lanrono.blinkandroid.reverie.expswitch.SwitchExperienceToEcommDialogFragment
import com.lanrono.blinkandroid.reverie.solvitra.SolviTraFragment
import com.lanrono.blinkandroid.reverie.jaldero.ReverieJaldeRoViewState.ErrorState
import com.lanrono.blinkandroid.reverie.jaldero.ReverieJaldeRoViewState.LoadingState
import com.lanrono.blinkandroid.reverie.jaldero.ReverieJaldeRoViewState.OrderErrorState
import com.lanrono.blinkandroid.reverie.jaldero.ReverieJaldeRoViewState.PopulatedState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ReverieJaldeRoFragment : Hilt_ReverieJaldeRoFragment(), CartCancelListener {

  private val viewModel: ReverieJaldeRoViewModel by viewModels()

  @Inject
  lateinit var tracker: ReverieJaldeRoTracker

  @Inject
  lateinit var systemMessageTracker: RequestRxClickTracker

  /**
   * Built once per fragment instance with onListAction as its callback, so a recreated view gets
   * the same adapter and its current items.
   */
  private val reverieJaldeRoAdapter: ReverieJaldeRoAdapter by lazy {
    ReverieJaldeRoAdapter(::onListAction)
  }

  /**
   * Lives on the fragment, not the view, so it outlasts view recreation; initCartBottomSheet reads
   * it to restore the expanded sheet and its padding on a new view.
   */
  private var cartShown: Boolean = false

  /**
   * Looked up again on every access from the current view, so it throws if there is no view.
   */
  private val cartBehavior: BottomSheetBehavior<View>
    get() = BottomSheetBehavior.from(requireView().findViewById<View>(R.id.cart))

  /**
   * Acts only when the state changes, so repeated calls with the same value leave the padding
   * alone. For example, with a bottom padding of 16 and a cart height of 120, showing gives 136
   * and hiding returns 16. Calling show twice in a row would otherwise give 256.
   */
  private fun animateCart(showCart: Boolean) {
    // Shift the content padding by the cart's height so the cart doesn't cover the list.
    if (showCart && !cartShown) {
      cartBehavior.state = BottomSheetBehavior.STATE_EXPANDED
      requireView().findViewById<ConstraintLayout>(R.id.mainView).setPadding(
        requireView().findViewById<ConstraintLayout>(R.id.mainView).paddingLeft,
        requireView().findViewById<ConstraintLayout>(R.id.mainView).paddingTop,
        requireView().findViewById<ConstraintLayout>(R.id.mainView).paddingRight,
        requireView().findViewById<ConstraintLayout>(R.id.mainView).paddingBottom +
          requireView().findViewById<View>(R.id.cart).height
      )
      cartShown = true
    } else if (!showCart && cartShown) {
      cartBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
      requireView().findViewById<ConstraintLayout>(R.id.mainView).setPadding(
        requireView().findViewById<ConstraintLayout>(R.id.mainView).paddingLeft,
        requireView().findViewById<ConstraintLayout>(R.id.mainView).paddingTop,
        requireView().findViewById<ConstraintLayout>(R.id.mainView).paddingRight,
        requireView().findViewById<ConstraintLayout>(R.id.mainView).paddingBottom -
          requireView().findViewById<View>(R.id.cart).height
      )
      cartShown = false
    }
  }

  @Inject
  lateinit var navigationConfigurator: MainReverieNavigationController

  private fun initCartBottomSheet() {
    // A peek height of 0 hides the collapsed sheet completely instead of leaving a strip visible.
    cartBehavior.peekHeight = 0
    if (cartShown) {
      cartBehavior.state = BottomSheetBehavior.STATE_EXPANDED
      // On a freshly inflated view the cart has no height until layout, so the padding is added
      // only once the cart has been measured.
      requireView().findViewById<View>(R.id.cart).doOnLayout { cart ->
        if (cartShown) {
          val mainView = requireView().findViewById<ConstraintLayout>(R.id.mainView)
          mainView.setPadding(mainView.paddingLeft, mainView.paddingTop, mainView.paddingRight, mainView.paddingBottom + cart.height)
        }
      }
    } else {
      cartBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    requireView().findViewById<Button>(R.id.viewCartButton).setOnClickListener {
      // Disabled so repeated taps can't start checkout more than once. It is re-enabled by
      // showCheckout, handleUserMessage or the viewCartAndCheckoutEnabled stream.
      requireView().findViewById<Button>(R.id.viewCartButton).setEnabled(false)
      tracker.checkoutFooterClicked()
      viewModel.startCheckout()
    }
  }

  private fun initRecyclerView() {
    requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
      adapter = reverieJaldeRoAdapter
      layoutManager = LinearLayoutManager(requireContext())
    }
    // Pull-to-refresh reloads the list. The spinner is cleared by hideAllProgress when a
    // populated, error or order-error state arrives.
    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener { viewModel.loadMedications() }

    trackWhenMedsAreOnScreen()
  }

  private fun trackWhenMedsAreOnScreen() {
    // Fires on every attach, including when a card scrolls back into view, so the same card can be
    // reported more than once. initViewModel calls resetTracking before this listener is added.
    requireView().findViewById<RecyclerView>(R.id.recyclerView).addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
      override fun onChildViewAttachedToWindow(child: View) {
        val adapterPosition =
          requireView().findViewById<RecyclerView>(R.id.recyclerView).getChildAdapterPosition(child)
        // A child that is being removed, or one whose adapter position is pending, reports
        // NO_POSITION. Returning early avoids indexing the items with -1.
        if (adapterPosition == RecyclerView.NO_POSITION) return
        val item = reverieJaldeRoAdapter.items[adapterPosition]
        if (item is ReverieViewState.MyMedState) {
          viewModel.trackMedCardOnScreen(item)
        }
      }

      override fun onChildViewDetachedFromWindow(child: View) {}
    })
  }

  private fun initViewModel() {
    // Called before the observers subscribe, so on-screen tracking starts fresh for each new view.
    viewModel.resetTracking()
    // All streams are tied to viewLifecycleOwner, so callbacks stop when the view is destroyed and
    // requireView stays valid inside them.
    viewLifecycleOwner.observe(viewModel.viewState, ::handleState)
    viewLifecycleOwner.observe(viewModel.checkoutEvent) { showCheckout() }
    viewLifecycleOwner.observe(viewModel.viewCartAndCheckoutEnabled, ::viewCartAndCheckoutButtonEnabled)
    viewLifecycleOwner.observe(viewModel.performHapticFeedback) { performHapticFeedback() }
    viewLifecycleOwner.observe(viewModel.userMessageError, ::handleUserMessage)
    viewLifecycleOwner.observe(viewModel.requestPriceError, ::showRequestPriceError)
    viewLifecycleOwner.observe(viewModel.showLoading, ::maybeShowLoading)
  }

  /**
   * Routes each list action from the adapter. Collapse and Expand are only tracked; they make no
   * view model call.
   */
  private fun onListAction(listAction: ReverieListAction) {
    when (listAction) {
      is ReverieListAction.CallSupport -> navigationConfigurator.goToSupport()
      ReverieListAction.Collapse -> systemMessageTracker.trackNoThanks()
      ReverieListAction.Expand -> systemMessageTracker.trackLearnMore()
      is ReverieListAction.RequestRx -> {
        systemMessageTracker.trackRequestedRx()
        viewModel.requestRx(listAction.messageId)
      }
      is ReverieListAction.PriceOptionSelected -> viewModel.onPriceOptionSelected(listAction)
      is ReverieListAction.DismissSystemMessageClicked -> viewModel.handleSystemMessageDismissed(listAction.messageId)
      is ReverieListAction.CartButtonClicked -> viewModel.handleCartChange(listAction)
      is ReverieListAction.UpdatePriceClicked -> viewModel.handleUpdatePrice(listAction)
      is ReverieListAction.MedicationClicked -> showMedicationDetail(listAction.medId)
      is ReverieListAction.ManageTaltaZoClicked -> viewModel.getRefillInfo(listAction.medId)?.let(::showManageTaltaZoView)
      is ReverieListAction.OpenUrl -> listAction.url?.let { openUrl(it) }
      ReverieListAction.SwitchExpToEcommClicked -> showSwitchExperienceDialog()
      is ReverieListAction.RequestPrice -> viewModel.requestPrice(listAction.rxOsOrderId)
      ReverieListAction.ResetErrors -> viewModel.resetErrors()
    }
  }

  private fun openUrl(url: String) {
    context?.openUrl(url)
  }

  private fun performHapticFeedback() {
    // 0 is HapticFeedbackConstants.LONG_PRESS.
    requireView().performHapticFeedback(0)
  }

  internal fun handleUserMessage(userMessage: UserMessage?) {
    // The button is re-enabled here as well, so a failed checkout leaves it usable.
    requireView().findViewById<Button>(R.id.viewCartButton).setEnabled(true)
    requireContext().showDialog(
      userMessage = userMessage
    )
  }

  internal fun showRequestPriceError(userMessage: UserMessage?) {
    requireContext().showDialog(
      userMessage = userMessage
    )
  }

  private fun showCheckout() {
    // The button is re-enabled once the cart dialog is requested, which ends the disabled period
    // that began on the tap.
    CartViewDialogFragment.showOnce(childFragmentManager)
    requireView().findViewById<Button>(R.id.viewCartButton).setEnabled(true)
  }

  private fun showSwitchExperienceDialog() {
    tracker.goToLanroNoClicked()
    SwitchExperienceToEcommDialogFragment()
      .show(childFragmentManager, "SwitchExpToEcommDialog")
  }

  /**
   * Empty hides the cart. Filled shows it with the formatted price and a plural-aware count, so
   * numItems 1 picks the singular string and 3 the plural.
   */
  private fun handleCartState(cartViewState: ReverieCartViewState) {
    when (cartViewState) {
      is ReverieCartViewState.Empty -> animateCart(false)
      is ReverieCartViewState.Filled -> {
        animateCart(true)
        requireView().findViewById<TextView>(R.id.textView).text = PriceFormatter.formatCurrency(cartViewState.price)
        requireView().findViewById<TextView>(R.id.textView2).text = resources.getQuantityString(
          R.plurals.num_medications, cartViewState.numItems, cartViewState.numItems
        )
      }
    }
  }

  /**
   * Drives only the progress overlay, not the swipe-refresh spinner.
   */
  internal fun maybeShowLoading(showLoading: Boolean) {
    if (showLoading) {
      showLoading()
    } else {
      hideLoading()
    }
  }

  private fun showManageTaltaZoView(refillInfo: RefillInfo) {
    TaltaZoActivity.start(
      requireActivity(),
      refillInfo.medId,
      refillInfo.medName,
      refillInfo.medNameId,
      refillInfo.quantity,
      refillInfo.medAlternateName,
      refillInfo.nextRefillDate,
      refillInfo.originalRefillDate,
      refillInfo.deliveryDelta,
      refillInfo.changeDelta,
      refillInfo.expiration,
      refillInfo.owningPartner
    )
  }

  private fun showMedicationDetail(medicationId: String) {
    tracker.goToMedDetailClicked()
    SolviTraFragment.startAsActivity(
      requireActivity(),
      medicationId
    )
  }

  /**
   * LoadingState shows the overlay without clearing the swipe spinner. The other three states
   * clear both before doing their work.
   */
  internal fun handleState(viewState: ReverieJaldeRoViewState) {
    when (viewState) {
      is PopulatedState -> handleSuccess(viewState)
      is ErrorState -> handleError()
      is OrderErrorState -> handleOrderError()
      is LoadingState -> showLoading()
    }
  }

  /**
   * Clears both progress indicators, the pull-to-refresh spinner and the full-screen overlay.
   */
  private fun hideAllProgress() {
    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    hideLoading()
  }

  private fun showLoading() {
    ViewUtils.setVisible(requireView().findViewById<RelativeLayout>(R.id.progressView))
  }

  private fun hideLoading() {
    ViewUtils.setGone(requireView().findViewById<RelativeLayout>(R.id.progressView))
  }

  private fun handleSuccess(populatedState: PopulatedState) {
    hideAllProgress()
    handleCartState(populatedState.cartState)
    // The size is read before the items are replaced. The list scrolls to the top only when it
    // held 0 or 1 items, so going from 0 to 5 scrolls but going from 3 to 5 keeps the user's
    // position.
    val initialSize = reverieJaldeRoAdapter.items.size
    reverieJaldeRoAdapter.items = populatedState.jaldeRo
    if (initialSize <= 1) {
      requireView().findViewById<RecyclerView>(R.id.recyclerView).smoothScrollToPosition(0)
    }
  }

  internal fun viewCartAndCheckoutButtonEnabled(enabled: Boolean) {
    requireView().findViewById<Button>(R.id.viewCartButton).setEnabled(enabled)
  }

  private fun handleError() {
    hideAllProgress()
    // Not cancellable, so the user must choose: Try again reloads the medications and Cancel calls
    // closeCart.
    requireContext().showDialog(
      title = getString(R.string.error),
      cancellable = false,
      messageResource = R.string.error_finding_meds,
      positiveButtonLabel = R.string.try_again,
      positiveListener = { viewModel.loadMedications() },
      negativeButtonLabel = R.string.cancel,
      negativeListener = { viewModel.closeCart() }
    )
  }

  private fun handleOrderError() {
    hideAllProgress()
    // The OK button has no listener, so it only dismisses the dialog; the positive button reloads.
    requireContext().showDialog(
      messageResource = R.string.order_error_message,
      positiveButtonLabel = R.string.order_error_try_again,
      positiveListener = { viewModel.loadMedications() },
      negativeButtonLabel = R.string.ok
    )
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.fragment_reverie_my_meds, container, false)
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, not just the first, so patient data is refreshed when the user returns
    // from other screens.
    viewModel.loadPatientData()
  }

  override fun onStop() {
    super.onStop()
    // Clears progress when the screen stops, so no spinner is left showing when the user comes
    // back.
    hideAllProgress()
  }

  override fun reloadCart() {
    // Called through CartCancelListener and reloads the whole medication list.
    viewModel.loadMedications()
  }

  companion object {
    const val TAG = "ReverieJaldeRoFragment"
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Observers are set up before the list and the cart sheet, and initCartBottomSheet runs last
    // so it reads whatever cartShown holds by then.
    initViewModel()
    initRecyclerView()
    initCartBottomSheet()
    tracker.trackScreenJaldeRo()
  }
}
