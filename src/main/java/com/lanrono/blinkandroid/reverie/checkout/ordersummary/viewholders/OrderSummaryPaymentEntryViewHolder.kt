/*
 * Wraps the card-entry row around a card input widget. A card is confirmed in either of two ways:
 * the Done action on the postal code field, or the validator reporting valid params. Confirming
 * either hides the keyboard and sends OnCardValidationChange, or shows the error underline when no
 * card can be built. The confirm button sends CaptureCardButtonClicked instead. bind restores the
 * number, the CVC and the error state.
 */
package com.lanrono.blinkandroid.reverie.checkout.ordersummary.viewholders

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import androidx.recyclerview.widget.RecyclerView

import app.util.setGone as gone
import com.lanrono.blinkandroid.util.KeyboardUtils.hideKeyboard
import app.util.setVisible as visible

import com.lanrono.blinkandroid.R
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryItem
import com.lanrono.blinkandroid.reverie.checkout.ordersummary.OrderSummaryListAction

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_order_summary_payment_entry.view.*

import payment.selector.CardInputValidator

class OrderSummaryPaymentEntryViewHolder(
    override val containerView: View,
    val onEventListener: (OrderSummaryListAction) -> Unit
) : RecyclerView.ViewHolder(containerView),
    LayoutContainer {

    init {
        // Only IME_ACTION_DONE is handled. Returning true consumes it, and false leaves any other
        // action to default handling.
        containerView.stripeCardInputWidget.findViewById<EditText>(R.id.et_postal_code)
            .setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    confirm()
                    return@setOnEditorActionListener true
                } else {
                    return@setOnEditorActionListener false
                }
            }

        // confirms as soon as the validator reports valid card params
        CardInputValidator(containerView.stripeCardInputWidget) { params ->
            if (params != null) {
                confirm()
            }
        }

        containerView.confirm_button.setOnClickListener {
            onEventListener(OrderSummaryListAction.CaptureCardButtonClicked)
        }
    }

    /**
     * cardParams is null when the widget cannot build a complete card. That case shows the error
     * underline and sends no action.
     */
    private fun confirm() {
        val card = containerView.stripeCardInputWidget.cardParams
        if (card != null) {
            hideKeyboard(itemView)
            onEventListener(OrderSummaryListAction.OnCardValidationChange(card))
        } else {
            containerView.errorUnderline.visible()
        }
    }

    fun bind(item: OrderSummaryItem.PaymentEntryItem) {
        // Empty values are skipped, so a bind with nothing saved does not overwrite what the
        // widget already holds.
        if (item.cardNumber.isNotEmpty()) {
            containerView.stripeCardInputWidget.setCardNumber(item.cardNumber)
        }
        if (item.cvc.isNotEmpty()) {
            containerView.stripeCardInputWidget.setCvcCode(item.cvc)
        }
        with (containerView.errorUnderline) {
            if (item.hadError) visible() else gone()
        }
    }
}
