/*
 * Shows a discount dialog for a coupon amount. newInstance puts the amount into the fragment
 * arguments under "coupon_amount". onViewCreated reads it back, formats it into the title and body
 * strings, and sets the done button to log an analytics event and close the dialog.
 */
package com.lanrono.blinkandroid.ui.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.lanrono.blinkandroid.BlinkApplication
import com.lanrono.blinkandroid.R

class FirstCouponDialog : DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.dialog_first_coupon, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws IllegalStateException if the dialog was created without
        // arguments, so it must be built through newInstance.
        val couponAmount = requireArguments().getString("coupon_amount")

        view.findViewById<TextView>(R.id.header).text =
            getString(R.string.first_app_discount_title, couponAmount)

        view.findViewById<TextView>(R.id.body_header).text =
            getString(R.string.first_app_discount_body_header, couponAmount)

        val button = view.findViewById<Button>(R.id.done)
        button.setOnClickListener {
            BlinkApplication.getAnalytics().track("First App Discount Alert Closed")
            dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(couponAmount: String) =
            FirstCouponDialog().apply {
                // Keeping the amount in the arguments rather than in a field lets it be read again
                // after the fragment is recreated.
                arguments = bundleOf(
                    "coupon_amount" to couponAmount
                )
            }
    }
}
