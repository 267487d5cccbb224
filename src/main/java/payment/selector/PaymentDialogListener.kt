package payment.selector

/**
 * The payment selector under an add-payment dialog is told when a card was added.
 */
interface PaymentDialogListener {
    fun onPaymentComplete()
}
