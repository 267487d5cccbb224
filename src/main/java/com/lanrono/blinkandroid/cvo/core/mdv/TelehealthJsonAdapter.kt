/*
 * Reads and writes Telehealth as a JSON object with four snake_case keys, with one adapter per
 * property type and one boolean adapter shared by both flags. While reading, a bit mask records
 * which keys were present. When all four were seen, the ordinary constructor is called. Otherwise
 * a constructor found by reflection and cached in a volatile field lets Kotlin fill in the
 * declared default for each absent property.
 */
package com.lanrono.blinkandroid.cvo.core.mdv

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TelehealthJsonAdapter(moshi: Moshi) : JsonAdapter<Telehealth>() {
    private val options: JsonReader.Options = JsonReader.Options.of("eligible_quantities",
            "condition", "is_med_id_subs_eligible", "is_med_id_telemed_eligible")

    /**
     * Elements are requested as boxed Float, which is how a List<Float> holds them at run time.
     */
    private val nullableListOfFloatAdapter: JsonAdapter<List<Float>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Float::class.javaObjectType), emptySet(),
                    "eligibleQuantities")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "condition")
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isMedIdSubsEligible")

    /**
     * Filled on the first read that lacks a key. Two threads may both do the lookup, but both find
     * the same constructor, so whichever is stored works.
     */
    @Volatile
    private var constructorRef: Constructor<Telehealth>? = null

    override fun fromJson(reader: JsonReader): Telehealth {
        // All bits start set, and each key seen clears its own bit: bit 0 for eligible_quantities
        // up to bit 3 for is_med_id_telemed_eligible.
        var mask0 = -1
        var eligibleQuantities: List<Float>? = null
        var condition: String? = null
        var isMedIdSubsEligible = false
        var isMedIdTelemedEligible = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is accepted and still counts as present, so the bit is
                    // cleared.
                    eligibleQuantities = nullableListOfFloatAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    condition = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    isMedIdSubsEligible =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMedIdSubsEligible",
                                    "is_med_id_subs_eligible", reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    isMedIdTelemedEligible =
                            booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMedIdTelemedEligible",
                                    "is_med_id_telemed_eligible", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The target has bits 0 to 3 clear and all higher bits set. Example: input holding only
        // "condition" leaves mask0 at -3 (bits 0, 2 and 3 set), so the else branch runs.
        return if (mask0 == (1 shl 0).inv() and (1 shl 1).inv() and (1 shl 2).inv() and (1 shl 3).inv()) {
            Telehealth(
                    eligibleQuantities = eligibleQuantities,
                    condition = condition,
                    isMedIdSubsEligible = isMedIdSubsEligible,
                    isMedIdTelemedEligible = isMedIdTelemedEligible
            )
        } else {
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // Arguments are the four properties, then the mask, then a marker placeholder. A
                // set bit makes the constructor use the property's default and ignore the value
                // passed, so unread locals holding their initial values do no harm.
                localConstructor = Telehealth::class.java.getDeclaredConstructor(
                        List::class.java,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }
            localConstructor!!.newInstance(
                    eligibleQuantities,
                    condition,
                    isMedIdSubsEligible,
                    isMedIdTelemedEligible,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Telehealth?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eligible_quantities")
        nullableListOfFloatAdapter.toJson(writer, value.eligibleQuantities)
        writer.name("condition")
        nullableStringAdapter.toJson(writer, value.condition)
        writer.name("is_med_id_subs_eligible")
        booleanAdapter.toJson(writer, value.isMedIdSubsEligible)
        writer.name("is_med_id_telemed_eligible")
        booleanAdapter.toJson(writer, value.isMedIdTelemedEligible)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Telehealth").append(')')
    }
}
