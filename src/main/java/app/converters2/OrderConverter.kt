/*
 * Maps network orders into OrderDetail display models. Coupon, wallet credit and the first card
 * payment are flattened into plain fields. Each item is mapped with an order status and a
 * consultation status, and the creation date is parsed and then formatted for display.
 */
package app.converters2

import app.orders.ItemStatus
import app.orders.OrderDetail
import app.orders.OrderItem2
import app.orders.OrderStatus
import com.lanrono.blinkandroid.common.OrderItemStatusType as StatusType
import com.lanrono.blinkandroid.cvo.network.order.Consultation
import com.lanrono.blinkandroid.cvo.network.order.Order
import com.lanrono.blinkandroid.cvo.network.order.OrderItem
import dates.DateFormatter
import dates.DateParser
import java.util.Locale

class OrderConverter(private val dateParser: DateParser) {

  /**
   * Names are joined one per line in item order, and are null when items is null. The date is null
   * if createdOn is missing or unparseable. Card brand and last four digits come only from the
   * first refund entry, and getOrNull gives null for an empty list.
   */
  fun convertOrder(order: Order) = OrderDetail(
    id = order.id,
    items = convertOrderItems(order.items),
    couponDescription = order.coupon?.description,
    couponAppliedAmount = order.coupon?.appliedAmount,
    formattedNames = order.items?.extractProductNames()?.joinToString("\n"),
    formattedDate = order.createdOn?.let { dateParser.parseLocalDateTime(it) }?.let { DateFormatter.format(it) },
    totalPrice = order.total,
    consultationLink = order.sharedAccountsConsultationLink,
    walletCredit = order.walletCredit?.appliedAmount,
    cardBrand = order.cardPaymentsRefunds?.getOrNull(0)?.brand,
    cardNumber = order.cardPaymentsRefunds?.getOrNull(0)?.last4
  )

  fun convertOrders(orders: List<Order>) = orders.map { convertOrder(it) }

  private fun convertOrderItems(items: List<OrderItem>?) = items?.map { convertOrderItem(it) }

  /**
   * isTeleConsultFree is true only when a consultation exists and its isCompleted is true.
   */
  private fun convertOrderItem(item: OrderItem) = OrderItem2(
    id = item.id,
    medicationName = item.formattedName,
    medicationDescription = item.formattedDescription,
    displayStatusDescription = item.displayStatusDescription,
    status = convertStatus(item.statusType),
    priceDisplayValue = item.price?.networkBasePrice?.displayValue,
    consultationStatus = item.consultation?.let { parseConsultationStatus(consult = it) },
    teleConsultPriceDisplayValue = item.consultation?.price?.displayValue,
    isTeleConsultFree = item.consultation?.isCompleted == true,
    couponDescription = item.coupon?.description,
    couponAppliedAmount = item.coupon?.appliedAmount
  )

  /**
   * Any other status, including null, is treated as ACTIVE.
   */
  private fun convertStatus(statusType: StatusType?): OrderStatus = when (statusType) {
    StatusType.filled -> OrderStatus.FILLED
    StatusType.canceled -> OrderStatus.CANCELED
    StatusType.refunded -> OrderStatus.REFUNDED
    else -> OrderStatus.ACTIVE
  }

  private fun parseConsultationStatus(consult: Consultation): ItemStatus {
    // Lowercasing with Locale.US makes the match case-insensitive whatever the device locale. Both
    // spellings map to CANCELLED, and a null status falls to ACTIVE.
    return when (consult.rawStatus?.lowercase(Locale.US)) {
      "canceled", "cancelled" -> ItemStatus.CANCELLED
      "refunded" -> ItemStatus.REFUNDED
      else -> ItemStatus.ACTIVE
    }
  }

  private fun List<OrderItem>.extractProductNames() = map { it.formattedName }
}
