/*
 * Converts DrugDosage to and from a JSON object with seven snake_case keys, using per-type Moshi
 * adapters resolved once at construction. fromJson reads each known key into a nullable local and
 * uses a bit mask to record whether is_custom_quantity_allowed was seen. After the object closes
 * it checks the required fields, then builds the instance either directly or through a cached
 * reflective constructor that applies Kotlin defaults. toJson writes all seven names in a fixed
 * order.
 */
package com.lanrono.blinkandroid.cvo.core.mdv

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DrugDosageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DrugDosage>() {
    /**
     * selectName returns the position in this list, and the when branches in fromJson match on it,
     * so inserting or reordering a key shifts every branch after it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "display_dosage",
        "is_custom_quantity_allowed",
        "med_id",
        "quantities",
        "selected_quantity_index",
        "dea_schedule",
        "telehealth")
    /**
     * stringAdapter serves both display_dosage and med_id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "displayDosage")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isCustomQuantityAllowed")
    private val listOfDrugQuantityAdapter: JsonAdapter<List<DrugQuantity>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DrugQuantity::class.java),
        emptySet(), "quantities")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
        emptySet(), "selectedQuantityIndex")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "deaSchedule")
    private val telehealthAdapter: JsonAdapter<Telehealth> =
        moshi.adapter(Telehealth::class.java, emptySet(), "telehealth")

    @Volatile
    private var constructorRef: Constructor<DrugDosage>? = null

    override fun fromJson(reader: JsonReader): DrugDosage {
        var displayDosage: String? = null
        // The initial false only fills the primitive slot: when the key is absent the mask bit
        // stays set, so the defaults constructor applies DrugDosage's own default instead of this
        // value.
        var isCustomQuantityAllowed: Boolean? = false
        var medId: String? = null
        var quantities: List<DrugQuantity>? = null
        var selectedQuantityIndex: Int? = null
        var deaSchedule: Int? = null
        var telehealth: Telehealth? = null
        // All bits set means no defaultable parameter has been read yet; a branch that reads such
        // a key clears that parameter's bit.
        var mask1 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means a name not in options, and both the name and its value are skipped, so
            // unknown keys never fail the parse; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    displayDosage = stringAdapter.fromJson(reader)
                    // A required key given as JSON null fails here with unexpectedNull, whereas a
                    // key that never appears fails after endObject with missingProperty.
                    if (displayDosage == null) {
                        throw Util.unexpectedNull("displayDosage", "display_dosage", reader)
                    }
                }
                1 -> {
                    isCustomQuantityAllowed = booleanAdapter.fromJson(reader)
                    if (isCustomQuantityAllowed == null) {
                        throw Util.unexpectedNull("isCustomQuantityAllowed",
                                "is_custom_quantity_allowed", reader)
                    }
                    // Clears bit 1, the second constructor parameter: -1 and 0xFFFFFFFD gives
                    // 0xFFFFFFFD (-3), the value checked after endObject.
                    mask1 = mask1 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    medId = stringAdapter.fromJson(reader)
                    if (medId == null) {
                        throw Util.unexpectedNull("medId", "med_id", reader)
                    }
                }
                3 -> {
                    quantities = listOfDrugQuantityAdapter.fromJson(reader)
                    if (quantities == null) {
                        throw Util.unexpectedNull("quantities", "quantities", reader)
                    }
                }
                4 -> {
                    selectedQuantityIndex = intAdapter.fromJson(reader)
                    if (selectedQuantityIndex == null) {
                        throw Util.unexpectedNull("selectedQuantityIndex",
                                "selected_quantity_index", reader)
                    }
                }
                // dea_schedule is the only field that may be null, and it stays null when the key
                // is absent.
                5 -> deaSchedule = nullableIntAdapter.fromJson(reader)
                6 -> {
                    telehealth = telehealthAdapter.fromJson(reader)
                    if (telehealth == null) {
                        throw Util.unexpectedNull("telehealth", "telehealth", reader)
                    }
                }
            }
        }
        reader.endObject()
        // The mask equals 0xFFFFFFFD only when is_custom_quantity_allowed was read, so no default
        // is needed and the plain constructor runs; otherwise the mask is still -1 and goes to the
        // defaults constructor.
        if (mask1 == 0xFFFFFFFD.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return DrugDosage(
                displayDosage ?: throw Util.missingProperty("displayDosage", "display_dosage",
                        reader),
                isCustomQuantityAllowed!!,
                medId ?: throw Util.missingProperty("medId", "med_id", reader),
                quantities ?: throw Util.missingProperty("quantities", "quantities", reader),
                selectedQuantityIndex ?: throw Util.missingProperty("selectedQuantityIndex",
                        "selected_quantity_index", reader),
                deaSchedule,
                telehealth ?: throw Util.missingProperty("telehealth", "telehealth", reader)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<DrugDosage> = this.constructorRef ?:
                    DrugDosage::class.java.getDeclaredConstructor(String::class.java,
                    Boolean::class.javaPrimitiveType, String::class.java, List::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaObjectType, Telehealth::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        // Storing it means only the first parse that lacks
                        // is_custom_quantity_allowed pays for getDeclaredConstructor, whose
                        // parameter types must match the primary constructor plus the mask and
                        // marker.
                        this.constructorRef = it
                    }
            // The set bits in mask1 make the constructor use defaults for those parameters, and
            // the trailing null fills the marker slot; missing required fields still throw
            // missingProperty before the call.
            return localConstructor.newInstance(
                displayDosage ?: throw Util.missingProperty("displayDosage", "display_dosage",
                        reader),
                isCustomQuantityAllowed,
                medId ?: throw Util.missingProperty("medId", "med_id", reader),
                quantities ?: throw Util.missingProperty("quantities", "quantities", reader),
                selectedQuantityIndex ?: throw Util.missingProperty("selectedQuantityIndex",
                        "selected_quantity_index", reader),
                deaSchedule,
                telehealth ?: throw Util.missingProperty("telehealth", "telehealth", reader),
                mask1,
                null
            )
        }
    }

    /**
     * A null value is rejected rather than written as JSON null, so nullable values need
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: DrugDosage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("display_dosage")
        stringAdapter.toJson(writer, value_.displayDosage)
        writer.name("is_custom_quantity_allowed")
        booleanAdapter.toJson(writer, value_.isCustomQuantityAllowed)
        writer.name("med_id")
        stringAdapter.toJson(writer, value_.medId)
        writer.name("quantities")
        listOfDrugQuantityAdapter.toJson(writer, value_.quantities)
        writer.name("selected_quantity_index")
        intAdapter.toJson(writer, value_.selectedQuantityIndex)
        writer.name("dea_schedule")
        nullableIntAdapter.toJson(writer, value_.deaSchedule)
        writer.name("telehealth")
        telehealthAdapter.toJson(writer, value_.telehealth)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("DrugDosage").append(')')
    }
}
