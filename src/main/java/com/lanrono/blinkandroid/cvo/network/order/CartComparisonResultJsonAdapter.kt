/*
 * Converts CartComparisonResult to and from a JSON object whose edlp, local and delivery values
 * are each a CartComparisonEntry object. A single nested adapter, taken from Moshi when this
 * adapter is built, parses and writes all three values. fromJson records the keys it reads in a
 * bit mask to choose between the direct constructor and the defaults constructor. The reflective
 * handle to the defaults constructor is cached after its first use.
 */
package com.lanrono.blinkandroid.cvo.network.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CartComparisonResultJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CartComparisonResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "edlp",
        "local", "delivery"
    )

    /**
     * Shared by all three keys, so they parse and write in the same way.
     */
    private val nullableCartComparisonEntryAdapter: JsonAdapter<CartComparisonEntry?> =
        moshi.adapter(
            CartComparisonEntry::class.java,
            emptySet(),
            "edlp"
        )

    @Volatile
    private var constructorRef: Constructor<CartComparisonResult>? = null

    override fun fromJson(reader: JsonReader): CartComparisonResult {
        var result: CartComparisonResult?
        var edlp: CartComparisonEntry? = null
        var local: CartComparisonEntry? = null
        var delivery: CartComparisonEntry? = null
        // Bits 0, 1 and 2 stand for edlp, local and delivery; each bit is cleared when its key is
        // read, even when the value is null.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    edlp = nullableCartComparisonEntryAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    local = nullableCartComparisonEntryAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    delivery = nullableCartComparisonEntryAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF8 is -1 with the three low bits cleared, which is reached only when all three
        // keys appeared.
        if (mask == 0xFFFFFFF8.toInt()) {
            result = CartComparisonResult(
                edlp = edlp,
                local = local,
                delivery = delivery
            )
        } else {
            // Some fields were absent: the synthetic constructor applies their defaults.
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = CartComparisonResult::class.java.getDeclaredConstructor(
                    CartComparisonEntry::class.java,
                    CartComparisonEntry::class.java, CartComparisonEntry::class.java, Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            // For the input {"edlp":{}} the mask is 0xFFFFFFFE, so bits 1 and 2 make local and
            // delivery take their declared default of null; the final null fills the marker
            // parameter.
            result = localConstructor!!.newInstance(
                edlp, local, delivery, mask, null
            )
        }
        return result!!
    }

    override fun toJson(writer: JsonWriter, value_: CartComparisonResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("edlp")
        // Keys are written in a fixed order regardless of which properties are null.
        nullableCartComparisonEntryAdapter.toJson(writer, value_.edlp)
        writer.name("local")
        nullableCartComparisonEntryAdapter.toJson(writer, value_.local)
        writer.name("delivery")
        nullableCartComparisonEntryAdapter.toJson(writer, value_.delivery)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("CartComparisonResult").append(')')
    }
}
