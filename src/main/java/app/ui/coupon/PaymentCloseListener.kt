/*
 * Parent-fragment callback the coupon dialog invokes after a successful coupon.
 */
package app.ui.coupon

interface PaymentCloseListener {

    fun onCouponApplied()
}
