/*
 * Shows the post-purchase order status screen. Once the view exists, it observes the view model's
 * item list and builds a new status adapter on each emission. Taps in the list arrive as
 * ConfirmationAction values. They open a consultation link in a browser tab, call or email help,
 * or return to the shop's home page.
 */
package com.lanrono.blinkandroid.ecomm.checkout.orderconfirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.util.PhoneDialer
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.MainEcommActivity
import dagger.hilt.android.AndroidEntryPoint
import app.browser.CustomTabLauncher
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_order_confirmation_ecomm.*
import app.deeplink.LandingPage
import com.lanrono.blinkandroid.common.observe

@AndroidEntryPoint
class OrderConfirmationFragment : BaseOrderConfirmationFragment() {

    @Inject lateinit var telehealthConsultationUseCase: CustomTabLauncher

    private val viewModel: OrderConfirmationViewModel by viewModels()

    private fun handleStatus(itemList: List<OrderConfirmationItem>) {
        // Each emission replaces the whole adapter instead of updating the existing one.
        rv_order_status.adapter = OrderStatusAdapter(itemList) {
            when (it) {
                is ConfirmationAction.ConsultationLink -> {
                    val context = requireContext()
                    telehealthConsultationUseCase.launch(context, it.link)
                }
                is ConfirmationAction.CallHelp -> PhoneDialer.dial(context, it.number)
                is ConfirmationAction.EmailHelp -> PhoneDialer.emailInfo(context, getString(R.string.post_purchase_email_subject))
                // Close is a single object, so it is matched by equality rather than by type.
                ConfirmationAction.Close -> MainEcommActivity.start(requireActivity(), LandingPage.Home)
            }
        }
    }
    private fun initViewModel() {
        observe(viewModel.items, ::handleStatus)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_order_confirmation_ecomm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observation starts here, after the layout is inflated, so the handler can reach the list
        // view.
        initViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
