/*
 * Converts between JSON objects and OrderMedication values for Moshi, using one String adapter for
 * all ten snake_case keys. fromJson records each key it finds by clearing a bit in a mask. It then
 * calls the primary constructor when all ten appeared, or the cached default-argument constructor
 * otherwise, so absent keys take the class's null defaults. toJson writes all ten keys in
 * declaration order.
 */
package com.lanrono.blinkandroid.cvo.network.order

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrderMedicationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OrderMedication>() {
    /**
     * Holds the default-argument constructor once fromJson first needs it; volatile so other
     * threads see the stored handle.
     */
    @Volatile
    private var constructorRef: Constructor<OrderMedication>? = null

    /**
     * Each name's index in this list is both the selectName result and the bit number cleared in
     * fromJson, so reordering names requires reordering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "alternate_name",
        "dosage_form",
        "med_id",
        "med_name_id",
        "name",
        "route",
        "strength",
        "strength_uom",
        "billing_unit",
        "type"
    )

    /**
     * Shared by all ten fields, since every one is a nullable String.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "alternateName")

    override fun fromJson(reader: JsonReader): OrderMedication {
        // Each bit still set marks a field that was absent from the JSON.
        var mask0 = -1
        // Locals start null; presence is tracked only through mask0.
        var alternateName: String? = null
        var dosageForm: String? = null
        var medId: String? = null
        var medNameId: String? = null
        var name: String? = null
        var route: String? = null
        var strength: String? = null
        var strengthUom: String? = null
        var billingUnit: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means a name outside options; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    // Since every default in OrderMedication is null, a JSON null and an absent
                    // key give the same field value; they differ only in the mask.
                    alternateName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    dosageForm = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    medId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    medNameId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    route = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    strength = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    strengthUom = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    billingUnit = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1024 is ~0x3FF: the low ten bits are all cleared, so every key was present.
        if (mask0 == -1024) {
            return OrderMedication(
                alternateName = alternateName,
                dosageForm = dosageForm,
                medId = medId,
                medNameId = medNameId,
                name = name,
                route = route,
                strength = strength,
                strengthUom = strengthUom,
                billingUnit = billingUnit,
                type = type
            )
        }
        // Some fields were absent: use the synthetic constructor so the class's defaults apply.
        val localConstructor: Constructor<OrderMedication> = this.constructorRef
            ?: OrderMedication::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask tells the default-argument constructor which parameters to replace with
        // defaults (a set bit means use the default), and the trailing null fills the marker
        // parameter. Example: JSON with only name and strength clears 0x10 and 0x40, leaving mask0
        // = -1 and not 0x50 = -81, so the other eight fields take their null defaults.
        return localConstructor.newInstance(
            alternateName,
            dosageForm,
            medId,
            medNameId,
            name,
            route,
            strength,
            strengthUom,
            billingUnit,
            type,
            mask0,
            null
        )
    }

    /**
     * A null value throws instead of producing JSON null; wrap the adapter with nullSafe for that.
     */
    override fun toJson(writer: JsonWriter, value: OrderMedication?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All ten keys are emitted; null fields are written or dropped according to the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("alternate_name")
        nullableStringAdapter.toJson(writer, value.alternateName)
        writer.name("dosage_form")
        nullableStringAdapter.toJson(writer, value.dosageForm)
        writer.name("med_id")
        nullableStringAdapter.toJson(writer, value.medId)
        writer.name("med_name_id")
        nullableStringAdapter.toJson(writer, value.medNameId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("route")
        nullableStringAdapter.toJson(writer, value.route)
        writer.name("strength")
        nullableStringAdapter.toJson(writer, value.strength)
        writer.name("strength_uom")
        nullableStringAdapter.toJson(writer, value.strengthUom)
        writer.name("billing_unit")
        nullableStringAdapter.toJson(writer, value.billingUnit)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * Label shown when the adapter is printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(OrderMedication)"
}
