/*
 * Converts between JSON objects and Order values for Moshi, reading and writing eleven snake_case
 * keys, each through a nested adapter fetched from the Moshi instance at construction. fromJson
 * walks the object once, storing each recognised value and clearing that key's bit in a mask. When
 * every key was seen it calls the primary constructor; otherwise it uses Kotlin's default-argument
 * constructor, so omitted keys take Order's own defaults. That constructor is found by reflection
 * on first need and cached in constructorRef, while toJson writes all eleven keys in a fixed
 * order.
 */
package com.lanrono.blinkandroid.cvo.network.order

import com.lanrono.blinkandroid.cvo.core.pharmacy.NetworkPharmacy
import com.lanrono.blinkandroid.cvo.network.coupon.Coupon
import com.lanrono.blinkandroid.cvo.network.medication.NetworkUserMessage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Order>() {
    /**
     * Cached reflective handle to Order's default-argument constructor, null until fromJson first
     * meets an object with a missing key. It is volatile so a handle stored by one thread is seen
     * by others; if two threads race, each may look it up, and either result works.
     */
    @Volatile
    private var constructorRef: Constructor<Order>? = null

    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * when branches and the bit each branch clears (index n clears bit 1 shl n).
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "card_payments_refunds",
        "coupon",
        "created_on",
        "id",
        "items",
        "pharmacy",
        "receipt_compliance_message",
        "total",
        "user_message",
        "wallet_credit",
        "shared_accounts_consultation_link"
    )

    private val nullableListOfCardPaymentsRefundAdapter: JsonAdapter<List<CardPaymentsRefund>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CardPaymentsRefund::class.java), emptySet(),
            "cardPaymentsRefunds")

    /**
     * Shared by coupon and wallet_credit, since both hold Coupon values.
     */
    private val nullableCouponAdapter: JsonAdapter<Coupon?> = moshi.adapter(Coupon::class.java, emptySet(), "coupon")

    /**
     * Reused for every String field, not only createdOn.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "createdOn")

    private val nullableListOfOrderItemAdapter: JsonAdapter<List<OrderItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OrderItem::class.java), emptySet(), "items")

    private val nullableNetworkPharmacyAdapter: JsonAdapter<NetworkPharmacy?> =
        moshi.adapter(NetworkPharmacy::class.java, emptySet(), "pharmacy")

    private val nullableNetworkUserMessageAdapter: JsonAdapter<NetworkUserMessage?> =
        moshi.adapter(NetworkUserMessage::class.java, emptySet(), "userMessage")

    override fun fromJson(reader: JsonReader): Order {
        // Each bit still set marks a field that was absent from the JSON.
        var mask0 = -1
        // Every local starts as null, and an absent key leaves it null, but the mask, not this
        // null, decides whether Order's default is used.
        var cardPaymentsRefunds: List<CardPaymentsRefund>? = null
        var coupon: Coupon? = null
        var createdOn: String? = null
        var id: String? = null
        var items: List<OrderItem>? = null
        var pharmacy: NetworkPharmacy? = null
        var receiptComplianceMessage: String? = null
        var total: String? = null
        var userMessage: NetworkUserMessage? = null
        var walletCredit: Coupon? = null
        var sharedAccountsConsultationLink: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns -1 for names not in options; a repeated key reaches its branch again and the
            // later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null still clears the bit, so the field becomes null rather
                    // than taking Order's default.
                    cardPaymentsRefunds = nullableListOfCardPaymentsRefundAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    coupon = nullableCouponAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    createdOn = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    items = nullableListOfOrderItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    pharmacy = nullableNetworkPharmacyAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    receiptComplianceMessage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    total = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    userMessage = nullableNetworkUserMessageAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    walletCredit = nullableCouponAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    sharedAccountsConsultationLink = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2048 is ~0x7FF: all eleven low bits are cleared, meaning every key was present and no
        // defaults are needed.
        if (mask0 == -2048) {
            return Order(
                cardPaymentsRefunds = cardPaymentsRefunds,
                coupon = coupon,
                createdOn = createdOn,
                id = id,
                items = items,
                pharmacy = pharmacy,
                receiptComplianceMessage = receiptComplianceMessage,
                total = total,
                userMessage = userMessage,
                walletCredit = walletCredit,
                sharedAccountsConsultationLink = sharedAccountsConsultationLink
            )
        }
        // Some fields were absent: use the synthetic constructor so the class's defaults apply.
        val localConstructor: Constructor<Order> = this.constructorRef ?: Order::class.java.getDeclaredConstructor(
            List::class.java, Coupon::class.java, String::class.java, String::class.java, List::class.java,
            NetworkPharmacy::class.java, String::class.java, String::class.java, NetworkUserMessage::class.java,
            Coupon::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // The default-argument constructor takes the values, then the mask, where a set bit means
        // use the default for that parameter, then a marker passed as null. Example: JSON lacking
        // only id leaves bit 0x8 set, so mask0 = -2048 or 8 = -2040, and id gets Order's default
        // while the other ten use parsed values. Parameter order here and in
        // getDeclaredConstructor must match Order's primary constructor.
        return localConstructor.newInstance(
            cardPaymentsRefunds,
            coupon,
            createdOn,
            id,
            items,
            pharmacy,
            receiptComplianceMessage,
            total,
            userMessage,
            walletCredit,
            sharedAccountsConsultationLink,
            mask0,
            null
        )
    }

    /**
     * Throws on null rather than writing JSON null; callers wanting null output must wrap the
     * adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: Order?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null; whether that null appears in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("card_payments_refunds")
        nullableListOfCardPaymentsRefundAdapter.toJson(writer, value.cardPaymentsRefunds)
        writer.name("coupon")
        nullableCouponAdapter.toJson(writer, value.coupon)
        writer.name("created_on")
        nullableStringAdapter.toJson(writer, value.createdOn)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("items")
        nullableListOfOrderItemAdapter.toJson(writer, value.items)
        writer.name("pharmacy")
        nullableNetworkPharmacyAdapter.toJson(writer, value.pharmacy)
        writer.name("receipt_compliance_message")
        nullableStringAdapter.toJson(writer, value.receiptComplianceMessage)
        writer.name("total")
        nullableStringAdapter.toJson(writer, value.total)
        writer.name("user_message")
        nullableNetworkUserMessageAdapter.toJson(writer, value.userMessage)
        writer.name("wallet_credit")
        nullableCouponAdapter.toJson(writer, value.walletCredit)
        writer.name("shared_accounts_consultation_link")
        nullableStringAdapter.toJson(writer, value.sharedAccountsConsultationLink)
        writer.endObject()
    }

    /**
     * Label shown when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Order)"
}
