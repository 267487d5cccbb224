/*
 * Converts ReverieOrder objects to and from JSON objects through Moshi, including the order's
 * nested list of items, which is handled by whatever adapter the Moshi instance supplies for
 * ReverieItem. fromJson reads keys in any order, matches each against options by index, decodes
 * values through adapters resolved once in the constructor and skips keys it does not know. Ten of
 * the eleven fields are required: a key present with a null value fails inside the loop, and a key
 * that never appeared fails after endObject, so only special_instructions may be absent or null.
 * toJson writes the same eleven keys in a fixed order with the same adapters.
 */
package com.lanrono.blinkandroid.models.reverie

import com.lanrono.blinkandroid.reverie.FulfillmentOptionType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ReverieOrderJsonAdapter(moshi: Moshi) : JsonAdapter<ReverieOrder>() {
    /**
     * The position of each name is the index that selectName returns and the when branches in
     * fromJson match, from 0 for id to 10 for idempotency_key, so the two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "items",
        "patient_account_id", "state", "total", "created", "updated", "special_instructions",
        "fulfillment_type", "order_type", "idempotency_key")
    /**
     * One non-null string adapter serves id, patient_account_id, created, updated and
     * idempotency_key.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "id")
    /**
     * Element decoding for items goes to the ReverieItem adapter registered with Moshi, so
     * item-level errors surface while this order is being read.
     */
    private val listOfReverieItemAdapter: JsonAdapter<List<ReverieItem>> =
        moshi.adapter<List<ReverieItem>>(Types.newParameterizedType(List::class.java, ReverieItem::class.java), emptySet(), "items")
    private val reverieOrderSateAdapter: JsonAdapter<ReverieOrderSate> =
        moshi.adapter<ReverieOrderSate>(ReverieOrderSate::class.java, emptySet(), "state")
    /**
     * javaPrimitiveType is always non-null for Kotlin Int, so the !! here cannot fail; total ends
     * up a plain Int in the result.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "total")
    /**
     * The only nullable adapter, used solely for special_instructions.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "specialInstructions")
    private val fulfillmentOptionTypeAdapter: JsonAdapter<FulfillmentOptionType> =
        moshi.adapter<FulfillmentOptionType>(FulfillmentOptionType::class.java, emptySet(), "fulfillmentType")
    private val reverieOrderTypeAdapter: JsonAdapter<ReverieOrderType> =
        moshi.adapter<ReverieOrderType>(ReverieOrderType::class.java, emptySet(), "orderType")


    override fun toString(): String {
        return "GeneratedJsonAdapter(ReverieOrder)"
    }

    override fun fromJson(reader: JsonReader): ReverieOrder {
        // Locals start null; after the loop a null means the key was absent, or for
        // specialInstructions that it was absent or explicitly null.
        var id: String? = null
        var items: List<ReverieItem>? = null
        var patientAccountId: String? = null
        var state: ReverieOrderSate? = null
        var total: Int? = null
        var created: String? = null
        var updated: String? = null
        var specialInstructions: String? = null
        var fulfillmentType: FulfillmentOptionType? = null
        var orderType: ReverieOrderType? = null
        var idempotencyKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns -1 for names outside options; a repeated key is decoded again and overwrites
            // the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping the name and then the value keeps the reader aligned on the next
                    // key whatever the shape of the unknown value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
                    }
                }
                1 -> {
                    items = listOfReverieItemAdapter.fromJson(reader)
                    if (items == null) {
                        throw JsonDataException("Non-null value 'items' was null at ${reader.path}")
                    }
                }
                2 -> {
                    patientAccountId = stringAdapter.fromJson(reader)
                    if (patientAccountId == null) {
                        throw JsonDataException("Non-null value 'patientAccountId' was null at ${reader.path}")
                    }
                }
                3 -> {
                    state = reverieOrderSateAdapter.fromJson(reader)
                    if (state == null) {
                        throw JsonDataException("Non-null value 'state' was null at ${reader.path}")
                    }
                }
                4 -> {
                    // total is required: a null result throws here, and an absent key throws after
                    // the loop.
                    total = intAdapter.fromJson(reader)
                    if (total == null) {
                        throw JsonDataException("Non-null value 'total' was null at ${reader.path}")
                    }
                }
                5 -> {
                    // Unlike in ReverieItemJsonAdapter, created and updated are required here and
                    // go through the non-null string adapter.
                    created = stringAdapter.fromJson(reader)
                    if (created == null) {
                        throw JsonDataException("Non-null value 'created' was null at ${reader.path}")
                    }
                }
                6 -> {
                    updated = stringAdapter.fromJson(reader)
                    if (updated == null) {
                        throw JsonDataException("Non-null value 'updated' was null at ${reader.path}")
                    }
                }
                7 -> {
                    // No null check: special_instructions is the one field allowed to be null or
                    // missing.
                    specialInstructions = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    // Which values are accepted for fulfillment_type is up to the adapter Moshi
                    // returns for FulfillmentOptionType; this branch only rejects a null result.
                    fulfillmentType = fulfillmentOptionTypeAdapter.fromJson(reader)
                    if (fulfillmentType == null) {
                        throw JsonDataException("Non-null value 'fulfillmentType' was null at ${reader.path}")
                    }
                }
                9 -> {
                    orderType = reverieOrderTypeAdapter.fromJson(reader)
                    if (orderType == null) {
                        throw JsonDataException("Non-null value 'orderType' was null at ${reader.path}")
                    }
                }
                10 -> {
                    idempotencyKey = stringAdapter.fromJson(reader)
                    if (idempotencyKey == null) {
                        throw JsonDataException("Non-null value 'idempotencyKey' was null at ${reader.path}")
                    }
                }
            }
        }
        reader.endObject()
        // These checks run only after endObject because keys can arrive in any order; the first
        // missing field in this sequence is reported, so an object lacking both items and total
        // reports items.
        if (id == null) {
            throw JsonDataException("Required property 'id' missing at ${reader.path}")
        }
        if (items == null) {
            throw JsonDataException("Required property 'items' missing at ${reader.path}")
        }
        if (patientAccountId == null) {
            throw JsonDataException("Required property 'patientAccountId' missing at ${reader.path}")
        }
        if (state == null) {
            throw JsonDataException("Required property 'state' missing at ${reader.path}")
        }
        if (total == null) {
            throw JsonDataException("Required property 'total' missing at ${reader.path}")
        }
        if (created == null) {
            throw JsonDataException("Required property 'created' missing at ${reader.path}")
        }
        if (updated == null) {
            throw JsonDataException("Required property 'updated' missing at ${reader.path}")
        }
        if (fulfillmentType == null) {
            throw JsonDataException("Required property 'fulfillmentType' missing at ${reader.path}")
        }
        if (orderType == null) {
            throw JsonDataException("Required property 'orderType' missing at ${reader.path}")
        }
        if (idempotencyKey == null) {
            throw JsonDataException("Required property 'idempotencyKey' missing at ${reader.path}")
        }
        // Named arguments tie each local to its parameter, so this call does not depend on
        // constructor parameter order; by now every local except specialInstructions is smart-cast
        // to non-null.
        return ReverieOrder(
            id = id,
            items = items,
            patientAccountId = patientAccountId,
            state = state,
            total = total,
            created = created,
            updated = updated,
            specialInstructions = specialInstructions,
            fulfillmentType = fulfillmentType,
            orderType = orderType,
            idempotencyKey = idempotencyKey
        )
    }

    override fun toJson(writer: JsonWriter, value: ReverieOrder?) {
        // Writing a null order is refused; callers that need a JSON null must use the nullSafe()
        // wrapper named in the message.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options; special_instructions is the only value
        // that may be null, and whether a null is emitted with its name follows the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("items")
        // Each item is written by the ReverieItem adapter, so the order's JSON nests every item's
        // full key set.
        listOfReverieItemAdapter.toJson(writer, value.items)
        writer.name("patient_account_id")
        stringAdapter.toJson(writer, value.patientAccountId)
        writer.name("state")
        reverieOrderSateAdapter.toJson(writer, value.state)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.name("created")
        stringAdapter.toJson(writer, value.created)
        writer.name("updated")
        stringAdapter.toJson(writer, value.updated)
        writer.name("special_instructions")
        nullableStringAdapter.toJson(writer, value.specialInstructions)
        writer.name("fulfillment_type")
        fulfillmentOptionTypeAdapter.toJson(writer, value.fulfillmentType)
        writer.name("order_type")
        reverieOrderTypeAdapter.toJson(writer, value.orderType)
        writer.name("idempotency_key")
        stringAdapter.toJson(writer, value.idempotencyKey)
        writer.endObject()
    }
}
