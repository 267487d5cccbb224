/*
 * Declares two Retrofit calls on the coupons path: a POST that submits a SearchCouponRequest and a
 * GET that lists available coupons. Both are RxJava Singles decoded without the GenericApiResponse
 * wrapper.
 */
package app.api

import com.lanrono.blinkandroid.cvo.network.coupon.CouponAddedSuccessResponse
import com.lanrono.blinkandroid.cvo.network.coupon.GetAvailableCouponsResponse
import com.lanrono.blinkandroid.cvo.network.coupon.SearchCouponRequest

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface CouponApi {

    @POST("coupons")
    fun searchCoupons(@Body searchCouponRequest: SearchCouponRequest): Single<CouponAddedSuccessResponse>

    @GET("coupons")
    fun getAvailableCoupons(): Single<GetAvailableCouponsResponse>
}
