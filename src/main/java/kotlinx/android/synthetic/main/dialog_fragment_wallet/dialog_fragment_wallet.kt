/*
 * Reaches the wallet dialog's views through the fragment's root view: the balances, their tag and
 * divider, the contact area and the refund text. Each read searches the tree again and needs the
 * fragment to have a view.
 */
package kotlinx.android.synthetic.main.dialog_fragment_wallet

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lanrono.blinkandroid.R

val Fragment.closeButton: ImageView
    get() = requireView().findViewById(R.id.closeButton)

val Fragment.titleText: TextView
    get() = requireView().findViewById(R.id.titleText)

val Fragment.walletBalance: TextView
    get() = requireView().findViewById(R.id.walletBalance)

/**
 * Typed only as View, so callers get visibility and layout calls but no text API.
 */
val Fragment.walletBalanceDivider: View
    get() = requireView().findViewById(R.id.walletBalanceDivider)

val Fragment.refundableBalance: TextView
    get() = requireView().findViewById(R.id.refundableBalance)

val Fragment.refundableBalanceTag: TextView
    get() = requireView().findViewById(R.id.refundableBalanceTag)

val Fragment.contact_container: View
    get() = requireView().findViewById(R.id.contact_container)

val Fragment.refund_info_tv: TextView
    get() = requireView().findViewById(R.id.refund_info_tv)
