/*
 * Shows one order's details in a full-screen dialog. The caller sets order before showing the
 * dialog. onViewCreated wires up the close button and title, starts observing
 * viewModel.selectedItem, and then hands the order to the view model. Each list delivered to
 * onOrderDetails becomes a new adapter on the RecyclerView. Tapping the receipt opens
 * ReceiptDialogFragment for the order id, and a CallSupport action dials the support number or a
 * fallback string resource.
 */
package com.lanrono.blinkandroid.reverie.transactions.orderdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsTracker
import app.util.PhoneDialer
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.core.reverie.api.ReverieOrder
import com.lanrono.blinkandroid.reverie.jaldero.ReverieListAction.CallSupport
import com.lanrono.blinkandroid.reverie.transactions.TransactionsViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import com.lanrono.blinkandroid.common.observe

@AndroidEntryPoint
class OrderDetailsDialogFragment : Hilt_OrderDetailsDialogFragment() {

    /**
     * The view model is obtained with viewModels(), which scopes it to this fragment.
     */
    private val viewModel: TransactionsViewModel by viewModels()

    @Inject
    lateinit var trackingUtils: AnalyticsTracker

    /**
     * Order shown by this dialog; set by the caller before the dialog is shown.
     */
    var order: ReverieOrder? = null

    private fun initActionBar() {
        requireView().findViewById<ImageView>(R.id.closeModalImg).setOnClickListener {
            dialog?.dismiss()
        }

        requireView().findViewById<TextView>(R.id.tvMyMedDetailTitle).text = getString(R.string.order_details)
    }

    private fun initViewModelObserver() {
        observe(viewModel.selectedItem, ::onOrderDetails)
    }

    /**
     * A fresh adapter replaces the previous one for every list delivered, instead of the existing
     * adapter being updated.
     */
    private fun onOrderDetails(orderDetailItems: List<OrderDetailItem>) {
        requireView().findViewById<RecyclerView>(R.id.orderDetailsRecyclerView).let {
            it.adapter = OrderDetailsAdapter(
                orderDetailItems,
                showReceipt = {
                    order?.let { order -> ReceiptDialogFragment.show(childFragmentManager, order.id) }
                },
                onEventListener = { orderItem ->
                    when (orderItem) {
                        is CallSupport -> {
                            // Falls back to the default number string when support is null;
                            // actions other than CallSupport are ignored.
                            PhoneDialer.dial(requireContext(), orderItem.support ?: getString(R.string.phone_number_magic_card))
                        }
                        else -> {}
                    }
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so that it takes effect before the dialog is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogV2_Fade)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_reverie_order_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initActionBar()
        // The observer is registered before setSelectedOrder is called below.
        initViewModelObserver()
        order?.apply {
            viewModel.setSelectedOrder(this)
        }

        trackingUtils.trackScreen("Order Details")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val TAG = "OrderDetailsFragment"

        /**
         * Takes no arguments, so the caller must set order on the returned instance before showing
         * it.
         */
        fun newInstance(): OrderDetailsDialogFragment {
            return OrderDetailsDialogFragment()
        }
    }
}
