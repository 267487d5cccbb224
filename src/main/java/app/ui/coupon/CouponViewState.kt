/*
 * The states couponState emits, all handled by CouponFragment.onStateChanged.
 */
package app.ui.coupon

sealed class CouponViewState {
    object Loading : CouponViewState()
    data class Error(val error: Throwable) : CouponViewState()
    data class Success(val couponName: String) : CouponViewState()
}
