/*
 * Converts CommonSettingsResponse to and from a JSON object of seven keys, using three adapters
 * fetched once from Moshi when the adapter is built: a nullable Boolean, a primitive Boolean and a
 * nullable String shared by the five text fields. fromJson collects each recognised value into a
 * local and skips unknown keys, then builds the response once the object closes, so key order in
 * the input does not matter. enable_live_person_chat is the one required key: an explicit null or
 * an absent key both end in an exception from Util. toJson writes the seven keys in the same order
 * as options.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommonSettingsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CommonSettingsResponse>() {
    /**
     * The order here fixes the indexes matched in fromJson, from 0 for allow_account_deactivation
     * through 6 for customer_service_hours.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("allow_account_deactivation",
        "enable_live_person_chat", "first_purchase_discount_message",
        "magic_first_purchase_discount_message", "share_message_short", "share_message_long",
        "customer_service_hours")
    /**
     * javaObjectType asks for the boxed Boolean, so a JSON null can be stored in the nullable
     * property.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "allowAccountDeactivation")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "enableEvdeDexChat")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "firstPurchaseDiscountMessage")

    override fun fromJson(reader: JsonReader): CommonSettingsResponse {
        var _reader = reader
        _reader.beginObject()

            var allowAccountDeactivation: Boolean? = null
            // Kept nullable even though the property is not, so a null after the loop means the
            // key never appeared.
            var enableEvdeDexChat: Boolean? = null
            var firstPurchaseDiscountMessage: String? = null
            var magicFirstPurchaseDiscountMessage: String? = null
            var shareMessageShort: String? = null
            var shareMessageLong: String? = null
            var customerServiceHours: String? = null

            while (_reader.hasNext()) {
                when (_reader.selectName(options)) {
                    0 -> {
                        allowAccountDeactivation = nullableBooleanAdapter.fromJson(_reader)
                    }
                    1 -> {
                        // An explicit JSON null for this key stops parsing here with
                        // unexpectedNull, before the rest of the object is read.
                        enableEvdeDexChat = booleanAdapter.fromJson(_reader)
                            ?: throw Util.unexpectedNull("enableEvdeDexChat",
                                "enable_live_person_chat", _reader)
                    }
                    2 -> {
                        // If a key repeats, the later value replaces the earlier one.
                        firstPurchaseDiscountMessage = nullableStringAdapter.fromJson(_reader)
                    }
                    3 -> {
                        magicFirstPurchaseDiscountMessage = nullableStringAdapter.fromJson(_reader)
                    }
                    4 -> {
                        shareMessageShort = nullableStringAdapter.fromJson(_reader)
                    }
                    5 -> {
                        shareMessageLong = nullableStringAdapter.fromJson(_reader)
                    }
                    6 -> {
                        customerServiceHours = nullableStringAdapter.fromJson(_reader)
                    }
                    -1 -> {
                        // Unrecognised keys are consumed whole, name and value, so extra fields in
                        // the input are ignored rather than rejected.
                        _reader.skipName()
                        _reader.skipValue()
                    }
                }
            }

        _reader.endObject()
        // A key that never appeared leaves enableEvdeDexChat null, which raises missingProperty
        // at construction.
        return CommonSettingsResponse(
            allowAccountDeactivation = allowAccountDeactivation,
            enableEvdeDexChat = enableEvdeDexChat ?:
            throw Util.missingProperty("enableEvdeDexChat", "enable_live_person_chat", _reader),
            firstPurchaseDiscountMessage = firstPurchaseDiscountMessage,
            magicFirstPurchaseDiscountMessage = magicFirstPurchaseDiscountMessage,
            shareMessageShort = shareMessageShort,
            shareMessageLong = shareMessageLong,
            customerServiceHours = customerServiceHours
        )
    }

    override fun toJson(writer: JsonWriter, value: CommonSettingsResponse?) {
        if (value == null) {
            // Only a nullSafe wrapper lets a null response reach the writer; called directly, this
            // adapter refuses it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

            writer.beginObject()
            writer.name("allow_account_deactivation")
            nullableBooleanAdapter.toJson(writer, value.allowAccountDeactivation)
            writer.name("enable_live_person_chat")
            // Written through the primitive adapter, matching the non-null property.
            booleanAdapter.toJson(writer, value.enableEvdeDexChat)
            writer.name("first_purchase_discount_message")
            nullableStringAdapter.toJson(writer, value.firstPurchaseDiscountMessage)
            writer.name("magic_first_purchase_discount_message")
            nullableStringAdapter.toJson(writer, value.magicFirstPurchaseDiscountMessage)
            writer.name("share_message_short")
            nullableStringAdapter.toJson(writer, value.shareMessageShort)
            writer.name("share_message_long")
            nullableStringAdapter.toJson(writer, value.shareMessageLong)
            writer.name("customer_service_hours")
            nullableStringAdapter.toJson(writer, value.customerServiceHours)
            writer.endObject()
    }

    override fun toString(): String {
        return buildString(44) {
            append("GeneratedJsonAdapter(").append("CommonSettingsResponse").append(')')
        }
    }
}
