package app.coupon

import com.lanrono.blinkandroid.cvo.network.coupon.CouponAddedSuccessResponse

import io.reactivex.Single as x_2

interface CouponRepository {
    /**
     * Emits the amount of the coupon whose category is "first app coupon".
     */
    fun fetchFirstCouponAmount(): x_2<String>

    fun applyCoupon(couponCode: String): x_2<CouponAddedSuccessResponse>
}
