/*
 * Converts ReverieOrder to and from a JSON object with Moshi. fromJson walks the object name by
 * name and matches each name against a fixed options table. It decodes each value with a per-type
 * adapter that is resolved once, when this adapter is built. It then constructs the order,
 * rejecting any required key that was absent or explicitly null. toJson writes all fourteen keys
 * in the same order as that table. Delegate adapters are shared between fields of the same type,
 * so the five required String fields all go through one adapter.
 */
package com.lanrono.blinkandroid.core.reverie.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import app.pharmacy.FulfillmentOptionType
import app.order.OrderStatus as ReverieOrderState

class ReverieOrderJsonAdapter(moshi: Moshi) : JsonAdapter<ReverieOrder>() {
    /**
     * Each name's position in this list is the index that selectName returns and that the when
     * branches in fromJson switch on. Inserting or reordering a name means renumbering those
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "items",
        "patient_account_id",
        "state",
        "total",
        "created",
        "updated",
        "special_instructions",
        "stripe_charges",
        "fulfillment_selection",
        "fulfillment_type",
        "idempotency_key",
        "ar_disclaimer_copy",
        "pending_charge"
    )

    /**
     * Serves id, patient_account_id, created, updated and idempotency_key. The null checks live at
     * each call site, not in this adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * MutableList::class.java is java.util.List, so this asks Moshi for a plain List<ReverieItem>
     * adapter.
     */
    private val listOfReverieItemAdapter: JsonAdapter<List<ReverieItem>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                ReverieItem::class.java
            ),
            emptySet(),
            "items"
        )

    private val reverieOrderStateAdapter: JsonAdapter<ReverieOrderState> =
        moshi.adapter(
            ReverieOrderState::class.java,
            emptySet(),
            "state"
        )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

    /**
     * This is the same String lookup as stringAdapter, with only the Kotlin type differing. The
     * optional fields that use it keep a JSON null as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "specialInstructions")

    private val listOfStripeChargesAdapter: JsonAdapter<List<StripeCharges>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                StripeCharges::class.java
            ),
            emptySet(),
            "stripeCharges"
        )

    private val nullableFulfillmentSelectionAdapter: JsonAdapter<FulfillmentSelection?> =
        moshi.adapter(
            FulfillmentSelection::class.java,
            emptySet(),
            "fulfillmentSelection"
        )

    private val fulfillmentOptionTypeAdapter: JsonAdapter<FulfillmentOptionType> =
        moshi.adapter(
            FulfillmentOptionType::class.java,
            emptySet(),
            "fulfillmentType"
        )

    /**
     * javaObjectType requests the boxed Boolean, so a JSON null can come back as null instead of
     * failing.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "pendingCharge")

    override fun fromJson(reader: JsonReader): ReverieOrder {
        // Every local starts as null. After the loop, null means the key never appeared, or the
        // key was optional and its value was null.
        var id: String? = null
        var items: List<ReverieItem>? = null
        var patientAccountId: String? = null
        var state: ReverieOrderState? = null
        var total: Int? = null
        var created: String? = null
        var updated: String? = null
        var specialInstructions: String? = null
        var stripeCharges: List<StripeCharges>? = null
        var fulfillmentSelection: FulfillmentSelection? = null
        var fulfillmentType: FulfillmentOptionType? = null
        var idempotencyKey: String? = null
        var arDisclaimerCopy: String? = null
        var pendingCharge: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the options index of the current name, or -1 when it matches
            // none.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested arrays or objects, so
                    // the loop stays aligned on the next name.
                    reader.skipValue()
                }
                0 -> {
                    // A key that is present with a JSON null fails here through unexpectedNull,
                    // before the object is finished. Each branch only reassigns its local, so a
                    // repeated key overwrites the earlier value.
                    id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                }
                1 -> {
                    items = listOfReverieItemAdapter.fromJson(reader) ?: throw unexpectedNull("items", "items", reader)
                }
                2 -> {
                    patientAccountId =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "patientAccountId",
                            "patient_account_id",
                            reader
                        )
                }
                3 -> {
                    state = reverieOrderStateAdapter.fromJson(reader) ?: throw unexpectedNull("state", "state", reader)
                }
                4 -> {
                    total = intAdapter.fromJson(reader) ?: throw unexpectedNull("total", "total", reader)
                }
                5 -> {
                    // created and updated are kept as raw strings; no date parsing happens here.
                    created = stringAdapter.fromJson(reader) ?: throw unexpectedNull("created", "created", reader)
                }
                6 -> {
                    updated = stringAdapter.fromJson(reader) ?: throw unexpectedNull("updated", "updated", reader)
                }
                7 -> {
                    // Optional: a JSON null and a missing key both end as null.
                    specialInstructions = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    stripeCharges =
                        listOfStripeChargesAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "stripeCharges",
                            "stripe_charges",
                            reader
                        )
                }
                9 -> {
                    fulfillmentSelection = nullableFulfillmentSelectionAdapter.fromJson(reader)
                }
                10 -> {
                    // This field is required even though fulfillment_selection is optional, so an
                    // order can carry a type with no selection.
                    fulfillmentType =
                        fulfillmentOptionTypeAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "fulfillmentType",
                            "fulfillment_type",
                            reader
                        )
                }
                11 -> {
                    idempotencyKey =
                        stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "idempotencyKey",
                            "idempotency_key",
                            reader
                        )
                }
                12 -> {
                    arDisclaimerCopy = nullableStringAdapter.fromJson(reader)
                }
                13 -> {
                    // An absent or null pending_charge stays null, which isPendingCharge reads as
                    // false.
                    pendingCharge = nullableBooleanAdapter.fromJson(reader)
                }
            }
        }
        // The reader leaves the object here, so a missing required key is reported only after the
        // whole object has been consumed.
        reader.endObject()
        // Arguments are checked in the listed order, so the first absent required key throws
        // missingProperty. For example, {"id":"x"} fails on items. Extra unknown keys never fill a
        // required one.
        return ReverieOrder(
            id = id ?: throw missingProperty("id", "id", reader),
            items = items ?: throw missingProperty("items", "items", reader),
            patientAccountId =
            patientAccountId
                ?: throw missingProperty("patientAccountId", "patient_account_id", reader),
            state = state ?: throw missingProperty("state", "state", reader),
            total = total ?: throw missingProperty("total", "total", reader),
            created = created ?: throw missingProperty("created", "created", reader),
            updated = updated ?: throw missingProperty("updated", "updated", reader),
            specialInstructions = specialInstructions,
            stripeCharges =
            stripeCharges
                ?: throw missingProperty("stripeCharges", "stripe_charges", reader),
            fulfillmentSelection = fulfillmentSelection,
            fulfillmentType =
            fulfillmentType
                ?: throw missingProperty(
                    "fulfillmentType",
                    "fulfillment_type",
                    reader
                ),
            idempotencyKey =
            idempotencyKey
                ?: throw missingProperty(
                    "idempotencyKey",
                    "idempotency_key",
                    reader
                ),
            arDisclaimerCopy = arDisclaimerCopy,
            pendingCharge = pendingCharge
        )
    }

    /**
     * Writes every one of the fourteen keys each time, in options order, even when an optional
     * value is null.
     */
    override fun toJson(writer: JsonWriter, value: ReverieOrder?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("items")
        listOfReverieItemAdapter.toJson(writer, value.items)
        writer.name("patient_account_id")
        stringAdapter.toJson(writer, value.patientAccountId)
        writer.name("state")
        reverieOrderStateAdapter.toJson(writer, value.state)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.name("created")
        stringAdapter.toJson(writer, value.created)
        writer.name("updated")
        stringAdapter.toJson(writer, value.updated)
        writer.name("special_instructions")
        nullableStringAdapter.toJson(writer, value.specialInstructions)
        writer.name("stripe_charges")
        listOfStripeChargesAdapter.toJson(writer, value.stripeCharges)
        writer.name("fulfillment_selection")
        nullableFulfillmentSelectionAdapter.toJson(
            writer,
            value.fulfillmentSelection
        )
        writer.name("fulfillment_type")
        fulfillmentOptionTypeAdapter.toJson(writer, value.fulfillmentType)
        writer.name("idempotency_key")
        stringAdapter.toJson(writer, value.idempotencyKey)
        writer.name("ar_disclaimer_copy")
        nullableStringAdapter.toJson(writer, value.arDisclaimerCopy)
        writer.name("pending_charge")
        // Reads the current var, so a value changed after parsing is what gets written.
        nullableBooleanAdapter.toJson(writer, value.pendingCharge)
        writer.endObject()
    }

    /**
     * Capacity 34 exactly fits "GeneratedJsonAdapter(" (21 characters), "ReverieOrder" (12) and
     * ")" (1).
     */
    override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(").append("ReverieOrder").append(')') }
}
