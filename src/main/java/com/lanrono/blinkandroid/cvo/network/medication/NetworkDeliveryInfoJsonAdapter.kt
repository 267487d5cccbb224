/*
 * Converts between JSON objects and NetworkDeliveryInfo. fromJson walks the object's names,
 * decodes each known value with a delegate adapter taken from the Moshi instance, and records in a
 * bitmask which of the eight properties appeared. toJson writes all eight names back in a fixed
 * order. The names in options, the indices in fromJson's branches and the bit values must stay
 * aligned. When any property is absent, the object is built through a reflected default-argument
 * constructor that is looked up once and then cached.
 */
package com.lanrono.blinkandroid.cvo.network.medication

import com.lanrono.blinkandroid.cvo.network.location.VerifiedAddress
import app.network.NetworkDeliveryStatus as DeliveryStatus
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NetworkDeliveryInfoJsonAdapter(moshi: Moshi) : JsonAdapter<NetworkDeliveryInfo>() {
    /**
     * selectName returns a name's position in this list, so index 0 is tracking_url and 7 is
     * exception; adding, removing or reordering an entry means renumbering the branches and mask
     * bits in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "tracking_url", "est_delivery",
        "delivery_order_med_display_status", "status", "address", "shipper", "tracking_number",
        "exception")

    /**
     * One String adapter serves all five string properties, even though the name passed when
     * obtaining it is trackingUrl.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "trackingUrl")

    private val nullableNetworkDeliveryStatusAdapter: JsonAdapter<DeliveryStatus?> =
        moshi.adapter(DeliveryStatus::class.java, emptySet(), "deliveryStatus")

    private val nullableVerifiedAddressAdapter: JsonAdapter<VerifiedAddress?> =
        moshi.adapter(VerifiedAddress::class.java, emptySet(), "address")

    private val nullableDeliveryExceptionAdapter: JsonAdapter<DeliveryException?> =
        moshi.adapter(DeliveryException::class.java, emptySet(),
            "deliveryException")

    /**
     * Caches the synthetic default-argument constructor. Volatile makes a reference stored by one
     * thread visible to the others, and a race between threads only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<NetworkDeliveryInfo>? = null

    override fun fromJson(reader: JsonReader): NetworkDeliveryInfo {
        reader.beginObject()
        // Each cleared bit marks a property present in the JSON; the others take the constructor defaults.
        var mask = -1
        var trackingUrl: String? = null
        var estDelivery: String? = null
        var orderDisplayStatus: String? = null
        var deliveryStatus: DeliveryStatus? = null
        var address: VerifiedAddress? = null
        var shipper: String? = null
        var trackingNumber: String? = null
        var deliveryException: DeliveryException? = null
        // A key repeated in the JSON overwrites the earlier value. An explicit JSON null still
        // clears its bit, so null is passed instead of that property's default.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    trackingUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    estDelivery = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    orderDisplayStatus = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    deliveryStatus = nullableNetworkDeliveryStatusAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    address = nullableVerifiedAddressAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    shipper = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    trackingNumber = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    deliveryException = nullableDeliveryExceptionAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -256 is -1 with bits 0 through 7 cleared, which means all eight names appeared, so the
        // plain constructor can be called with no defaults needed.
        if (mask == -256) {
            return NetworkDeliveryInfo(trackingUrl, estDelivery, orderDisplayStatus, deliveryStatus, address, shipper,
                trackingNumber, deliveryException)
        }
        // In Kotlin's synthetic default constructor, each set bit in the int parameter makes that
        // parameter take its default. Example: if only status and address appear, mask is -1 with
        // bits 8 and 0x10 cleared, which is -25, so the other six properties get their defaults
        // and the nulls passed for them are ignored.
        val localConstructor: Constructor<NetworkDeliveryInfo> = this.constructorRef
            ?: NetworkDeliveryInfo::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, DeliveryStatus::class.java, VerifiedAddress::class.java, String::class.java,
                String::class.java, DeliveryException::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(trackingUrl, estDelivery, orderDisplayStatus, deliveryStatus, address,
            shipper, trackingNumber, deliveryException, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: NetworkDeliveryInfo?) {
        // Null is rejected here rather than written as JSON null; a caller that needs to write
        // null must wrap this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the same order as options, and each is paired with the same adapter
        // fromJson uses for that property.
        writer.beginObject()
        writer.name("tracking_url")
        nullableStringAdapter.toJson(writer, value.trackingUrl)
        writer.name("est_delivery")
        nullableStringAdapter.toJson(writer, value.estimatedDelivery)
        writer.name("delivery_order_med_display_status")
        nullableStringAdapter.toJson(writer, value.orderDisplayStatus)
        writer.name("status")
        nullableNetworkDeliveryStatusAdapter.toJson(writer, value.deliveryStatus)
        writer.name("address")
        nullableVerifiedAddressAdapter.toJson(writer, value.address)
        writer.name("shipper")
        nullableStringAdapter.toJson(writer, value.shipper)
        writer.name("tracking_number")
        nullableStringAdapter.toJson(writer, value.trackingNumber)
        writer.name("exception")
        nullableDeliveryExceptionAdapter.toJson(writer, value.deliveryException)
        writer.endObject()
    }

    /**
     * This is the label shown when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(${"NetworkDeliveryInfo"})"
    }
}
