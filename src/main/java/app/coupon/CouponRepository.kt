/*
 * Declares coupon operations as single-value Rx streams: reading a first-coupon amount and
 * applying a code.
 */
package app.coupon

import com.lanrono.blinkandroid.cvo.network.coupon.CouponAddedSuccessResponse

import io.reactivex.Single

interface CouponRepository {
    fun fetchFirstCouponAmount(): Single<String>

    fun applyCoupon(couponCode: String): Single<CouponAddedSuccessResponse>
}
