/*
 * Maps CardPaymentsRefund to and from a JSON object with Moshi, using one shared string adapter
 * for all four nullable fields. fromJson reads keys in any order, ignores unknown ones and clears
 * a mask bit for each key it sees. It then builds the object directly if all four arrived, or
 * through the cached defaults constructor otherwise. toJson writes all four keys in a fixed order.
 */
package com.lanrono.blinkandroid.cvo.network.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CardPaymentsRefundJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CardPaymentsRefund>() {
    /**
     * Option indexes 0 to 3 map to amount, brand, last4 and type, and to mask bits 0 to 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("amount", "brand",
            "last4", "type")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "amount")

    /**
     * Caches the reflective defaults constructor after its first lookup, so later partial bodies
     * skip getDeclaredConstructor.
     */
    @Volatile
    private var constructorRef: Constructor<CardPaymentsRefund>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"CardPaymentsRefund"})"

    override fun fromJson(reader: JsonReader): CardPaymentsRefund {
        var amount: String? = null
        var brand: String? = null
        var last4: String? = null
        var type: String? = null
        // Starts with all bits set; each key read clears its own bit, and bits still set mark
        // parameters for the defaults constructor to fill.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    amount = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    brand = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // last4 is read as a string like the other fields, and no format is checked
                    // here.
                    last4 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, a body with only amount and type clears bits 0 and 3 and leaves 0xfffffff6,
        // so the defaults constructor fills brand and last4 with null.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return CardPaymentsRefund(
                amount = amount,
                brand = brand,
                last4 = last4,
                type = type
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef ?:
                    CardPaymentsRefund::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter that follows the mask in the defaults
            // constructor's signature.
            return localConstructor.newInstance(
                amount,
                brand,
                last4,
                type,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CardPaymentsRefund?) {
        // A null value is rejected with a NullPointerException and nothing is written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("amount")
        nullableStringAdapter.toJson(writer, value.amount)
        writer.name("brand")
        nullableStringAdapter.toJson(writer, value.brand)
        writer.name("last4")
        nullableStringAdapter.toJson(writer, value.last4)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
