/*
 * Converts ReverieItem objects to and from JSON objects through Moshi. fromJson walks the object's
 * keys once and matches each against options by index. It decodes each value with one of five
 * nested adapters resolved from the Moshi instance in the constructor and holds the results in
 * local variables. Presence of the required fields is checked only after endObject, and then the
 * values go positionally into the ReverieItem constructor. toJson writes the same twelve
 * snake_case keys in a fixed order with the same adapters, mirroring the names fromJson
 * recognises.
 */
package com.lanrono.blinkandroid.models.reverie

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ReverieItemJsonAdapter(moshi: Moshi) : JsonAdapter<ReverieItem>() {
    /**
     * Key order fixes the indexes selectName returns in fromJson: "id" is 0 and "order" is 11, so
     * inserting or reordering a key here means renumbering every branch of the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "detail", "prices",
        "selected_price_id", "created", "updated", "detail_object_id", "state", "item_type",
        "price_checked", "detail_content_type", "order")

    /**
     * Shared by id, selected_price_id and state; it is declared non-null, so fromJson treats a
     * null result from it as an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "id")

    private val reverieItemDetailAdapter: JsonAdapter<ReverieItemDetail> =
        moshi.adapter<ReverieItemDetail>(ReverieItemDetail::class.java, emptySet(), "detail")

    private val listOfItemPriceAdapter: JsonAdapter<List<ItemPrice>> =
        moshi.adapter<List<ItemPrice>>(Types.newParameterizedType(List::class.java,
            ItemPrice::class.java), emptySet(), "prices")

    /**
     * Shared by created, updated, item_type and price_checked, whose null results are stored as
     * they are.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "created")

    /**
     * Uses the boxed Integer class so a null can be carried; shared by detail_object_id,
     * detail_content_type and order.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "detailObjectId")

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ReverieItem").append(')') }

    override fun fromJson(reader: JsonReader): ReverieItem {
        // Every field starts as null so that, after the loop, null means the key never appeared;
        // optional fields simply stay null in the result.
        var id: String? = null
        var detail: ReverieItemDetail? = null
        var prices: List<ItemPrice>? = null
        var selectedPriceId: String? = null
        var created: String? = null
        var updated: String? = null
        var detailObjectId: Int? = null
        var state: String? = null
        var itemType: String? = null
        var priceChecked: String? = null
        var detailContentType: Int? = null
        var order: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the matching entry in options, or -1 for a key not
            // listed; a key repeated in the input is read again and its last value wins.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole value, nested objects
                    // included, so extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present but decodes to null fails here with "Non-null value",
                    // distinct from the "Required property missing" error raised after the loop
                    // for an absent key.
                    id = this.stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'id' was null at ${reader.path}")

                }
                1 -> {
                    detail = this.reverieItemDetailAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'detail' was null at ${reader.path}")

                }
                2 -> {
                    prices = this.listOfItemPriceAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'prices' was null at ${reader.path}")

                }
                3 -> {
                    selectedPriceId = this.stringAdapter.fromJson(reader) ?: throw JsonDataException(
                        "Non-null value 'selectedPriceId' was null at ${reader.path}")

                }
                4 -> created = this.nullableStringAdapter.fromJson(reader)
                5 -> updated = this.nullableStringAdapter.fromJson(reader)
                6 -> detailObjectId = this.nullableIntAdapter.fromJson(reader)
                7 -> state = this.stringAdapter.fromJson(reader) ?: throw JsonDataException(
                    "Non-null value 'state' was null at ${reader.path}")

                8 -> itemType = this.nullableStringAdapter.fromJson(reader)
                9 -> priceChecked = this.nullableStringAdapter.fromJson(reader)
                10 -> detailContentType = this.nullableIntAdapter.fromJson(reader)
                11 -> order = this.nullableIntAdapter.fromJson(reader)
            }
        }
        // Required keys are checked only after the whole object is consumed, because they may
        // appear in any order.
        reader.endObject()
        var result: ReverieItem? = null

        // An object holding only id and detail passes the first two checks and fails on prices;
        // the first missing field in this sequence is the one reported.
        if (id == null) throw JsonDataException("Required property 'id' missing at ${reader.path}")
        if (detail == null) throw JsonDataException("Required property 'detail' missing at ${reader.path}")
        if (prices == null) throw JsonDataException("Required property 'prices' missing at ${reader.path}")
        if (selectedPriceId == null) throw JsonDataException(
            "Required property 'selectedPriceId' missing at ${reader.path}")
        if (state == null) throw JsonDataException("Required property 'state' missing at ${reader.path}")
        // Arguments are positional, so their order must match the ReverieItem constructor
        // parameters; each nullable one passes through what was read, or null when absent.
        result =  ReverieItem(id, detail, prices, selectedPriceId, created, updated,
            detailObjectId, state, itemType, priceChecked, detailContentType, order)

        return result
    }

    override fun toJson(writer: JsonWriter, value: ReverieItem?) {
        // A null item is rejected rather than written as JSON null; callers needing that must use
        // the nullSafe() wrapper named in the message.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All twelve keys are written in the same order as options; for the nullable fields,
        // whether a null is emitted with its name follows the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("detail")
        this.reverieItemDetailAdapter.toJson(writer, value.detail)
        writer.name("prices")
        this.listOfItemPriceAdapter.toJson(writer, value.prices)
        writer.name("selected_price_id")
        this.stringAdapter.toJson(writer, value.selectedPriceId)
        writer.name("created")
        this.nullableStringAdapter.toJson(writer, value.created)
        writer.name("updated")
        this.nullableStringAdapter.toJson(writer, value.updated)
        writer.name("detail_object_id")
        this.nullableIntAdapter.toJson(writer, value.detailObjectId)
        writer.name("state")
        this.stringAdapter.toJson(writer, value.state)
        writer.name("item_type")
        this.nullableStringAdapter.toJson(writer, value.itemType)
        writer.name("price_checked")
        this.nullableStringAdapter.toJson(writer, value.priceChecked)
        writer.name("detail_content_type")
        this.nullableIntAdapter.toJson(writer, value.detailContentType)
        writer.name("order")
        this.nullableIntAdapter.toJson(writer, value.order)
        writer.endObject()
    }
}
