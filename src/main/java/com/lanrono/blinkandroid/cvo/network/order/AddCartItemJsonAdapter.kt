/*
 * Converts AddCartItem to and from a JSON object with Moshi, handing each field to the Moshi
 * adapter for its type. fromJson accepts keys in any order, skips unknown ones and clears one bit
 * of an int mask for each known key it reads. If all four keys arrived it calls the ordinary
 * constructor. Otherwise it passes the mask to the Kotlin defaults constructor, so fields that
 * were not seen keep their declared defaults. toJson writes all four keys in a fixed order.
 */
package com.lanrono.blinkandroid.cvo.network.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class AddCartItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddCartItem>() {
    /**
     * The index order here (0 for dosage_id up to 3 for is_recurring_default) must match the when
     * branches and the mask bits in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dosage_id",
            "price_id", "quantity", "is_recurring_default")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "dosageId")

    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
            moshi.adapter(BigDecimal::class.java, emptySet(), "quantity")

    /**
     * Non-null boolean adapter. The ?: throw in fromJson turns a null result for
     * is_recurring_default into a JsonDataException instead of a null property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isRecurringDefault")

    @Volatile
    private var constructorRef: Constructor<AddCartItem>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"AddCartItem"})"

    override fun fromJson(reader: JsonReader): AddCartItem {
        var dosageId: String? = null
        var priceId: String? = null
        var quantity: BigDecimal? = null
        // The false here only matters when the key is present. If the key is absent, bit 3 stays
        // set and the constructor uses the declared default instead.
        var isRecurringDefault: Boolean? = false
        // -1 has every bit set. Bit n stays set while parameter n is unread, and a set bit tells
        // the defaults constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    dosageId = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0. A duplicate key overwrites dosageId and clears the same bit
                    // again, so the last value wins.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    priceId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    quantity = nullableBigDecimalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    isRecurringDefault = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isRecurringDefault", "is_recurring_default",
                            reader)



                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Consumes the unknown name and its whole value so the loop resumes at the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means bits 0 to 3 are clear, so every key was present. For example, a body
        // missing quantity leaves 0xfffffff4 and takes the reflective path.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return AddCartItem(
                dosageId = dosageId,
                priceId = priceId,
                quantity = quantity,
                isRecurringDefault = isRecurringDefault!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef ?:
                    AddCartItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    BigDecimal::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
            // Arguments follow the getDeclaredConstructor order: the four values, then the mask,
            // then null for the marker parameter.
            return localConstructor.newInstance(
                dosageId,
                priceId,
                quantity,
                isRecurringDefault,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AddCartItem?) {
        // A null value is refused outright rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dosage_id")
        nullableStringAdapter.toJson(writer, value.dosageId)
        writer.name("price_id")
        nullableStringAdapter.toJson(writer, value.priceId)
        writer.name("quantity")
        nullableBigDecimalAdapter.toJson(writer, value.quantity)
        writer.name("is_recurring_default")
        booleanAdapter.toJson(writer, value.isRecurringDefault)
        writer.endObject()
    }
}
