/*
 * Row that collects card details in a Stripe multiline card widget and reports them to the order
 * summary listener. Two triggers lead to confirm: pressing Done on the postal code field, and the
 * validator callback firing with a non-null value. confirm either emits the card params or shows
 * the error underline. bind pre-fills the card number and CVC from the item and sets the underline
 * from its error flag.
 */
package app.checkout.viewholders

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.lanrono.blinkandroid.util.KeyboardUtils.hideKeyboard
import app.util.setGone
import app.util.setVisible
import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryEvent
import com.lanrono.blinkandroid.ecomm.checkout.ordersummary.OrderSummaryItem
import com.stripe.android.view.CardMultilineWidget
import kotlinx.android.extensions.LayoutContainer
import payment.selector.CardInputValidator

class PaymentEntryViewHolder(
    override val containerView: View,
    private val listener: (OrderSummaryEvent) -> Unit
) : RecyclerView.ViewHolder(containerView),
    LayoutContainer {

    init {
        // Reaches into the widget for its postal code field so the keyboard Done action there can
        // submit.
        containerView.findViewById<CardMultilineWidget>(R.id.stripeCardInputWidget).findViewById<EditText>(R.id.et_postal_code).setOnEditorActionListener { view, i, event ->
            return@setOnEditorActionListener onEditorAction(
                view,
                i,
                event
            )
        }

        // Submits as soon as the entered card details are complete.
        containerView.findViewById<CardMultilineWidget>(R.id.stripeCardInputWidget).apply {
            CardInputValidator(this) {
                if (it != null) {
                    onCardComplete()
                }
            }
        }
    }

    private fun confirm() {
        val cardParams = containerView.findViewById<CardMultilineWidget>(R.id.stripeCardInputWidget).cardParams
        // cardParams is null when the widget cannot build a valid card, so invalid input shows the
        // underline instead of emitting an event.
        if (cardParams != null) {
            hideKeyboard(itemView)
            listener(OrderSummaryEvent.OnCardValidationChange(cardParams))
        } else {
            val errorUnderline = containerView.findViewById<View>(R.id.errorUnderline)
            errorUnderline.setVisible()
        }
    }

    private fun onEditorAction(view: TextView?, i: Int, event: KeyEvent?): Boolean {
        // Only Done is consumed by returning true; other actions return false so the field keeps
        // its default handling.
        if (i == EditorInfo.IME_ACTION_DONE) {
            confirm()
            return true
        }
        return false
    }

    private fun onCardComplete() {
        confirm()
    }

    fun bind(item: OrderSummaryItem.PaymentEntryItem?) {
        val widget = containerView.findViewById<CardMultilineWidget>(R.id.stripeCardInputWidget)

        // Empty strings are skipped, leaving whatever the widget already shows; a null item sets
        // nothing and hides the underline.
        item?.cardNumber?.let {
            if (it.isNotEmpty()) {
                widget.setCardNumber(it)
            }
        }

        item?.cvc?.let {
            if (it.isNotEmpty()) {
                widget.setCvcCode(it)
            }
        }

        val errorUnderline = containerView.findViewById<View>(R.id.errorUnderline)
        if (item != null && item.hadError) {
            errorUnderline.setVisible()
        } else {
            errorUnderline.setGone()
        }
    }

    companion object Factory {
        fun create(parent: ViewGroup, listener: (OrderSummaryEvent) -> Unit): PaymentEntryViewHolder {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
            return PaymentEntryViewHolder(view, listener)
        }

        @get:LayoutRes
        val layoutRes: Int
            get() = R.layout.viewholder_payment_entry
    }
}
