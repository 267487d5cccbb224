package app.coupon

import app.api.CouponApi

import com.lanrono.blinkandroid.cvo.network.coupon.CouponAddedSuccessResponse
import com.lanrono.blinkandroid.cvo.network.coupon.GetAvailableCouponsResponse
import com.lanrono.blinkandroid.cvo.network.coupon.SearchCouponRequest

import io.reactivex.Single

import io.reactivex.schedulers.Schedulers

/**
 * Both calls go through Schedulers.io() before the stream is returned, so callers need not choose a
 * scheduler.
 */
class CouponRepositoryImpl(private val couponApiService: CouponApi) : CouponRepository {

    companion object {
        // Throws NoSuchElementException when results exist but none is the first app coupon
        private fun extractFirstAppCouponAmount(response: GetAvailableCouponsResponse): String? {
            // A null results list yields null instead of throwing, while a non-null list with no
            // matching category throws.
            return response.results?.first { it.category == "first app coupon" }?.amount
        }
    }


    override fun fetchFirstCouponAmount(): Single<String> {
        return couponApiService.getAvailableCoupons()
                .subscribeOn(Schedulers.io())
                .map { extractFirstAppCouponAmount(it) }
    }

    /**
     * The code is sent unchanged inside a SearchCouponRequest.
     */
    override fun applyCoupon(couponCode: String): Single<CouponAddedSuccessResponse> {
        return couponApiService.searchCoupons(SearchCouponRequest(couponCode)).subscribeOn(Schedulers.io())
    }
}
