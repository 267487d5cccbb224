/*
 * Converts PharmacySearchResult to and from a JSON object with the keys lat, lng, results and
 * zip_code, using Moshi. fromJson reads each known key through a child adapter and tracks the
 * optional lat, lng and zipCode in a bit mask. It checks the required results list for null twice:
 * when it reads the value and again after the object ends. If every optional key was present it
 * calls the constructor directly; otherwise it uses the Kotlin default-arguments constructor,
 * which it finds by reflection and caches in constructorRef. toJson writes the four keys in the
 * same order.
 */
package com.lanrono.blinkandroid.cvo.core.pharmacy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

/**
 * [JsonAdapter] for [PharmacySearchResult].
 */
class PharmacySearchResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PharmacySearchResult>() {

    /**
     * The index order here matches the when branches and mask bits in fromJson: lat is 0, lng 1,
     * results 2 and zip_code 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng", "results", "zip_code")

    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "lat")
    /**
     * Built from the parameterized type List<NetworkPharmacy>, so Moshi reads each element with
     * its NetworkPharmacy adapter.
     */
    private val listOfNetworkPharmacyAdapter: JsonAdapter<List<NetworkPharmacy>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, NetworkPharmacy::class.java), emptySet(), "pharmacies")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "zipCode")

    /**
     * Looked up on the first object that lacks an optional key; concurrent first calls may each do
     * the lookup, which only repeats the reflection work.
     */
    @Volatile
    private var constructorRef: Constructor<PharmacySearchResult>? = null

    override fun fromJson(reader: JsonReader): PharmacySearchResult {
        var lat: BigDecimal? = null
        var lng: BigDecimal? = null
        var pharmacies: List<NetworkPharmacy>? = null
        var zipCode: String? = null
        // Reading lat, lng and zip_code clears bits 0, 1 and 3; bit 2 is never cleared because
        // pharmacies has no default and is checked separately.
        var mask: Int? = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    lat = nullableBigDecimalAdapter.fromJson(reader)
                    mask = mask!! and -0x2
                }
                1 -> {
                    lng = nullableBigDecimalAdapter.fromJson(reader)
                    mask = mask!! and -0x3
                }
                2 -> {
                    // An explicit JSON null for results fails here with unexpectedNull, which
                    // names both the property and the JSON key.
                    pharmacies = listOfNetworkPharmacyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pharmacies",
                        "results",
                        reader
                    )
                }
                3 -> {
                    zipCode = nullableStringAdapter.fromJson(reader)
                    mask = mask!! and -0x9
                }
            }
        }
        reader.endObject()
        // Only bits 0, 1 and 3 are clear in 0xFFFFFFF4, so this matches when all three optional
        // keys were read. Example: lat and results alone give -1 and ~1 = 0xFFFFFFFE, so the
        // branch below runs and lng and zipCode take their defaults. In either branch, a missing
        // results key throws missingProperty.
        if (mask == 0xFFFFFFF4.toInt()) {
            // All parameters present, signature matches, when we can call the parameterful constructor.
            return PharmacySearchResult(
                lat,
                lng,
                pharmacies
                    ?: throw Util.missingProperty("pharmacies", "results", reader),
                zipCode
            )
        } else {
            // There's an optional argument somewhere, fetch the default value
            // constructor and the synthetic mask constructor marker.
            // This should be cached when there is an optional parameter, so retrieve it from cache
            // after iterating through our reader.
            val defaultConstructor: Constructor<PharmacySearchResult> = constructorRef
                ?: PharmacySearchResult::class.java.getDeclaredConstructor(
                    BigDecimal::class.java, BigDecimal::class.java,
                    List::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }

            // The constructor only reads the bits of parameters that have defaults, so bit 2,
            // which stays set, is ignored; the final null fills the DefaultConstructorMarker slot.
            val result = defaultConstructor.newInstance(
                lat,
                lng,
                pharmacies
                    ?: throw Util.missingProperty("pharmacies", "results", reader),
                zipCode,
                mask,  /*DefaultConstructorMarker*/
                null
            )
            return result
        }
    }

    /**
     * Accepts non-null values only; callers that need to write null wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: PharmacySearchResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lat")
        nullableBigDecimalAdapter.toJson(writer, value_.lat)
        writer.name("lng")
        nullableBigDecimalAdapter.toJson(writer, value_.lng)
        writer.name("results")
        // pharmacies is non-null, so results is always written as a JSON array.
        listOfNetworkPharmacyAdapter.toJson(writer, value_.pharmacies)
        writer.name("zip_code")
        nullableStringAdapter.toJson(writer, value_.zipCode)
        writer.endObject()
    }

    /**
     * The capacity 42 is 21 for the prefix, 20 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("PharmacySearchResult").append(')')
    }
}
