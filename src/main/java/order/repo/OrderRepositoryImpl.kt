/*
 * Implements the order repository over an order API client. Each call subscribes on the RxJava io
 * scheduler, unwraps the GenericApiResponse envelope with unwrapOrThrow, then maps network Order
 * models to OrderDetail through the order converter. Anything thrown in a map step reaches
 * subscribers as onError instead of escaping the call. No observeOn is applied, so results arrive
 * on an io thread.
 */
package order.repo

import app.api.OrderApi
import app.converters2.OrderConverter
import app.converters2.ProviderConverter
import app.network.result.unwrapOrThrow
import com.lanrono.blinkandroid.cvo.network.GenericApiResponse
import com.lanrono.blinkandroid.cvo.network.order.Order
import com.lanrono.blinkandroid.cvo.network.order.OrderItem
import io.reactivex.Completable
import io.reactivex.Single
import app.orders.OrderDetail
import io.reactivex.schedulers.Schedulers

class OrderRepositoryImpl(
    private val orderApiService: OrderApi,
    private val providerConverter: ProviderConverter,
    private val orderConverter: OrderConverter
) : OrderRepository {


    private fun toOrderItem(it: GenericApiResponse<OrderItem>): OrderItem = it.unwrapOrThrow()

    private fun toOrder(it: GenericApiResponse<Order>): Order = it.unwrapOrThrow()
    private fun convertOrder(it: Order): OrderDetail = orderConverter.convertOrder(it)

    private fun toOrderList(it: GenericApiResponse<List<Order>>): List<Order> = it.unwrapOrThrow()
    private fun convertOrders(it: List<Order>): List<OrderDetail> =
        orderConverter.convertOrders(it)

    /**
     * Unwrapping runs before conversion, so convertOrders only sees the payload list, never the
     * response envelope.
     */
    override fun getOrders(): Single<List<OrderDetail>> {
        return orderApiService.getOrders()
            .subscribeOn(Schedulers.io())
            .map(this::toOrderList)
            .map(this::convertOrders)
    }

    override fun getOrder(orderId: String): Single<OrderDetail> {
        return orderApiService.getOrder(orderId)
            .subscribeOn(Schedulers.io())
            .map(this::toOrder)
            .map(this::convertOrder)
    }


    /**
     * The unwrapped item is checked but not returned: ignoreElement drops it, so completion means
     * the response unwrapped without throwing.
     */
    override fun cancelOrderItem(orderId: String, orderItemId: String): Completable {
        return orderApiService.cancelOrderItem(orderId, orderItemId)
            .subscribeOn(Schedulers.io())
            .map(this::toOrderItem)
            .ignoreElement()
    }
}
