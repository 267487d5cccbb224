/*
 * Converts CartPurchaseResponse to and from a JSON object whose only known key is order. The
 * nested object goes to the CartPurchaseOrder adapter obtained from the given Moshi instance.
 * Reading uses the same bitmask scheme as the other adapters here, with a single bit.
 */
package com.lanrono.blinkandroid.cvo.network.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CartPurchaseResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CartPurchaseResponse>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "order"
        )

    private val nullableCartPurchaseOrderAdapter: JsonAdapter<CartPurchaseOrder?> =
        moshi.adapter(CartPurchaseOrder::class.java, emptySet(), "order")

    @Volatile
    private var constructorRef: Constructor<CartPurchaseResponse>? = null

    override fun fromJson(reader: JsonReader): CartPurchaseResponse? {
        // Only bit 0x1 is used: reading order clears it, leaving 0xfffffffe.
        var mask0 = -1
        var order: CartPurchaseOrder? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    order = nullableCartPurchaseOrderAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                -1 -> {
                    // Keys other than order are skipped with their values, so extra fields in the
                    // object do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} leaves the mask at -1, so the reflective path runs and order takes
        // its default of null.
        return if (mask0 == 0xfffffffe.toInt()) {
            @Suppress("UNCHECKED_CAST")
            CartPurchaseResponse(
                order
            )
        } else {
            // The constructor is looked up once and cached; its parameters are the order, the int
            // mask and the marker.
            val localConstructor: Constructor<CartPurchaseResponse> =
                this.constructorRef ?: CartPurchaseResponse::class.java.getDeclaredConstructor(
                    CartPurchaseOrder::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also {
                        this.constructorRef = it
                    }
            localConstructor.newInstance(
                order,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CartPurchaseResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        with(value_) {
            writer.beginObject()
            writer.name("order")
            // The order key is always written, and its value is handled by the nested adapter.
            nullableCartPurchaseOrderAdapter.toJson(writer, order)
            writer.endObject()
        }
    }

    /**
     * Capacity 42 is exactly the length of GeneratedJsonAdapter(CartPurchaseResponse).
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CartPurchaseResponse").append(')')
    }
}
