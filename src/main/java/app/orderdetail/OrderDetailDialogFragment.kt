/*
 * Shows one order's details in a full-screen dialog and lets the user start cancelling an item.
 * show() puts the order id into the arguments. onViewCreated wires the close button, subscribes to
 * the view model's state and then loads the order. Each DetailState is rendered by handleState: on
 * Success it fills the date and a list whose cancel callback stores an id and opens
 * CancelReasonDialog. When that dialog calls accept, the view model cancels the order.
 */
package app.orderdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.orders.CancelReasonCallback
import app.orders.CancelReasonDialog
import app.ui.ext2.showDialog
import app.util.setGone
import app.util.setVisible
import com.lanrono.blinkandroid.common.observe
import com.lanrono.blinkandroid.common.showOnce
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.orderdetail.OrderDetailViewModel
import com.lanrono.blinkandroid.ui.base.BaseDialogFragment
import javax.inject.Inject
import kotlinx.android.synthetic.main.dialog_fragment_order_detail.*

class OrderDetailDialogFragment : BaseDialogFragment(), CancelReasonCallback {

  private val viewModel by viewModels<OrderDetailViewModel>()

  @Inject
  lateinit var tracker: OrderDetailTracker

  // This lazy value is read only in initViewModel. It throws NullPointerException if the fragment
  // was created without an "order_id" argument, as show() supplies.
  private val orderId: String by lazy {
    arguments?.getString("order_id") ?: throw NullPointerException("orderId is null")
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.dialog_fragment_order_detail, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    bindDismissButton()
    initViewModel()

    // Tracking runs after the load is requested.
    tracker.trackOrderDetailsView()
  }

  override fun accept(reason: String) {
    viewModel.cancelOrder()
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  private fun bindDismissButton() {
    // requireDialog throws IllegalStateException if the fragment has no dialog.
    close_btn.setOnClickListener { requireDialog().dismiss() }
  }

  private fun initViewModel() {
    // The state observer is registered before loadOrder, so state changes from the load reach
    // handleState.
    observe(viewModel.state, this::handleState)
    viewModel.loadOrder(orderId)
  }

  private fun handleState(state: DetailState) {
    when (state) {
      DetailState.Empty -> displayLoading()
      is DetailState.Error -> showErrorToast(state.errorRes)
      is DetailState.Success -> showOrderItems(state.date, state.detailItems)
      DetailState.Loading -> displayCompletion()
    }
  }

  private fun showOrderItems(date: String?, items: List<DetailModel>) {
    loadingIndicator.setGone()
    orderDate.text = date

    // The lambda receives the String? passed by item holders and stores it before the
    // cancel-reason dialog appears.
    val adapter = OrderDetailAdapter(items) {
      viewModel.setCustomerId(it)
      CancelReasonDialog
        .show(childFragmentManager)
    }
    recycler_view.adapter = adapter
  }

  private fun displayLoading() {
    loadingIndicator.setVisible()
  }

  private fun showErrorToast(messageRes: Int) {
    loadingIndicator.setGone()
    // If the fragment is detached, context is null and no dialog is shown.
    context?.showDialog(
      messageResource = messageRes
    )
  }

  private fun displayCompletion() {
    context?.showDialog(
      messageResource = R.string.cancel_purchase_complete_body
    )
    // The completion message is shown on the context before this fragment's own dialog is
    // dismissed.
    dialog?.dismiss()
  }

  companion object {
    fun show(fragmentManager: FragmentManager, orderId: String) {
      val dialog = OrderDetailDialogFragment().apply {
        arguments = bundleOf("order_id" to orderId)
        // The style is set before showing, so the dialog is created with the full-screen theme.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogV2_Fade)
      }
      dialog.showOnce(fragmentManager, "OrderDetailDialogFragment")
    }
  }
}
