/*
 * Converts between JSON objects with snake_case keys and BlinkCardResponse through Moshi's
 * streaming reader and writer. The key list in options fixes the index each name maps to, and the
 * numbered branches in fromJson rely on that order, so the two must change together. Reading
 * requires cardholder_id and treats the other eight keys as optional. For each optional key it
 * keeps a flag, so an absent key falls back to the constructor default while a key sent as null
 * stays null. Writing emits all nine keys in the same order.
 */
package com.lanrono.blinkandroid.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BlinkCardResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BlinkCardResponse>() {
    /**
     * A name's position here is the index selectName returns, so the branch numbers in fromJson
     * must follow this order; note that patient_help_number, at index 8, fills belriTroNumber.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "cardholder_id",
        "rx_bin",
        "rx_group",
        "rx_pcn",
        "status",
        "rx_amount_owed",
        "company",
        "pharmacy_help_number",
        "patient_help_number"
    )
    /**
     * Used only for cardholder_id, the one property whose value must not be null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "cardholderId")
    /**
     * Shared by all eight optional keys, for both reading and writing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "rxBin")

    override fun fromJson(reader: JsonReader): BlinkCardResponse {
        var cardholderId: String? = null
        var rxBin: String? = null
        var rxGroup: String? = null
        var rxPcn: String? = null
        var status: String? = null
        var rxAmountOwed: String? = null
        var company: String? = null
        var pharmacyHelpNumber: String? = null
        var belriTroNumber: String? = null

        // Each flag tells "key absent" apart from "key present with null"; only an absent key
        // takes the constructor default when the result is built.
        var rxBin_set = false
        var rxGroup_set = false
        var rxPCN_set = false
        var status_set = false
        var rxAmountOwed_set = false
        var company_set = false
        var pharmacyHelpNumber_set = false
        var belriTroNumber_set = false

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one, and its flag
            // simply stays true.
            when (reader.selectName(options)) {
                0 -> {
                    cardholderId = stringAdapter.fromJson(reader)
                    // This rejects an explicit JSON null for cardholder_id; the check after the
                    // loop catches a key that never appeared at all.
                    if (cardholderId == null) {
                        throw JsonDataException(
                            "Non-null value 'cardholderId' was null at ${reader.path}"
                        )
                    }
                }
                1 -> {
                    rxBin = nullableStringAdapter.fromJson(reader)
                    rxBin_set = true
                }
                2 -> {
                    rxGroup = nullableStringAdapter.fromJson(reader)
                    rxGroup_set = true
                }
                3 -> {
                    rxPcn = nullableStringAdapter.fromJson(reader)
                    rxPCN_set = true
                }
                4 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    status_set = true
                }
                5 -> {
                    rxAmountOwed = nullableStringAdapter.fromJson(reader)
                    rxAmountOwed_set = true
                }
                6 -> {
                    company = nullableStringAdapter.fromJson(reader)
                    company_set = true
                }
                7 -> {
                    pharmacyHelpNumber = nullableStringAdapter.fromJson(reader)
                    pharmacyHelpNumber_set = true
                }
                8 -> {
                    belriTroNumber = nullableStringAdapter.fromJson(reader)
                    belriTroNumber_set = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName returns -1 without consuming the unmatched name, so the name must
                    // be skipped before its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()


        // Required fields
        if (cardholderId == null) {
            // The message carries the reader path at the close of the object, not at a particular
            // key.
            throw JsonDataException("Required property 'cardholderId' missing at ${reader.path}")
        }

        // This object is built only so that its constructor defaults can be read for any keys the
        // JSON left out; it is never returned.
        val resultCard = BlinkCardResponse(
            cardholderId = cardholderId!!
        )

        // Example: {"cardholder_id":"A","status":null} sets status_set, so status is null, while
        // the absent rx_bin takes resultCard.rxBin.
        return BlinkCardResponse(
            cardholderId!!,
            rxBin = if (rxBin_set) rxBin else resultCard.rxBin,
            rxGroup = if (rxGroup_set) rxGroup else resultCard.rxGroup,
            rxPcn = if (rxPCN_set) rxPcn else resultCard.rxPcn,
            status = if (status_set) status else resultCard.status,
            rxAmountOwed = if (rxAmountOwed_set) rxAmountOwed else resultCard.rxAmountOwed,
            company = if (company_set) company else resultCard.company,
            pharmacistHelpNumber = if (pharmacyHelpNumber_set) pharmacyHelpNumber else resultCard.pharmacistHelpNumber,
            belriTroNumber = if (belriTroNumber_set) belriTroNumber else resultCard.belriTroNumber
        )
    }

    override fun toJson(writer: JsonWriter, value: BlinkCardResponse?) {
        if (value == null) {
            // Null input throws here, so callers that need null output must wrap this adapter with
            // nullSafe().
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null optional values are still handed to the writer under their key, and the writer's
        // own null handling decides what is emitted.
        writer.beginObject()
        writer.name("cardholder_id")
        stringAdapter.toJson(writer, value.cardholderId)
        writer.name("rx_bin")
        nullableStringAdapter.toJson(writer, value.rxBin)
        writer.name("rx_group")
        nullableStringAdapter.toJson(writer, value.rxGroup)
        writer.name("rx_pcn")
        nullableStringAdapter.toJson(writer, value.rxPcn)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.name("rx_amount_owed")
        nullableStringAdapter.toJson(writer, value.rxAmountOwed)
        writer.name("company")
        nullableStringAdapter.toJson(writer, value.company)
        writer.name("pharmacy_help_number")
        nullableStringAdapter.toJson(writer, value.pharmacistHelpNumber)
        writer.name("patient_help_number")
        nullableStringAdapter.toJson(writer, value.belriTroNumber)
        writer.endObject()
    }

    /**
     * A fixed label that shows up when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(${"BlinkCardResponse"})"
}
