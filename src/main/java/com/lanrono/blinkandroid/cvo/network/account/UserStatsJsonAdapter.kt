/*
 * Reads and writes UserStats JSON, with one Int? adapter shared by the three counts and a Boolean?
 * adapter for the coupon flag. fromJson clears one mask bit per key seen. If all four keys
 * appeared it calls the constructor directly; otherwise a cached reflective constructor applies
 * the class defaults for the absent ones. toJson writes all four keys.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserStatsJsonAdapter(moshi: Moshi) : JsonAdapter<UserStats>() {

    /**
     * Positions 0 to 3 here match the when branches and mask bits 0 to 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cart_item_count", "order_count",
        "payment_card_count", "has_magic_coupon")

    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
        "cartItemCount")

    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
        emptySet(), "hasMagicCoupon")

    /**
     * Filled on the first read that lacks a key and reused afterwards; volatile so other threads
     * see the stored value.
     */
    @Volatile
    private var constructorRef: Constructor<UserStats>? = null

    override fun fromJson(reader: JsonReader): UserStats {
        var cartItemCount: Int? = null
        var orderCount: Int? = null
        var paymentCardCount: Int? = null
        // Stays null when the key is absent, but its mask bit then stays set, so the class default
        // false is used; only an explicit JSON null yields null.
        var hasMagicCoupon: Boolean? = null
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cartItemCount = nullableIntAdapter.fromJson(reader)
                    // Clearing bit 0 records that cart_item_count was present, even when its value
                    // was null.
                    mask = mask and 0xfffffffffffffffeUL.toInt()
                }
                1 -> {
                    orderCount = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffffffffffdUL.toInt()
                }
                2 -> {
                    paymentCardCount = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffffffffffbUL.toInt()
                }
                3 -> {
                    hasMagicCoupon = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffffffffffff7UL.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means bits 0 to 3 are all clear. For JSON with only order_count 3 the mask is
        // 0xfffffffd, so the else branch runs and the result has null for the other counts and
        // false for hasMagicCoupon.
        if (mask == 0xfffffffffffffff0UL.toInt()) {
            return UserStats(
                cartItemCount,
                orderCount,
                paymentCardCount,
                hasMagicCoupon
            )
        } else {
            // javaObjectType matches the boxed Int? and Boolean? parameters, and the trailing int
            // and marker select the constructor that honours defaults.
            val localConstructor = constructorRef ?: UserStats::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
            return localConstructor.newInstance(
                cartItemCount,
                orderCount,
                paymentCardCount,
                hasMagicCoupon,
                mask,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: UserStats?) {
        if (value == null) {
            // A null value is refused; nullSafe() is the way to allow writing JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cart_item_count")
        nullableIntAdapter.toJson(writer, value.cartItemCount)
        writer.name("order_count")
        nullableIntAdapter.toJson(writer, value.orderCount)
        writer.name("payment_card_count")
        nullableIntAdapter.toJson(writer, value.paymentCardCount)
        writer.name("has_magic_coupon")
        nullableBooleanAdapter.toJson(writer, value.hasMagicCoupon)
        writer.endObject()
    }

    override fun toString(): String {
        // 31 is the exact length of GeneratedJsonAdapter(UserStats).
        return buildString(31) {
            append("GeneratedJsonAdapter(")
            append("UserStats")
            append(')')
        }
    }
}
