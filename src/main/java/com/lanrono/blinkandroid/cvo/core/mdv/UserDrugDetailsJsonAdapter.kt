/*
 * Reads and writes UserDrugDetails as a JSON object with the keys "drug" and "order_item", passing
 * each value to the adapter Moshi supplies for its type. Only order_item has a default, so the
 * presence mask tracks bit 1 alone, and drug must be present and non-null on every path. When
 * order_item is absent, a constructor found by reflection applies the Kotlin default. That
 * constructor is looked up once and cached in a volatile field.
 */
package com.lanrono.blinkandroid.cvo.core.mdv

import com.lanrono.blinkandroid.cvo.core.order.OrderItemSummary
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserDrugDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<UserDrugDetails>() {
    private val options: JsonReader.Options = JsonReader.Options.of("drug", "order_item")

    private val drugDetailsAdapter: JsonAdapter<DrugDetails> =
            moshi.adapter(DrugDetails::class.java, emptySet(), "drug")
    private val nullableOrderItemSummaryAdapter: JsonAdapter<OrderItemSummary?> =
            moshi.adapter(OrderItemSummary::class.java, emptySet(),
                    "orderItem")

    @Volatile
    private var constructorRef: Constructor<UserDrugDetails>? = null

    override fun fromJson(reader: JsonReader): UserDrugDetails {
        var mask0 = -1
        reader.beginObject()
        var drug: DrugDetails? = null
        var orderItem: OrderItemSummary? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No mask bit is cleared here because drug has no default. Its presence is checked
                // by the null test when the object is built.
                0 ->
                    drug = drugDetailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("drug", "drug", reader)
                1 -> {
                    orderItem = nullableOrderItemSummaryAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // mask0 equals -3 only when order_item was seen. Example: {"drug": {...}} alone keeps
        // mask0 at -1, so the reflected constructor runs and orderItem takes its default.
        return if (mask0 == (1 shl 1).inv()) {
            UserDrugDetails(
                    drug = drug ?: throw Util.missingProperty("drug", "drug", reader),
                    orderItem = orderItem
            )
        } else {
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = UserDrugDetails::class.java.getDeclaredConstructor(
                        DrugDetails::class.java,
                        OrderItemSummary::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }
            localConstructor!!.newInstance(
                    drug ?: throw Util.missingProperty("drug", "drug", reader),
                    orderItem,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: UserDrugDetails?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("drug")
        drugDetailsAdapter.toJson(writer, value.drug)
        writer.name("order_item")
        // orderItem may be null. The writer's serializeNulls setting decides whether a null is
        // written out or the key is dropped.
        nullableOrderItemSummaryAdapter.toJson(writer, value.orderItem)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("UserDrugDetails").append(')')
    }
}
