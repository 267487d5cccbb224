package payment.selector

/**
 * What a payment selector row reports: a method chosen as the default, or a method to remove (with
 * its owning partner, which decides whether it may be removed).
 */
interface PaymentActionListener {
    fun onPaymentSelected(methodId: String)

    fun onPaymentDeleted(methodId: String, partnerId: String?)
}
