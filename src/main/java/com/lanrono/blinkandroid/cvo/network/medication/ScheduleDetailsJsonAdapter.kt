/*
 * Maps ScheduleDetails to and from a JSON object whose six values are all strings, so one String
 * adapter handles every property. fromJson clears one mask bit per recognised key. It then calls
 * the ordinary constructor if all six appeared, or otherwise the cached, reflected
 * default-argument constructor with that mask. toJson writes the six keys in the options order.
 * The options list, the branch indices and the bit values must stay in step.
 */
package com.lanrono.blinkandroid.cvo.network.medication

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ScheduleDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<ScheduleDetails>() {
    /**
     * Position in this list is the index selectName returns: type is 0 and days_supply is 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "patient_id",
        "med_name_id",
        "national_drug_code",
        "quantity",
        "days_supply",
    )

    /**
     * This adapter is shared by all six properties; the name passed when obtaining it does not
     * restrict where it is used.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(),
            "type")

    /**
     * Filled in on the first partial object and reused afterwards; Volatile publishes the stored
     * reference to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<ScheduleDetails>? = null

    override fun fromJson(reader: JsonReader): ScheduleDetails {
        reader.beginObject()
        // Each cleared bit marks a property present in the JSON; the others take the constructor defaults.
        var mask = -1
        var type: String? = null
        var patientId: String? = null
        var medNameId: String? = null
        var nationalDrugCode: String? = null
        var quantity: String? = null
        var daysSupply: String? = null
        // An explicit JSON null clears its bit like any other value, so that property ends up null
        // whichever constructor path is taken.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    patientId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    medNameId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    nationalDrugCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    quantity = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    daysSupply = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with bits 0 to 5 cleared. Example: JSON holding only type leaves mask at -2,
        // so the reflective constructor sees bits 1 through 5 set and gives patientId through
        // daysSupply their defaults.
        if (mask == -64) {
            return ScheduleDetails(type, patientId, medNameId, nationalDrugCode, quantity, daysSupply)
        }
        val localConstructor: Constructor<ScheduleDetails> = this.constructorRef
            ?: ScheduleDetails::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The final null fills the marker parameter, which only serves to tell the synthetic
        // constructor apart from the ordinary one.
        return localConstructor.newInstance(type, patientId, medNameId, nationalDrugCode, quantity, daysSupply, mask,
            null)
    }

    override fun toJson(writer: JsonWriter, value: ScheduleDetails?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the options order, so fromJson reads each key back into the same
        // property.
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.name("patient_id")
        nullableStringAdapter.toJson(writer, value.patientId)
        writer.name("med_name_id")
        nullableStringAdapter.toJson(writer, value.medNameId)
        writer.name("national_drug_code")
        nullableStringAdapter.toJson(writer, value.nationalDrugCode)
        writer.name("quantity")
        nullableStringAdapter.toJson(writer, value.quantity)
        writer.name("days_supply")
        nullableStringAdapter.toJson(writer, value.daysSupply)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"ScheduleDetails"})"
    }
}
