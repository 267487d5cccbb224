/*
 * Declares Retrofit calls for orders, the cart, deliveries and purchasing, each returning an
 * RxJava Single. Calls that add, patch, compare or change the pharmacy of the cart post or patch
 * under v2/cart. Adding, patching and changing the pharmacy all return a NetworkCart inside
 * GenericApiResponse. purchaseCart instead posts to cart/purchase without the v2 prefix and
 * decodes CartPurchaseResponse with no wrapper.
 */
package app.api

import com.lanrono.blinkandroid.cvo.network.GenericApiResponse
import com.lanrono.blinkandroid.cvo.network.order.AddCartItemsRequest
import com.lanrono.blinkandroid.cvo.network.order.CartComparisonResult
import com.lanrono.blinkandroid.cvo.network.order.CartPharmacyUpdateRequest
import com.lanrono.blinkandroid.cvo.network.order.CartPurchaseRequest
import com.lanrono.blinkandroid.cvo.network.order.CartPurchaseResponse
import com.lanrono.blinkandroid.cvo.network.order.DeliverySummaryResponse
import com.lanrono.blinkandroid.cvo.network.order.NetworkCart
import com.lanrono.blinkandroid.cvo.network.order.Order
import com.lanrono.blinkandroid.cvo.network.order.OrderItem
import com.lanrono.blinkandroid.cvo.network.order.PatchCartItemsRequest

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface OrderApi {

    @GET("v2/orders")
    fun getOrders(): Single<GenericApiResponse<List<Order>>>

    @GET("v2/cart")
    fun getCart(): Single<GenericApiResponse<NetworkCart>>

    @GET("v2/orders/{orderId}")
    fun getOrder(@Path("orderId") orderId: String): Single<GenericApiResponse<Order>>

    @POST("v2/cart/items")
    fun addCartItems(@Body request: AddCartItemsRequest): Single<GenericApiResponse<NetworkCart>>

    /**
     * The only path segment under v2/deliveries is an order id.
     */
    @GET("v2/deliveries/{orderId}")
    fun getDeliverySummary(@Path("orderId") orderId: String): Single<GenericApiResponse<DeliverySummaryResponse>>

    @POST("v2/cart/pharmacy")
    fun updateCartPharmacy(@Body req: CartPharmacyUpdateRequest): Single<GenericApiResponse<NetworkCart>>

    @POST("cart/purchase")
    fun purchaseCart(@Body req: CartPurchaseRequest): Single<CartPurchaseResponse>

    /**
     * Targets one item of an order, with both ids URL-encoded into separate segments, and returns
     * that OrderItem.
     */
    @POST("v2/orders/{order_id}/order_item/{order_item_id}/cancel")
    fun cancelOrderItem(@Path("order_id") orderId: String, @Path("order_item_id")orderItemId: String): Single<GenericApiResponse<OrderItem>>

    /**
     * Reuses AddCartItemsRequest, so a request built for addCartItems can also be sent here to get
     * a CartComparisonResult.
     */
    @POST("v2/cart/comparison")
    fun compareCart(@Body req: AddCartItemsRequest): Single<GenericApiResponse<CartComparisonResult>>

    @PATCH("v2/cart/items")
    fun patchCartItems(@Body req: PatchCartItemsRequest): Single<GenericApiResponse<NetworkCart>>
}
