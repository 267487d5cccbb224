package payment.selector

/**
 * The screen under the payment selector (its parent fragment, else its activity) is told when the
 * selector closes, whatever the user chose there.
 */
interface PaymentCloseListener {
    fun onPaymentClose()
}
