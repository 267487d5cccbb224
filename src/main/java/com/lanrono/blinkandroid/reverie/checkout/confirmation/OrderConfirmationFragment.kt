/*
 * Shows the order confirmation screen as a list of summary rows. When the view is created, it
 * records two analytics events, subscribes to the view model's summary list and asks the view
 * model to build that list. Each list delivered replaces the RecyclerView's adapter with one built
 * from those items. The adapter's exit callback records a click and reopens the main activity on
 * the MY_MEDS tab.
 */
package com.lanrono.blinkandroid.reverie.checkout.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.ui.ext2.observeNonNull as observe
import app.deeplink.Tab
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.MainReverieActivity
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryItem
import javax.inject.Inject

class OrderConfirmationFragment : Hilt_OrderConfirmationFragment() {
    private val viewModel by viewModels<OrderConfirmationViewModel>()

    @Inject
    lateinit var tracker: OrderConfirmationTracker

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.fragment_order_confirmation, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tracker.trackPageVisitOrderConfirmation()
        tracker.trackOrderConfirmationScreen()
        // The observer is registered first; createItems then builds and posts the list it
        // receives.
        initViewModelObserver()
        viewModel.createItems()
    }

    private fun initViewModelObserver() {
        observe(viewModel.summaryItems(), ::handleSummaryItems)
    }

    private fun handleSummaryItems(items: List<OrderSummaryItem>) {
        view!!.findViewById<RecyclerView>(R.id.orderConfirmationRecyclerView).apply {
            // A new adapter is built for every list delivered, so the rows always reflect the most
            // recent list.
            adapter = OrderConfirmationAdapter(items) {
                tracker.trackGoToJaldeRoClick()
                // requireActivity throws an IllegalStateException if the fragment is no longer
                // attached when the callback runs.
                MainReverieActivity.start(requireActivity(), Tab.MY_MEDS)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val TAG = "OrderConfirmationFragment"

        @JvmStatic
        fun newInstance() = OrderConfirmationFragment()
    }
}
