/*
 * Reads and writes InviteStatsResponse through Moshi. fromJson sends the five count keys to a
 * boxed-Int adapter and the four amount keys to a String adapter, clearing one mask bit for each
 * key it sees. The mask chooses between two constructors. The primary one is used when all nine
 * keys arrived. Otherwise the reflectively found default-argument constructor, cached in
 * constructorRef, fills missing counts with 0 and missing amounts with null. toJson writes the
 * nine keys in the order of the options table.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

@Suppress("RemoveExplicitTypeArguments")
class InviteStatsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InviteStatsResponse>() {
    /**
     * Index n in this list pairs with branch n and mask bit 1 shl n below;
     * sender_incentive_coupons_available is index 8 and clears 0x100.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("new_user_created",
        "new_user_emailed", "new_user_created_but_not_filled", "new_user_estimated_savings",
        "new_user_filled", "sender_incentive_amount_available", "sender_incentive_amount_earned",
        "sender_incentive_amount_pending", "sender_incentive_coupons_available")

    /**
     * javaObjectType requests the boxed Integer adapter, so a JSON null reads as null instead of
     * failing as it would for a primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "newUserCreated")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "newUserEstimatedSavings")

    @Volatile
    private var constructorRef: Constructor<InviteStatsResponse>? = null

    override fun fromJson(reader: JsonReader): InviteStatsResponse {
        // This local is named newUserEmailed but feeds the property newUserEmail. Every local
        // starts null and is replaced either by a value that was read or by the constructor
        // default.
        var newUserCreated: Int? = null
        var newUserEmailed: Int? = null
        var newUserCreatedButNotFilled: Int? = null
        var newUserEstimatedSavings: String? = null
        var newUserFilled: Int? = null
        var senderIncentiveAmountAvailable: String? = null
        var senderIncentiveAmountEarned: String? = null
        var senderIncentiveAmountPending: String? = null
        var senderIncentiveCouponsAvailable: Int? = null
        // A set bit marks a property missing from the JSON, so its default value is used
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys come back as -1 and are skipped; a repeated key overwrites the earlier
            // read.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null clears the bit as well, so new_user_created: null yields
                    // null, not the default 0.
                    newUserCreated = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    newUserEmailed = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    newUserCreatedButNotFilled = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    newUserEstimatedSavings = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    newUserFilled = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    senderIncentiveAmountAvailable = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    senderIncentiveAmountEarned = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    senderIncentiveAmountPending = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    senderIncentiveCouponsAvailable = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -512 has the nine low bits clear and the rest still set from -1. Example:
        // {"new_user_created": 3} leaves mask at -2, so the else branch runs and the other eight
        // properties take 0 or null from their defaults.
        if (mask == 0b111111111.inv().toInt()) {
            return InviteStatsResponse(
                newUserCreated = newUserCreated,
                newUserEmail = newUserEmailed,
                newUserCreatedButNotFilled = newUserCreatedButNotFilled,
                newUserEstimatedSavings = newUserEstimatedSavings,
                newUserFilled = newUserFilled,
                senderIncentiveAmountAvailable = senderIncentiveAmountAvailable,
                senderIncentiveAmountEarned = senderIncentiveAmountEarned,
                senderIncentiveAmountPending = senderIncentiveAmountPending,
                senderIncentiveCouponsAvailable = senderIncentiveCouponsAvailable
            )
        } else {
            // The Int? parameters appear as boxed Integer in the JVM signature, while the trailing
            // mask is a primitive int. If either kind does not match, getDeclaredConstructor
            // throws NoSuchMethodException.
            val constructor: Constructor<InviteStatsResponse> = constructorRef ?: InviteStatsResponse::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also {
                constructorRef = it
            }

            // Arguments follow the property order of InviteStatsResponse, followed by the mask and
            // a null marker.
            return constructor.newInstance(newUserCreated, newUserEmailed, newUserCreatedButNotFilled,
                newUserEstimatedSavings, newUserFilled, senderIncentiveAmountAvailable,
                senderIncentiveAmountEarned, senderIncentiveAmountPending,
                senderIncentiveCouponsAvailable, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: InviteStatsResponse?) {
        // Null values are refused here; callers must wrap the adapter with nullSafe() to write
        // them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written even when its value is null, so a count that took the default 0 is
        // written back as 0.
        writer.beginObject()
        writer.name("new_user_created")
        nullableIntAdapter.toJson(writer, value.newUserCreated)
        writer.name("new_user_emailed")
        nullableIntAdapter.toJson(writer, value.newUserEmail)
        writer.name("new_user_created_but_not_filled")
        nullableIntAdapter.toJson(writer, value.newUserCreatedButNotFilled)
        writer.name("new_user_estimated_savings")
        nullableStringAdapter.toJson(writer, value.newUserEstimatedSavings)
        writer.name("new_user_filled")
        nullableIntAdapter.toJson(writer, value.newUserFilled)
        writer.name("sender_incentive_amount_available")
        nullableStringAdapter.toJson(writer, value.senderIncentiveAmountAvailable)
        writer.name("sender_incentive_amount_earned")
        nullableStringAdapter.toJson(writer, value.senderIncentiveAmountEarned)
        writer.name("sender_incentive_amount_pending")
        nullableStringAdapter.toJson(writer, value.senderIncentiveAmountPending)
        writer.name("sender_incentive_coupons_available")
        nullableIntAdapter.toJson(writer, value.senderIncentiveCouponsAvailable)
        writer.endObject()
    }

    override fun toString(): String {
        // 41 = 21 for the prefix + 19 for InviteStatsResponse + 1 for ')'.
        return buildString(41) {
            append("GeneratedJsonAdapter(")
            append("InviteStatsResponse")
            append(')')
        }
    }
}
