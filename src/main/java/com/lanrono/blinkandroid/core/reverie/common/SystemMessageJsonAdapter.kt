/*
 * Converts SystemMessage objects to and from JSON objects for Moshi. fromJson matches each key
 * against one prebuilt Options table, hands the value to a delegate adapter chosen by the key's
 * type, and skips unknown keys. Once the object is closed, it checks the four required fields and
 * builds the result. It calls the constructor directly, or uses SystemMessage's reflected and
 * cached defaults constructor when failed_to_secure_approved_funds was absent. toJson writes all
 * nine keys in a fixed order through the same delegates, which are created once from the given
 * Moshi.
 */
package com.lanrono.blinkandroid.core.reverie.common

import com.lanrono.blinkandroid.core.reverie.prescriptions.Header
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Maps SystemMessage to snake_case JSON keys; failedToSecureFunds is read and written under
 * failed_to_secure_approved_funds.
 */
class SystemMessageJsonAdapter(moshi: Moshi) : JsonAdapter<SystemMessage>() {

    /**
     * A key's position here sets the index selectName returns, and fromJson's when branches match
     * on those indexes, so a key added or moved here needs its branch renumbered; for example
     * med_name_id is index 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",

        "dismissible",
        "level",
        "header",
        "text",
        "ctas",
        "failed_to_secure_approved_funds",
        "initial_display_lines",
        "med_name_id"

    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "id"
    )

    /**
     * Serves both dismissible and failed_to_secure_approved_funds; the boxed Boolean type lets a
     * JSON null come back as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi
        .adapter(Boolean::class.javaObjectType, emptySet(), "dismissible")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "level")

    private val headerAdapter: JsonAdapter<Header> = moshi.adapter(
        Header::class.java, emptySet(),
        "header"
    )

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "text"
    )

    private val nullableListOfSystemMessageCtaAdapter: JsonAdapter<List<SystemMessageCta>?> = moshi
        .adapter(
            Types.newParameterizedType(
                List::class.java, SystemMessageCta::class.java
            ), emptySet(), "ctas"
        )

    /**
     * Boxed Int, unlike intAdapter, so initial_display_lines may be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "initialDisplayLines"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "medNameId"
    )

    @Volatile
    private var constructorRef: Constructor<SystemMessage>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(SystemMessage)"
    }

    override fun fromJson(reader: JsonReader): SystemMessage {
        reader.beginObject()
        // Bit 6 stays set until failed_to_secure_approved_funds is read: -1 has all 32 bits set,
        // and clearing bit 6 leaves -65, which equals (1 shl 6).inv().
        var mask0 = -1
        var id: String? = null
        var dismissible: Boolean? = null
        var level: Int? = null
        var header: Header? = null
        var text: List<String>? = null
        var ctas: List<SystemMessageCta>? = null
        var failedToSecureApprovedFunds: Boolean? = null
        var initialDisplayLines: Int? = null
        var medNameId: String? = null
        // Keys may arrive in any order; a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Required: a JSON null throws unexpectedNull at once, while an absent key is
                // caught after the loop by missingProperty.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id", reader
                )
                // Optional and not tracked in the mask, so null and absence both pass null to the
                // constructor.
                1 -> dismissible = nullableBooleanAdapter.fromJson(reader)
                2 -> level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "level",
                    "level", reader
                )
                3 -> header = headerAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "header",
                    "header", reader
                )
                4 -> text = listOfStringAdapter.fromJson(reader) ?: throw Util
                    .unexpectedNull("text", "text", reader)
                5 -> ctas = nullableListOfSystemMessageCtaAdapter.fromJson(
                    reader
                )
                6 -> {
                    // An explicit JSON null still counts as present: the bit is cleared and null
                    // is passed rather than the parameter's default.
                    failedToSecureApprovedFunds = nullableBooleanAdapter.fromJson(reader)
                    // Parameter 6 has a default value; clear its bit once it is read.
                    mask0 = mask0 and (1 shl 6).inv()
                }
                7 -> initialDisplayLines = nullableIntAdapter.fromJson(reader)
                8 -> medNameId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with the key present mask0 is -65 and the constructor is called directly; with
        // it absent mask0 stays -1 and the reflective path below runs.
        if (mask0 == (1 shl 6).inv()) {
            return SystemMessage(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                dismissible = dismissible,
                level = level ?: throw Util.missingProperty("level", "level", reader),
                header = header ?: throw Util.missingProperty("header", "header", reader),
                text = text ?: throw Util.missingProperty("text", "text", reader),
                ctas = ctas,
                failedToSecureFunds = failedToSecureApprovedFunds,
                initialDisplayLines = initialDisplayLines,
                medNameId = medNameId
            )
        }
        // A defaulted parameter was absent: use the synthetic defaults constructor.
        val localConstructor: Constructor<SystemMessage> = this.constructorRef
            ?: SystemMessage::class.java.getDeclaredConstructor(
                String::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Header::class.java,
                List::class.java,
                List::class.java,
                Boolean::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The getDeclaredConstructor types above must match SystemMessage's parameters in order,
        // plus the Int mask and the marker; mask0 has bit 6 set here, so the constructor
        // substitutes its default for failedToSecureFunds, and the final null fills the marker
        // slot.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            dismissible,
            level ?: throw Util.missingProperty("level", "level", reader),
            header ?: throw Util.missingProperty("header", "header", reader),
            text ?: throw Util.missingProperty("text", "text", reader),
            ctas,
            failedToSecureApprovedFunds,
            initialDisplayLines,
            medNameId,
            mask0,
            null
        )
    }

    /**
     * Throws on a null value; otherwise writes every key, leaving null fields to the writer's
     * serializeNulls setting, which either emits them or drops the key.
     */
    override fun toJson(writer: JsonWriter, value_: SystemMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("dismissible")
        nullableBooleanAdapter.toJson(writer, value_.dismissible)
        writer.name("level")
        intAdapter.toJson(writer, value_.level)
        writer.name("header")
        headerAdapter.toJson(writer, value_.header)
        writer.name("text")
        listOfStringAdapter.toJson(writer, value_.text)
        writer.name("ctas")
        nullableListOfSystemMessageCtaAdapter.toJson(writer, value_.ctas)
        writer.name("failed_to_secure_approved_funds")
        nullableBooleanAdapter.toJson(writer, value_.failedToSecureFunds)
        writer.name("initial_display_lines")
        nullableIntAdapter.toJson(writer, value_.initialDisplayLines)
        writer.name("med_name_id")
        nullableStringAdapter.toJson(writer, value_.medNameId)
        writer.endObject()
    }
}
