/*
 * Declares reactive order access: Singles fetch all orders or one, a Completable cancels one item.
 */
package order.repo

import io.reactivex.Completable
import io.reactivex.Single
import app.orders.OrderDetail

interface OrderRepository {
    fun getOrders(): Single<List<OrderDetail>>
    fun getOrder(orderId: String): Single<OrderDetail>
    fun cancelOrderItem(orderId: String, orderItemId: String): Completable
}
