/*
 * Reads and writes OrderItemSummary as a JSON object through Moshi, with one delegate adapter per
 * property type. fromJson records each key it sees by clearing one bit in a mask. When all five
 * keys were seen, it calls the constructor directly. Otherwise it calls the Kotlin defaults
 * constructor by reflection, so absent properties get their declared defaults. That constructor is
 * looked up once and cached in a volatile field, and toJson always writes all five names, nulls
 * included.
 */
package com.lanrono.blinkandroid.cvo.core.order

import com.lanrono.blinkandroid.cvo.core.pricing.PurchasePrice
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.lanrono.blinkandroid.common.OrderItemStatusType
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
class OrderItemSummaryJsonAdapter(moshi: Moshi) : JsonAdapter<OrderItemSummary>() {
  /**
   * Indexes 0 to 4 here are both the when branches and the mask bits 0 to 4 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("display_status_type", "id",
      "order_id", "price", "status_type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "displayStatusType")

  private val nullablePurchasePriceAdapter: JsonAdapter<PurchasePrice?> =
      moshi.adapter(PurchasePrice::class.java, emptySet(), "price")

  private val nullableOrderItemStatusTypeAdapter: JsonAdapter<OrderItemStatusType?> =
      moshi.adapter(OrderItemStatusType::class.java, emptySet(), "statusType")

  /**
   * Volatile, so a constructor cached by one thread is seen by others; a race between threads only
   * repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<OrderItemSummary>? = null

  override fun fromJson(reader: JsonReader): OrderItemSummary {
    var displayStatusType: String? = null
    var id: String? = null
    var orderId: String? = null
    var price: PurchasePrice? = null
    var statusType: OrderItemStatusType? = null
    // Starts with all bits set, and bit n is cleared when option n is read, even if its value is
    // null.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          displayStatusType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          orderId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          price = nullablePurchasePriceAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          statusType = nullableOrderItemStatusTypeAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all five keys read, bits 0 to 4 are cleared, so the mask is 0xFFFFFFE0, which is -32.
    return if (mask0 == -32) {
      // All parameters present - invoke the constructor
      OrderItemSummary(
          displayStatusType = displayStatusType,
          id = id,
          orderId = orderId,
          price = price,
          statusType = statusType)
    } else {
      var localConstructor = constructorRef
      if (localConstructor == null) {
        // The signature is the five properties, an int mask and a marker parameter, which matches
        // the Kotlin defaults constructor; the trailing null passed below fills the marker.
        localConstructor = OrderItemSummary::class.java.getDeclaredConstructor(
            java.lang.String::class.java,
            java.lang.String::class.java,
            java.lang.String::class.java,
            PurchasePrice::class.java,
            OrderItemStatusType::class.java,
            Integer::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // For example, if only id and price were read, mask0 = -1 & ~2 & ~8 = -11, so bits 0, 2 and
      // 4 stay set and the constructor uses defaults for those three properties.
      localConstructor!!.newInstance(
          displayStatusType,
          id,
          orderId,
          price,
          statusType,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: OrderItemSummary?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("display_status_type")
    nullableStringAdapter.toJson(writer, value.displayStatusType)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("order_id")
    nullableStringAdapter.toJson(writer, value.orderId)
    writer.name("price")
    nullablePurchasePriceAdapter.toJson(writer, value.price)
    writer.name("status_type")
    nullableOrderItemStatusTypeAdapter.toJson(writer, value.statusType)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("OrderItemSummary").append(')') 
  }
}
