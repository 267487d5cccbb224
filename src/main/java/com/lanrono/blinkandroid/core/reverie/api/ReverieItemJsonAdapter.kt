/*
 * Converts a ReverieItem to and from a JSON object, delegating the nested detail, the price list
 * and the order state to adapters obtained from the given Moshi. fromJson reads keys in one pass,
 * indexed by options. It requires id, detail, prices, selected_price_id and state, and lets the
 * other seven keys be absent or null. toJson writes all twelve keys in a fixed order, and errors
 * from the nested adapters are not caught here.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.order.OrderStatus

class ReverieItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReverieItem>() {
    /**
     * reader.selectName(options)에 사용됩니다.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "detail",
        "prices",
        "selected_price_id",
        "created",
        "updated",
        "detail_object_id",
        "state",
        "item_type",
        "price_checked",
        "detail_content_type",
        "order"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    /**
     * A nested detail object is parsed by whatever adapter this Moshi resolves for
     * ReverieItemDetail, so that adapter's own required-key rules apply inside this read.
     */
    private val reverieItemDetailAdapter: JsonAdapter<ReverieItemDetail> = moshi.adapter(
        ReverieItemDetail::class.java,
        emptySet(),
        "detail"
    )

    /**
     * newParameterizedType keeps the ItemPrice element type at runtime, which List::class.java
     * alone loses to erasure; an empty JSON array yields an empty list, which still satisfies the
     * required check.
     */
    private val listOfItemPriceAdapter: JsonAdapter<List<ItemPrice>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ItemPrice::class.java),
        emptySet(),
        "prices"
    )

    /**
     * Int::class.java is primitive int, so this adapter serves only the required
     * selected_price_id, while nullable Int fields use the boxed adapter below.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "selectedPriceId"
    )

    /**
     * Shared by the four optional text keys: created, updated, item_type and price_checked.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "created"
    )

    /**
     * Boxed Integer, shared by detail_object_id, detail_content_type and order, each of which may
     * be absent or null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "detailObjectId"
    )

    /**
     * How JSON values map to OrderStatus is decided by this Moshi's adapter for that type.
     */
    private val reverieOrderStateAdapter: JsonAdapter<OrderStatus> = moshi.adapter(
        OrderStatus::class.java,
        emptySet(),
        "state"
    )

    /**
     * 리더로부터 [[ReverieItem]]을 역직렬화합니다.
     */
    override fun fromJson(reader: JsonReader): ReverieItem {
        // All twelve slots start null, so a null after the loop means the key was never seen or
        // was an optional null.
        var id: String? = null
        var detail: ReverieItemDetail? = null
        var prices: List<ItemPrice>? = null
        var selectedPriceId: Int? = null
        var created: String? = null
        var updated: String? = null
        var detailObjectId: Int? = null
        var state: OrderStatus? = null
        var itemType: String? = null
        var priceChecked: String? = null
        var detailContentType: Int? = null
        var order: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For required keys, an explicit JSON null throws unexpectedNull at once, naming
                // the Kotlin property and then the JSON key.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> detail = reverieItemDetailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("detail", "detail", reader)
                2 -> prices = listOfItemPriceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("prices", "prices", reader)
                // For example, "selected_price_id": null fails here as
                // selectedPriceId/selected_price_id, while omitting the key fails later in the
                // constructor call.
                3 -> selectedPriceId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selectedPriceId", "selected_price_id", reader)
                4 -> created = nullableStringAdapter.fromJson(reader)
                5 -> updated = nullableStringAdapter.fromJson(reader)
                6 -> detailObjectId = nullableIntAdapter.fromJson(reader)
                7 -> state = reverieOrderStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state", "state", reader)
                8 -> itemType = nullableStringAdapter.fromJson(reader)
                9 -> priceChecked = nullableStringAdapter.fromJson(reader)
                10 -> detailContentType = nullableIntAdapter.fromJson(reader)
                11 -> order = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // 알려지지 않은 이름은 건너뜁니다.
                    reader.skipName()
                    // Skipping the value keeps the reader aligned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required checks run top to bottom, so an empty object {} reports id first; a repeated
        // key has already been overwritten by its last value.
        return ReverieItem(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            detail = detail ?: throw Util.missingProperty("detail", "detail", reader),
            prices = prices ?: throw Util.missingProperty("prices", "prices", reader),
            selectedPriceId = selectedPriceId ?: throw Util.missingProperty("selectedPriceId", "selected_price_id", reader),
            created = created,
            updated = updated,
            detailObjectId = detailObjectId,
            state = state ?: throw Util.missingProperty("state", "state", reader),
            itemType = itemType,
            priceChecked = priceChecked,
            detailContentType = detailContentType,
            order = order
        )
    }

    /**
     * 라이터에 [[ReverieItem]]을 직렬화합니다.
     */
    override fun toJson(writer: JsonWriter, value: ReverieItem?) {
        // Rejects null; wrap this adapter with nullSafe to write a nullable ReverieItem.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in this fixed order whatever the input order was, and null optional values
        // follow the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("detail")
        reverieItemDetailAdapter.toJson(writer, value.detail)
        writer.name("prices")
        listOfItemPriceAdapter.toJson(writer, value.prices)
        writer.name("selected_price_id")
        intAdapter.toJson(writer, value.selectedPriceId)
        writer.name("created")
        nullableStringAdapter.toJson(writer, value.created)
        writer.name("updated")
        nullableStringAdapter.toJson(writer, value.updated)
        writer.name("detail_object_id")
        nullableIntAdapter.toJson(writer, value.detailObjectId)
        writer.name("state")
        reverieOrderStateAdapter.toJson(writer, value.state)
        writer.name("item_type")
        nullableStringAdapter.toJson(writer, value.itemType)
        writer.name("price_checked")
        nullableStringAdapter.toJson(writer, value.priceChecked)
        writer.name("detail_content_type")
        nullableIntAdapter.toJson(writer, value.detailContentType)
        writer.name("order")
        nullableIntAdapter.toJson(writer, value.order)
        writer.endObject()
    }

    /**
     * [[ReverieItem]] 직렬화 객체를 문자열로 반환합니다.
     */
    override fun toString(): String {
        // Capacity 33 equals the length of GeneratedJsonAdapter(ReverieItem): 20 + 1 + 11 + 1
        // characters.
        return StringBuilder(33).run {
            append("GeneratedJsonAdapter").append('(').append("ReverieItem").append(')')
            toString()
        }
    }
}
