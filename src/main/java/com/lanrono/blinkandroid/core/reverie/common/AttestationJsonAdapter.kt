/*
 * Reads and writes Attestation objects as JSON for Moshi. fromJson gathers each known key into a
 * local and records in mask0 which of parameters 5 to 9 (hasAgreed through medNames) appeared. If
 * all five appeared it calls the Attestation constructor directly. Otherwise it calls Kotlin's
 * synthetic defaults constructor by reflection, so absent ones take their declared defaults. id,
 * content and manufacturer are required. toJson writes all ten keys in a fixed order.
 */
package com.lanrono.blinkandroid.core.reverie.common

import com.lanrono.blinkandroid.core.reverie.api.PatientAuthorizationFormResult
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AttestationJsonAdapter(
    moshi: Moshi,
): JsonAdapter<Attestation>() {
    /**
     * selectName returns an index into this list, so the key order here must match the numbered
     * when branches in fromJson; formResult and medNames are matched exactly as camelCase.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "content",
            "external_form_path", "manufacturer", "has_agreed", "required_for_purchase",
            "formResult", "ndc", "medNames")

    /**
     * One adapter serves id, content and manufacturer; the name argument only labels Moshi's
     * messages, and a JSON null still comes back as null, so each use site throws itself.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * javaObjectType gives the boxed Boolean type so null can be represented.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasAgreed")

    private val nullablePatientAuthorizationFormResultAdapter:
            JsonAdapter<PatientAuthorizationFormResult?> = moshi.adapter(PatientAuthorizationFormResult::class.java,
            emptySet(), "formResult")

    /**
     * Holds the reflective constructor after its first lookup; racing threads may each look it up,
     * but they store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Attestation>? = null

    override fun fromJson(reader: JsonReader): Attestation {
        var id: String? = null
        var title: String? = null
        var content: String? = null
        var externalFormPath: String? = null
        var manufacturer: String? = null
        var hasAgreed: Boolean? = null
        var requiredForPurchase: Boolean? = null
        var formResult: PatientAuthorizationFormResult? = null
        var ndc: String? = null
        var medNames: String? = null
        // Starts with every bit set; bits 5 to 9 are cleared as keys 5 to 9 arrive, and any bit
        // still set tells the defaults constructor to use that parameter's default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null for a required key fails here with unexpectedNull, while an absent
                // key fails only after endObject with missingProperty.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                        "content", reader)
                3 -> externalFormPath = nullableStringAdapter.fromJson(reader)
                4 -> manufacturer = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("manufacturer", "manufacturer", reader)
                // The bit is cleared even when the value is JSON null, so an explicit null is
                // passed on instead of the default.
                5 -> {
                    hasAgreed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    requiredForPurchase = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt() }
                7 -> {
                    formResult = nullablePatientAuthorizationFormResultAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt() }
                8 -> {
                    ndc = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt() }
                9 -> {
                    medNames = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt() }
            }
        }
        reader.endObject()
        // 0xfffffc1f is -1 with bits 5 to 9 cleared. Example: if only has_agreed and ndc arrive,
        // mask0 becomes 0xfffffedf, so this branch is skipped and bits 6, 7 and 9 request defaults
        // for requiredForPurchase, formResult and medNames.
        @Suppress("SENSELESS_COMPARISON")
        return if (mask0 == 0xfffffc1f.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            Attestation(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title,
                content = content ?: throw Util.missingProperty("content", "content", reader),
                externalFormPath = externalFormPath,
                manufacturer = manufacturer ?: throw Util.missingProperty("manufacturer",
                    "manufacturer", reader),
                hasAgreed = hasAgreed,
                requiredForPurchase = requiredForPurchase,
                formResult = formResult,
                ndc = ndc,
                medNames = medNames
            )
        } else {            // Reflectively invoke the synthetic defaults constructor
            // The parameter list mirrors Attestation's ten properties plus the int mask and the
            // marker type the synthetic constructor takes, so it must change whenever that
            // constructor does.
            val constructor: Constructor<Attestation> =
                this.constructorRef ?: Attestation::class.java.getDeclaredConstructor(
                        java.lang.String::class.java, String::class.java, java.lang.String::class.java,
                        String::class.java, java.lang.String::class.java, Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType, PatientAuthorizationFormResult::class.java,
                        java.lang.String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                    }
            // Twelve slots: ten properties, the mask, then a null marker.
            val arguments = arrayOfNulls<Any?>(12)
            arguments[0] = id ?: throw Util.missingProperty("id", "id", reader)
            arguments[1] = title
            arguments[2] = content ?: throw Util.missingProperty("content", "content", reader)
            arguments[3] = externalFormPath
            arguments[4] = manufacturer ?: throw Util.missingProperty("manufacturer",
                "manufacturer", reader)
            arguments[5] = hasAgreed
            arguments[6] = requiredForPurchase
            arguments[7] = formResult
            arguments[8] = ndc
            arguments[9] = medNames
            arguments[10] = mask0
            arguments[11] = null
            constructor.newInstance(*arguments)
        }
    }

    override fun toJson(writer: JsonWriter, value_: Attestation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("external_form_path")
        nullableStringAdapter.toJson(writer, value_.externalFormPath)
        writer.name("manufacturer")
        stringAdapter.toJson(writer, value_.manufacturer)
        // Null values go through the nullable adapters; whether such keys appear in the output
        // depends on the writer's serializeNulls setting.
        writer.name("has_agreed")
        nullableBooleanAdapter.toJson(writer, value_.hasAgreed)
        writer.name("required_for_purchase")
        nullableBooleanAdapter.toJson(writer, value_.requiredForPurchase)
        writer.name("formResult")
        nullablePatientAuthorizationFormResultAdapter.toJson(writer, value_.formResult)
        writer.name("ndc")
        nullableStringAdapter.toJson(writer, value_.ndc)
        writer.name("medNames")
        nullableStringAdapter.toJson(writer, value_.medNames)
        writer.endObject()
    }

    /**
     * 33 is exactly the length of GeneratedJsonAdapter(Attestation).
     */
    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Attestation").append(')') }
}
