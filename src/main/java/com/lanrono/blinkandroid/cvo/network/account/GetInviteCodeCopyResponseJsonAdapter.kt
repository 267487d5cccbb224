/*
 * Converts between JSON objects and GetInviteCodeCopyResponse with Moshi. fromJson matches keys
 * against the options table, hands each value to one of three nested adapters and clears a bit in
 * a mask for every key it sees. If all nine keys arrived, the primary constructor is called.
 * Otherwise a default-argument constructor is found by reflection, cached in constructorRef and
 * used from then on. toJson writes the same nine keys back in a fixed order.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

@Suppress("RemoveExplicitTypeArguments")
class GetInviteCodeCopyResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetInviteCodeCopyResponse>() {
    /**
     * The order of these names fixes the index selectName returns, so branch n in fromJson and
     * mask bit 1 shl n must move together with it; "twitter" is index 7 and clears 0x80.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "sender_incentive_amount",
        "new_user_incentive_amount", "segment", "facebook", "mailto", "sms", "twitter", "native_share")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "code"
    )
    private val nullableListOfSegmentEventResponseAdapter: JsonAdapter<List<SegmentEventResponse>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SegmentEventResponse::class.java),
            emptySet(), "segment")

    private val nullableShareTextResponseAdapter: JsonAdapter<ShareTextResponse?> =
        moshi.adapter(ShareTextResponse::class.java, emptySet(), "facebook")

    @Volatile
    private var constructorRef: Constructor<GetInviteCodeCopyResponse>? = null

    override fun fromJson(reader: JsonReader): GetInviteCodeCopyResponse {
        // A key that never appears leaves its local null, but that null is not used, because the
        // still-set mask bit makes the constructor apply the default.
        var code: String? = null
        var senderIncentiveAmount: String? = null
        var newUserIncentiveAmount: String? = null
        var segment: List<SegmentEventResponse>? = null
        var facebook: ShareTextResponse? = null
        var mailto: ShareTextResponse? = null
        var sms: ShareTextResponse? = null
        var twitter: ShareTextResponse? = null
        var nativeShare: ShareTextResponse? = null
        // A set bit marks a property missing from the JSON, so its default value is used
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order; a repeated key overwrites the earlier value and clears
            // the same bit again, so the last one wins.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null still clears the bit, so the property becomes null
                    // rather than its declared default.
                    code = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    senderIncentiveAmount = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    newUserIncentiveAmount = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    segment = nullableListOfSegmentEventResponseAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    facebook = nullableShareTextResponseAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    mailto = nullableShareTextResponseAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    sms = nullableShareTextResponseAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    twitter = nullableShareTextResponseAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    nativeShare = nullableShareTextResponseAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                -1 -> {
                    // selectName returns -1 for names outside options; skipping both the name and
                    // the value leaves the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0b111111111.inv() is -512: the nine low bits are cleared because every key was seen, and
        // the upper bits are still set from the starting -1.
        if (mask == 0b111111111.inv().toInt()) {
            return GetInviteCodeCopyResponse(
                code = code,
                senderIncentiveAmount = senderIncentiveAmount,
                newUserIncentiveAmount = newUserIncentiveAmount,
                segment = segment,
                facebook = facebook,
                mailto = mailto,
                sms = sms,
                twitter = twitter,
                nativeShare = nativeShare
            )
        } else {
            // Example: a body with only code and sms leaves mask at -1 and 0x1.inv() and
            // 0x40.inv(), which is -66, so this branch runs. The signature is the nine property
            // types plus the int mask and DefaultConstructorMarker of Kotlin's default-argument
            // constructor.
            val constructor: Constructor<GetInviteCodeCopyResponse> = constructorRef ?: GetInviteCodeCopyResponse::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                ShareTextResponse::class.java,
                ShareTextResponse::class.java,
                ShareTextResponse::class.java,
                ShareTextResponse::class.java,
                ShareTextResponse::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also {
                constructorRef = it
            }

            return constructor.newInstance(code, senderIncentiveAmount, newUserIncentiveAmount, segment,
                facebook, mailto, sms, twitter, nativeShare, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: GetInviteCodeCopyResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All nine keys are written on every call; whether the null ones reach the output depends
        // on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("sender_incentive_amount")
        nullableStringAdapter.toJson(writer, value.senderIncentiveAmount)
        writer.name("new_user_incentive_amount")
        nullableStringAdapter.toJson(writer, value.newUserIncentiveAmount)
        writer.name("segment")
        nullableListOfSegmentEventResponseAdapter.toJson(writer, value.segment)
        writer.name("facebook")
        nullableShareTextResponseAdapter.toJson(writer, value.facebook)
        writer.name("mailto")
        nullableShareTextResponseAdapter.toJson(writer, value.mailto)
        writer.name("sms")
        nullableShareTextResponseAdapter.toJson(writer, value.sms)
        writer.name("twitter")
        nullableShareTextResponseAdapter.toJson(writer, value.twitter)
        writer.name("native_share")
        nullableShareTextResponseAdapter.toJson(writer, value.nativeShare)
        writer.endObject()
    }

    override fun toString(): String {
        // 47 is the exact result length: a 21-character prefix, the 25-character type name and
        // ')'.
        return buildString(47) {
            append("GeneratedJsonAdapter(")
            append("GetInviteCodeCopyResponse")
            append(')')
        }
    }
}
