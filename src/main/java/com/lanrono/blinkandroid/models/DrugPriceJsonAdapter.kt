/*
 * Reads and writes DrugPrice as a JSON object with five optional keys, each holding a BasePrice or
 * null. Both directions go through one nullable BasePrice adapter obtained from the Moshi
 * instance. When reading, a per-field flag records whether a key appeared, so that absent keys
 * keep DrugPrice() defaults while an explicit null stays null. When writing, all five keys are
 * emitted in a fixed order.
 */
package com.lanrono.blinkandroid.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for [DrugPrice].
 */
class DrugPriceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DrugPrice>() {

    /**
     * The position of each name here is the index that selectName returns, so this order must
     * match the 0 to 4 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("edlp",
        "local",
        "retail",
        "delivery",
        "magic")
    /**
     * A single adapter is shared by all five fields because they all have the type BasePrice?.
     */
    private val nullableBasePriceAdapter: JsonAdapter<BasePrice?> = moshi.adapter<BasePrice?>(
        BasePrice::class.java,
        emptySet<Annotation>(), "edlp")

    override fun fromJson(reader: JsonReader): DrugPrice {
        // Each value is paired with an IsSet flag because a null value alone cannot tell a missing
        // key from an explicit JSON null.
        var edlpJson: BasePrice? = null
        var edlpIsSet = false
        var localJson: BasePrice? = null
        var localIsSet = false
        var retailJson: BasePrice? = null
        var retailIsSet = false
        var deliveryJson: BasePrice? = null
        var deliveryIsSet = false
        var magicJson: BasePrice? = null
        var magicIsSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one.
            when (reader.selectName(this.options)) {
                0 -> {
                    edlpJson = this.nullableBasePriceAdapter.fromJson(reader)
                    edlpIsSet = true
                }
                1 -> {
                    localJson = this.nullableBasePriceAdapter.fromJson(reader)
                    localIsSet = true
                }
                2 -> {
                    retailJson = this.nullableBasePriceAdapter.fromJson(reader)
                    retailIsSet = true
                }
                3 -> {
                    deliveryJson = this.nullableBasePriceAdapter.fromJson(reader)
                    deliveryIsSet = true
                }
                4 -> {
                    magicJson = this.nullableBasePriceAdapter.fromJson(reader)
                    magicIsSet = true
                }
                -1 -> {
                    // An unknown key needs both its name and its value skipped to keep the reader
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // fields missing from the json keep their defaults, so we create a default price
        // and use that as our default to copy from
        val default = DrugPrice()
        // For example, {"edlp": null, "x": 1} gives edlp = null, ignores x, and takes the other
        // four fields from DrugPrice().
        return default.copy(
            edlp = if (!edlpIsSet) default.edlp else edlpJson,
            local = if (!localIsSet) default.local else localJson,
            retail = if (!retailIsSet) default.retail else retailJson,
            delivery = if (!deliveryIsSet) default.delivery else deliveryJson,
            magic = if (!magicIsSet) default.magic else magicJson
        )
    }

    override fun toJson(writer: JsonWriter, price: DrugPrice?) {
        // A top-level null is rejected here; a null inside a field is still written through the
        // nullable adapter.
        if (price == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("edlp")
        this.nullableBasePriceAdapter.toJson(writer, price.edlp)
        writer.name("local")
        this.nullableBasePriceAdapter.toJson(writer, price.local)
        writer.name("retail")
        this.nullableBasePriceAdapter.toJson(writer, price.retail)
        writer.name("delivery")
        this.nullableBasePriceAdapter.toJson(writer, price.delivery)
        writer.name("magic")
        this.nullableBasePriceAdapter.toJson(writer, price.magic)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DrugPrice)"
}
