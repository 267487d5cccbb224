/*
 * Converts Copy to and from a JSON object whose five snake_case keys map to differently named
 * properties: a pricing-info object, three CopyItem fields and a price-discovery object. One
 * CopyItem adapter is shared by the three item fields, and the other two values each have their
 * own adapter, all fetched from Moshi at construction. Reading skips unknown keys and requires
 * none of them, so every property may come back null. Writing passes all five fields in a fixed
 * order under the same keys the reader matches.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CopyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Copy>() {
    /**
     * Position maps to a property: 0 is solviTraAdditionalPricingInfo, 1 med_details_fill_info is
     * solviTraFillInfo, 2 my_meds_fill_info is jaldeRoFillInfo, 3 is orderDisplayState and 4 is
     * priceDiscoveryCopy.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "med_details_additional_pricing_info",
            "med_details_fill_info", "my_meds_fill_info", "order_display_state", "price_discovery_copy")

    private val nullableAdditionalPricingInfoAdapter: JsonAdapter<AdditionalPricingInfo?> =
            moshi.adapter(AdditionalPricingInfo::class.java, emptySet(), "solviTraAdditionalPricingInfo")

    /**
     * This one adapter serves all three CopyItem keys even though the last argument names only
     * solviTraFillInfo.
     */
    private val nullableCopyItemAdapter: JsonAdapter<CopyItem?> = moshi.adapter(CopyItem::class.java, emptySet(),
            "solviTraFillInfo")

    private val nullablePriceDiscoveryAdapter: JsonAdapter<PriceDiscovery?> =
            moshi.adapter(PriceDiscovery::class.java, emptySet(), "priceDiscoveryCopy")

    override fun fromJson(reader: JsonReader): Copy {
        var solviTraAdditionalPricingInfo: AdditionalPricingInfo? = null
        var solviTraFillInfo: CopyItem? = null
        var jaldeRoFillInfo: CopyItem? = null
        var orderDisplayState: CopyItem? = null
        var priceDiscoveryCopy: PriceDiscovery? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> solviTraAdditionalPricingInfo = nullableAdditionalPricingInfoAdapter.fromJson(reader)
                1 -> solviTraFillInfo = nullableCopyItemAdapter.fromJson(reader)
                // The JSON key and the property name differ here, so renaming either one means
                // changing this branch and the matching name written in toJson.
                2 -> jaldeRoFillInfo = nullableCopyItemAdapter.fromJson(reader)
                3 -> orderDisplayState = nullableCopyItemAdapter.fromJson(reader)
                4 -> priceDiscoveryCopy = nullablePriceDiscoveryAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each field is nullable, so a missing key gives null instead of an error, and a repeated
        // key keeps its last value.
        return Copy(
                solviTraAdditionalPricingInfo = solviTraAdditionalPricingInfo,
                solviTraFillInfo = solviTraFillInfo,
                jaldeRoFillInfo = jaldeRoFillInfo,
                orderDisplayState = orderDisplayState,
                priceDiscoveryCopy = priceDiscoveryCopy
        )
    }

    override fun toJson(writer: JsonWriter, copy: Copy?) {
        if (copy == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        // These names must match the option list exactly, so that a written Copy reads back into
        // the same properties.
        writer.name("med_details_additional_pricing_info")
        nullableAdditionalPricingInfoAdapter.toJson(writer, copy.solviTraAdditionalPricingInfo)
        writer.name("med_details_fill_info")
        nullableCopyItemAdapter.toJson(writer, copy.solviTraFillInfo)
        writer.name("my_meds_fill_info")
        nullableCopyItemAdapter.toJson(writer, copy.jaldeRoFillInfo)
        writer.name("order_display_state")
        nullableCopyItemAdapter.toJson(writer, copy.orderDisplayState)
        writer.name("price_discovery_copy")
        nullablePriceDiscoveryAdapter.toJson(writer, copy.priceDiscoveryCopy)
        writer.endObject()
    }

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Copy").append(')')
    }
}
