/*
 * Shows a dialog whose title and body are filled in from a coupon amount passed through the
 * fragment arguments. It logs an analytics event when its close button dismisses it. Create it
 * through newInstance, because onViewCreated reads the amount with requireArguments, which throws
 * when no arguments bundle was set.
 */
package app.ui.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import analytics.AnalyticsTracker
import androidx.core.os.bundleOf
import com.lanrono.blinkandroid.R
import javax.inject.Inject

/**
 * Dialog announcing the first-app discount for the given coupon amount.
 */
class ScreenFragment : ScreenBaseFragment() {

    companion object {
        fun newInstance(couponAmount: String): ScreenFragment {
            val fragment = ScreenFragment()
            // The key must match the one read in onViewCreated.
            fragment.arguments = bundleOf("coupon_amount" to couponAmount)
            return fragment
        }
    }

    @Inject lateinit var analyticsTracker: AnalyticsTracker

    private fun onCloseClicked(view: View) {
        // Logged only on this close-button path; no other dismissal in this class logs it.
        analyticsTracker.trackEvent("First App Discount Alert Closed")
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_first_coupon, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same amount fills both the title and the body format strings.
        val couponAmount = requireArguments().getString("coupon_amount")
        view.findViewById<TextView>(R.id.text_first_coupon_title)
                .text = getString(R.string.first_app_discount_title, couponAmount)
        view.findViewById<TextView>(R.id.text_first_coupon_body)
                .text = getString(R.string.first_app_discount_body_header, couponAmount)

        view.findViewById<Button>(R.id.button_first_coupon_close_button)
            .setOnClickListener { onCloseClicked(it) }
    }
}
