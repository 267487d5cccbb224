/*
 * Converts OtherMedication to and from JSON with Moshi. Both constructor parameters have defaults,
 * so fromJson keeps a bit mask of which keys it actually read. When both were read it calls the
 * normal constructor. Otherwise it calls Kotlin's synthetic default-arguments constructor through
 * reflection and passes the mask, so unread properties take their defaults. toJson writes both
 * keys in a fixed order.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class OtherMedicationJsonAdapter(moshi: Moshi) : JsonAdapter<OtherMedication>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("med_name_id", "description")
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    @Volatile
    private var constructorRef: Constructor<OtherMedication>? = null

    override fun fromJson(reader: JsonReader): OtherMedication {
        reader.beginObject()
        var id: Int? = null
        var description: String? = null
        // One bit per property, cleared when the property was read; -4 means both were present.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        if (mask0 == -4) {
            return OtherMedication(id, description)
        }
        // In the synthetic constructor a set mask bit means use the default. For example, reading
        // only med_name_id gives -1 and not 1, which is -2, so bit 1 stays set and description
        // takes its default null.
        val localConstructor: Constructor<OtherMedication> = constructorRef
                ?: OtherMedication::class.java.getDeclaredConstructor(
                        Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java
                ).also { constructorRef = it }
        // The trailing null fills the DefaultConstructorMarker parameter, which only serves to
        // keep the synthetic constructor's signature distinct.
        return localConstructor.newInstance(id, description, mask0, null)
    }

    override fun toJson(writer: JsonWriter, medication: OtherMedication?) {
        if (medication == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("med_name_id")
        nullableIntAdapter.toJson(writer, medication.id)
        writer.name("description")
        nullableStringAdapter.toJson(writer, medication.description)
        writer.endObject()
    }

    /**
     * Capacity 37 is 21 prefix characters plus 15 for the class name plus 1 for the parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("OtherMedication").append(')')
    }
}
