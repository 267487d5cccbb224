/*
 * Converts OrderItem to and from JSON with Moshi. fromJson walks the object's keys and matches
 * each against a fixed option list. It hands each value to the adapter for that property's type
 * and clears one bit per property seen in a 32-bit mask. If all 21 properties appeared, it calls
 * the constructor directly; otherwise it calls the Kotlin default-argument constructor by
 * reflection and passes the mask, so absent properties take their defaults. toJson writes all 21
 * keys back in the same order, and the only state is the delegate adapters plus one cached
 * constructor.
 */
package com.lanrono.blinkandroid.cvo.network.order

import com.lanrono.blinkandroid.cvo.core.pricing.PurchasePrice
import com.lanrono.blinkandroid.cvo.network.coupon.Coupon
import com.lanrono.blinkandroid.cvo.network.medication.NetworkUserMessage
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import com.lanrono.blinkandroid.common.RxSourceType
import com.lanrono.blinkandroid.common.OrderItemStatusType
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only here, to fetch the delegate adapters once. Nested values are
 * therefore read and written by whatever adapters that Moshi has for Coupon, PurchasePrice, the
 * enums and Consultation.
 */
class OrderItemJsonAdapter(moshi: Moshi) : JsonAdapter<OrderItem>() {
    /**
     * A key's position here is the index selectName returns, the when branch that handles it and
     * the mask bit it clears, so the three must stay in step. Reordering or inserting a key means
     * renumbering all of them; for example "quantity" is index 15 and clears bit 15 with
     * 0xffff7fff.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
      "amp_id",
      "cancelled_on",
      "coupon",
      "created_on",
      "display_status_type",
      "display_status_description",
      "filled_on",
      "formatted_description",
      "formatted_name",
      "id",
      "image_url",
      "med_id",
      "med_name_id",
      "order_id",
      "price",
      "quantity",
      "slug",
      "status_type",
      "user_message",
      "rx_src_type",
      "consultation")

    /**
     * This one String adapter serves all fourteen string properties. The name passed is just the
     * first of them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "ampId")

    private val nullableCouponAdapter: JsonAdapter<Coupon?> =
        moshi.adapter<Coupon?>(Coupon::class.java, emptySet(), "coupon")

    private val nullablePurchasePriceAdapter: JsonAdapter<PurchasePrice?> =
        moshi.adapter<PurchasePrice?>(PurchasePrice::class.java, emptySet(), "price")

    /**
     * javaObjectType picks the boxed java.lang.Float instead of primitive float, which matches the
     * nullable Float? property and lets a JSON null come back as null.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter<Float?>(Float::class.javaObjectType, emptySet(), "quantity")

    private val nullableOrderItemStatusTypeAdapter: JsonAdapter<OrderItemStatusType?> =
        moshi.adapter<OrderItemStatusType?>(OrderItemStatusType::class.java, emptySet(), "statusType")

    private val nullableNetworkUserMessageAdapter: JsonAdapter<NetworkUserMessage?> =
        moshi.adapter<NetworkUserMessage?>(NetworkUserMessage::class.java, emptySet(), "userMessage")

    private val nullableRxSourceTypeAdapter: JsonAdapter<RxSourceType?> =
        moshi.adapter<RxSourceType?>(RxSourceType::class.java, emptySet(), "rxSourceType")

    private val nullableConsultationAdapter: JsonAdapter<Consultation?> =
        moshi.adapter<Consultation?>(Consultation::class.java, emptySet(), "consultation")

    @Volatile
    private var constructorRef: Constructor<OrderItem>? = null

    /**
     * The locals start as null, which is also every property's default. A property whose key never
     * appears is therefore null whichever construction path is taken.
     */
    override fun fromJson(reader: JsonReader): OrderItem {
        var ampId: String? = null
        var cancelledOn: String? = null
        var coupon: Coupon? = null
        var createdOn: String? = null
        var displayStatusType: String? = null
        var displayStatusDescription: String? = null
        var filledOn: String? = null
        var formattedDescription: String? = null
        var formattedName: String? = null
        var id: String? = null
        var imageUrl: String? = null
        var medId: String? = null
        var medNameId: String? = null
        var orderId: String? = null
        var price: PurchasePrice? = null
        var quantity: Float? = null
        var slug: String? = null
        var statusType: OrderItemStatusType? = null
        var userMessage: NetworkUserMessage? = null
        var rxSourceType: RxSourceType? = null
        var consultation: Consultation? = null
        // -1 has all 32 bits set. Reading the key at index i clears bit i, so only bits 0 to 20
        // can change, and bits 21 to 31 stay set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName compares the next key with the options list and returns its index, or -1
            // when the key is not in the list.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys this type does not know are consumed together with their whole value,
                    // even a nested object or array, so extra server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    ampId = this.nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null. A present null and an
                    // absent key both leave ampId null, and only the choice of constructor
                    // differs. If a key repeats, the last value wins.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    cancelledOn = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    coupon = this.nullableCouponAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    createdOn = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    displayStatusType = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    displayStatusDescription = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    filledOn = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    formattedDescription = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    formattedName = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    id = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    imageUrl = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    medId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    medNameId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    orderId = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    price = this.nullablePurchasePriceAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    quantity = this.nullableFloatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    slug = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    statusType = this.nullableOrderItemStatusTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    userMessage = this.nullableNetworkUserMessageAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    rxSourceType = this.nullableRxSourceTypeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    consultation = this.nullableConsultationAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffe00000 has only bits 21 to 31 set. The mask equals it only when all 21 keys were
        // seen at least once, and then no defaults are needed, so the constructor is called
        // directly without reflection.
        if (mask0 == 0xffe00000.toInt()) {
            return OrderItem(
                ampId = ampId,
                cancelledOn = cancelledOn,
                coupon = coupon,
                createdOn = createdOn,
                displayStatusType = displayStatusType,
                displayStatusDescription = displayStatusDescription,
                filledOn = filledOn,
                formattedDescription = formattedDescription,
                formattedName = formattedName,
                id = id,
                imageUrl = imageUrl,
                medId = medId,
                medNameId = medNameId,
                orderId = orderId,
                price = price,
                quantity = quantity,
                slug = slug,
                statusType = statusType,
                userMessage = userMessage,
                rxSourceType = rxSourceType,
                consultation = consultation
            )
        } else {
            // For a class with default parameter values, Kotlin adds a constructor that takes the
            // normal parameters followed by an int mask and a DefaultConstructorMarker. The types
            // listed must match the property types in declaration order, with Float boxed and the
            // mask as primitive int, or getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<OrderItem> =
                this.constructorRef ?: OrderItem::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Coupon::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    PurchasePrice::class.java,
                    Float::class.javaObjectType,
                    String::class.java,
                    OrderItemStatusType::class.java,
                    NetworkUserMessage::class.java,
                    RxSourceType::class.java,
                    Consultation::class.java,
                    `Int`::class.javaPrimitiveType,
                    DefaultConstructorMarker::class.java
                ).also {
                    // The constructor is stored only after a successful lookup. A failed lookup
                    // throws and leaves the cache empty for the next call.
                    this.constructorRef = it
                }
            // A set bit in the mask tells Kotlin to use that parameter's default and ignore the
            // value passed. For example, input {"id":"7"} leaves mask0 as 0xfffffdff. Bit 9 is
            // clear, so id becomes "7", and every other property falls back to its null default.
            // The marker argument is passed as null.
            return localConstructor.newInstance(
                ampId,
                cancelledOn,
                coupon,
                createdOn,
                displayStatusType,
                displayStatusDescription,
                filledOn,
                formattedDescription,
                formattedName,
                id,
                imageUrl,
                medId,
                medNameId,
                orderId,
                price,
                quantity,
                slug,
                statusType,
                userMessage,
                rxSourceType,
          consultation,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every property under the same key that fromJson reads, so output read back through
     * this adapter gives an equal OrderItem.
     */
    override fun toJson(writer: JsonWriter, value: OrderItem?) {
        // A null OrderItem is rejected here instead of being written as JSON null. Wrapping the
        // adapter with nullSafe() is how callers can allow a null top-level value.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are always written in this fixed order, null or not. Whether a null property shows
        // up as "key": null or is left out depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("amp_id")
        this.nullableStringAdapter.toJson(writer, value.ampId)
        writer.name("cancelled_on")
        this.nullableStringAdapter.toJson(writer, value.cancelledOn)
        writer.name("coupon")
        this.nullableCouponAdapter.toJson(writer, value.coupon)
        writer.name("created_on")
        this.nullableStringAdapter.toJson(writer, value.createdOn)
        writer.name("display_status_type")
        this.nullableStringAdapter.toJson(writer, value.displayStatusType)
        writer.name("display_status_description")
        this.nullableStringAdapter.toJson(writer, value.displayStatusDescription)
        writer.name("filled_on")
        this.nullableStringAdapter.toJson(writer, value.filledOn)
        writer.name("formatted_description")
        this.nullableStringAdapter.toJson(writer, value.formattedDescription)
        writer.name("formatted_name")
        this.nullableStringAdapter.toJson(writer, value.formattedName)
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, value.id)
        writer.name("image_url")
        this.nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("med_id")
        this.nullableStringAdapter.toJson(writer, value.medId)
        writer.name("med_name_id")
        this.nullableStringAdapter.toJson(writer, value.medNameId)
        writer.name("order_id")
        this.nullableStringAdapter.toJson(writer, value.orderId)
        writer.name("price")
        this.nullablePurchasePriceAdapter.toJson(writer, value.price)
        writer.name("quantity")
        this.nullableFloatAdapter.toJson(writer, value.quantity)
        writer.name("slug")
        this.nullableStringAdapter.toJson(writer, value.slug)
        writer.name("status_type")
        this.nullableOrderItemStatusTypeAdapter.toJson(writer, value.statusType)
        writer.name("user_message")
        this.nullableNetworkUserMessageAdapter.toJson(writer, value.userMessage)
        writer.name("rx_src_type")
        this.nullableRxSourceTypeAdapter.toJson(writer, value.rxSourceType)
        writer.name("consultation")
        this.nullableConsultationAdapter.toJson(writer, value.consultation)
        writer.endObject()
    }

    /**
     * The capacity 31 equals the length of the appended text: 21 characters of prefix, 9 for the
     * type name and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return buildString(31) {
            append("GeneratedJsonAdapter(").append("OrderItem").append(')')
        }
    }
}
