/*
 * Converts an AllergenSearchResult to and from JSON; its one key, allergens, holds an array of
 * Allergen objects. fromJson clears mask bit 0 when that key appears. If the key was present it
 * calls the plain constructor; if not, it calls the cached default-arguments constructor through
 * reflection. toJson writes the list under allergens on every call.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AllergenSearchResultJsonAdapter(moshi: Moshi) : JsonAdapter<AllergenSearchResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("allergens")

    /**
     * The parameterized type List<Allergen> makes Moshi return a list adapter that decodes each
     * element with the Allergen adapter.
     */
    private val nullableListOfAllergenAdapter: JsonAdapter<List<Allergen>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java,
            Allergen::class.java), emptySet(),
            "results")

    @Volatile
    private var constructorRef: Constructor<AllergenSearchResult>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AllergenSearchResult)"

    override fun fromJson(reader: JsonReader): AllergenSearchResult {
        reader.beginObject()
        var results: List<Allergen>? = null
        // A set bit marks a parameter that was absent and keeps its default
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    results = nullableListOfAllergenAdapter.fromJson(reader)
                    // The bit is cleared even when the array is JSON null, so an explicit null is
                    // kept rather than replaced by the default.
                    mask = mask and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -1 with bit 0 cleared. An object without allergens keeps the mask at -1
        // and goes to the reflective branch.
        return if (mask == 0xfffffffe.toInt()) {
            AllergenSearchResult(
                    results = results
            )
        } else {
            // The raw List class is what the default-arguments constructor declares, because
            // generic element types are erased at run time.
            val localConstructor: Constructor<AllergenSearchResult> = this.constructorRef ?:
                    AllergenSearchResult::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            localConstructor.newInstance(
                    results,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AllergenSearchResult?) {
        // A null result cannot be written directly; wrap the adapter with nullSafe() for that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("allergens")
        nullableListOfAllergenAdapter.toJson(writer, value_.results)
        writer.endObject()
    }
}
