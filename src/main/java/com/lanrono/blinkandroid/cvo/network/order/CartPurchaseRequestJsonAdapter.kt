/*
 * Converts CartPurchaseRequest to and from JSON with four optional boolean keys. Parsing records
 * in a bitmask which keys appeared. It then builds the request directly when all four were
 * present, or otherwise through the cached reflective defaults constructor. Writing always emits
 * all four keys in the order of options.
 */
package com.lanrono.blinkandroid.cvo.network.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CartPurchaseRequestJsonAdapter(moshi: Moshi) : JsonAdapter<CartPurchaseRequest>() {

    /**
     * Positions 0 to 3 map to the when branches in fromJson, so adding a key means adding a branch
     * and a mask bit.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "use_wallet",
            "reimbursement_consent",
            "tip_scheduling",
            "notify_on_stock"
        )

    /**
     * Boolean::class.javaObjectType asks for the boxed Boolean, so the adapter can hold null; this
     * one adapter serves all four flags.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "useWallet")

    /**
     * Filled on first use by a request that lacks a key; Volatile lets other threads see the
     * cached constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CartPurchaseRequest>? = null

    override fun fromJson(reader: JsonReader): CartPurchaseRequest? {
        // Bits 0x1, 0x2, 0x4 and 0x8 stand for use_wallet, reimbursement_consent, tip_scheduling
        // and notify_on_stock, in that order.
        var mask0 = -1
        var useWallet: Boolean? = null
        var reimbursementConsent: Boolean? = null
        var tipScheduling: Boolean? = null
        var notifyOnStock: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null still clears the bit, so the null is passed as read, which here
                    // equals the declared default anyway.
                    useWallet = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    reimbursementConsent = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    tipScheduling = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    notifyOnStock = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                -1 -> {
                    // Keys other than the four options are skipped without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Four fields clear bits 0x1 to 0x8, giving 0xfffffff0 when all keys were read. A request
        // with any key missing goes through the defaults constructor instead.
        return if (mask0 == 0xfffffff0.toInt()) {
            @Suppress("UNCHECKED_CAST")
            CartPurchaseRequest(
                useWallet,
                reimbursementConsent,
                tipScheduling,
                notifyOnStock
            )
        } else {
            // For a body holding only use_wallet, mask0 is 0xfffffffe; its set bits 0x2, 0x4 and
            // 0x8 make the constructor apply the null defaults to the other three flags.
            val localConstructor: Constructor<CartPurchaseRequest> =
                this.constructorRef ?: CartPurchaseRequest::class.java.getDeclaredConstructor(
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also {
                        this.constructorRef = it
                    }
            // The final null fills the DefaultConstructorMarker parameter, after the mask.
            localConstructor.newInstance(
                useWallet,
                reimbursementConsent,
                tipScheduling,
                notifyOnStock,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CartPurchaseRequest?) {
        if (value_ == null) {
            // A null value is refused, so callers writing nullable requests must use a nullSafe
            // wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        with(value_) {
            writer.beginObject()
            writer.name("use_wallet")
            nullableBooleanAdapter.toJson(writer, useWallet)
            writer.name("reimbursement_consent")
            nullableBooleanAdapter.toJson(writer, reimbursementConsent)
            writer.name("tip_scheduling")
            nullableBooleanAdapter.toJson(writer, tipScheduling)
            writer.name("notify_on_stock")
            nullableBooleanAdapter.toJson(writer, notifyOnStock)
            writer.endObject()
        }
    }

    /**
     * Capacity 41 is the exact length: 21 prefix characters, 19 for CartPurchaseRequest and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("CartPurchaseRequest").append(')')
    }
}
