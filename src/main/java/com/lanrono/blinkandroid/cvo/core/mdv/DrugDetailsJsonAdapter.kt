/*
 * Converts DrugDetails to and from snake_case JSON objects with Moshi's streaming reader and
 * writer. Reading matches each key against a fixed option table and hands the value to a per-type
 * adapter that was taken from the Moshi instance at construction. The results collect in local
 * variables. A bit mask records which of the five properties with constructor defaults were
 * present: if all were, the plain constructor is called, otherwise a reflected defaults
 * constructor receives the mask. Writing emits every property under its JSON name in one fixed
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

class DrugDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<DrugDetails>() {

    /**
     * Positions in this list are the indexes that selectName returns and that the when branches in
     * fromJson test, from 0 for med_name_id to 12 for pharma_partner_details; reordering or
     * inserting a key without renumbering the branches sends values to the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "med_name_id",
        "med_type",
        "formatted_alternate_name",
        "formatted_name",
        "forms",
        "selected_dosage_index",
        "selected_form_index",
        "selected_quantity_index",
        "slug",
        "selected_quantity_pinned",
        "is_telemed_eligible",
        "promotional_category",
        "pharma_partner_details"
    )

    /**
     * Shared by medNameId, formattedName and slug; the property name passed here labels this
     * lookup, not its only use.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "medNameId")

    /**
     * Used for medType, formattedAlternateName and promotionalCategory, so a JSON null yields null
     * instead of failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "medType")

    private val listOfDrugFormAdapter: JsonAdapter<List<DrugForm>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DrugForm::class.java
            ),
            emptySet(),
            "forms"
        )

    /**
     * Looked up with the primitive int class and shared by the three selected-index properties.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "selectedDosageIndex")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "pinned")

    /**
     * Looked up with the boxed Boolean type so that isTelemedEligible can hold null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isTelemedEligible")

    private val nullablePharmaPartnerDetailsAdapter: JsonAdapter<PharmaPartnerDetails?> =
        moshi.adapter(PharmaPartnerDetails::class.java, emptySet(), "pharmaPartnerDetails")

    @Volatile
    private var constructorRef: Constructor<DrugDetails>? = null

    /**
     * An explicit null on a required property throws through unexpectedNull while it is read; an
     * absent required key throws through missingProperty once the object is closed.
     */
    override fun fromJson(reader: JsonReader): DrugDetails {
        var medNameId: String? = null
        var medType: String? = null
        var formattedAlternateName: String? = null
        var formattedName: String? = null
        var forms: List<DrugForm>? = null
        var selectedDosageIndex: Int? = null
        var selectedFormIndex: Int? = null
        var selectedQuantityIndex: Int? = null
        var slug: String? = null
        // False only so there is a value to pass; when the key is absent, bit 9 stays set and the
        // DrugDetails default applies instead.
        var pinned = false
        var isTelemedEligible: Boolean? = null
        var promotionalCategory: String? = null
        var pharmaPartnerDetails: PharmaPartnerDetails? = null
        // With all bits set, every defaulted parameter takes its default; each defaulted key that
        // is present clears the bit at its parameter index: medType 1, pinned 9, isTelemedEligible
        // 10, promotionalCategory 11, pharmaPartnerDetails 12.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Consumes the unknown name and its whole value, including nested objects or
                    // arrays, so the loop resumes at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    medNameId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "medNameId",
                        "med_name_id", reader
                    )
                }
                1 -> {
                    medType = nullableStringAdapter.fromJson(reader)
                    // Cleared even when the value is null, so an explicit null overrides medType's
                    // default instead of falling back to it.
                    mask = mask and 2.inv()
                }
                // Changes no mask bit, so an absent key leaves formattedAlternateName null.
                2 -> formattedAlternateName = nullableStringAdapter.fromJson(reader)
                3 -> formattedName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "formattedName", "formatted_name", reader
                    )
                4 -> forms = listOfDrugFormAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("forms", "forms", reader)
                5 -> selectedDosageIndex = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "selectedDosageIndex", "selected_dosage_index", reader
                    )
                6 -> selectedFormIndex = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "selectedFormIndex", "selected_form_index", reader
                    )
                7 -> selectedQuantityIndex = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "selectedQuantityIndex", "selected_quantity_index", reader
                )
                8 -> slug = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("slug", "slug", reader)
                9 -> {
                    pinned = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "pinned", "selected_quantity_pinned", reader
                    )
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    isTelemedEligible = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    promotionalCategory = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    pharmaPartnerDetails = nullablePharmaPartnerDetailsAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }
            }
        }
        reader.endObject()
        // -7683 is -1 with bits 1, 9, 10, 11 and 12 cleared (2 + 512 + 1024 + 2048 + 4096 = 7682),
        // which means all five defaulted keys appeared and no default is needed. If only
        // promotional_category is missing, bit 11 stays set, mask becomes -5635 and the reflective
        // branch runs.
        return if (mask == -7683) {
            @Suppress("SENSELESS_COMPARISON")
            DrugDetails(
                medNameId = when {
                    medNameId != null -> medNameId
                    else -> throw Util.missingProperty("medNameId", "med_name_id", reader)
                },
                medType = medType,
                formattedAlternateName = formattedAlternateName,
                formattedName = when {
                    formattedName != null -> formattedName
                    else -> throw Util.missingProperty("formattedName", "formatted_name", reader)
                },
                forms = when {
                    forms != null -> forms
                    else -> throw Util.missingProperty("forms", "forms", reader)
                },
                selectedDosageIndex = when {
                    selectedDosageIndex != null -> selectedDosageIndex
                    else -> throw Util.missingProperty("selectedDosageIndex", "selected_dosage_index", reader)
                },
                selectedFormIndex = when {
                    selectedFormIndex != null -> selectedFormIndex
                    else -> throw Util.missingProperty("selectedFormIndex", "selected_form_index", reader)
                },
                selectedQuantityIndex = when {
                    selectedQuantityIndex != null -> selectedQuantityIndex
                    else -> throw Util.missingProperty("selectedQuantityIndex", "selected_quantity_index", reader)
                },
                slug = when {
                    slug != null -> slug
                    else -> throw Util.missingProperty("slug", "slug", reader)
                },
                pinned = pinned,
                isTelemedEligible = isTelemedEligible,
                promotionalCategory = promotionalCategory,
                pharmaPartnerDetails = pharmaPartnerDetails)
        } else {
            // Reads the volatile field once, so the null check and the later call use the same
            // reference.
            var localConstructor: Constructor<DrugDetails>? = constructorRef
            if (localConstructor == null) {
                // Kotlin's defaults constructor takes the thirteen properties followed by the int
                // mask and a marker parameter; these types must match the declaration exactly, or
                // getDeclaredConstructor throws NoSuchMethodException.
                localConstructor = DrugDetails::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    PharmaPartnerDetails::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            // The required properties are still checked here because their absence does not show
            // in the mask; the trailing null fills the marker parameter.
            localConstructor!!.newInstance(
                medNameId ?: throw Util.missingProperty("medNameId", "med_name_id", reader),
                medType,
                formattedAlternateName,
                formattedName
                    ?: throw Util.missingProperty("formattedName", "formatted_name", reader),
                forms
                    ?: throw Util.missingProperty("forms", "forms", reader),
                selectedDosageIndex
                    ?: throw Util.missingProperty("selectedDosageIndex", "selected_dosage_index", reader),
                selectedFormIndex
                    ?: throw Util.missingProperty("selectedFormIndex", "selected_form_index", reader),
                selectedQuantityIndex
                    ?: throw Util.missingProperty("selectedQuantityIndex", "selected_quantity_index", reader),
                slug
                    ?: throw Util.missingProperty("slug", "slug", reader),
                pinned,
                isTelemedEligible,
                promotionalCategory,
                pharmaPartnerDetails,
                mask, null
            )
        }
    }

    /**
     * Keys are written in the order of options whatever was present on input; with Moshi's default
     * writer settings, a name followed by a null value is left out of the output.
     */
    override fun toJson(writer: JsonWriter, value_: DrugDetails?) {
        if (value_ == null) {
            // This adapter rejects null; wrapping it with nullSafe() handles null before this
            // method is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("med_name_id")
        stringAdapter.toJson(writer, value_.medNameId)
        writer.name("med_type")
        nullableStringAdapter.toJson(writer, value_.medType)
        writer.name("formatted_alternate_name")
        nullableStringAdapter.toJson(writer, value_.formattedAlternateName)
        writer.name("formatted_name")
        stringAdapter.toJson(writer, value_.formattedName)
        writer.name("forms")
        listOfDrugFormAdapter.toJson(writer, value_.forms)
        writer.name("selected_dosage_index")
        intAdapter.toJson(writer, value_.selectedDosageIndex)
        writer.name("selected_form_index")
        intAdapter.toJson(writer, value_.selectedFormIndex)
        writer.name("selected_quantity_index")
        intAdapter.toJson(writer, value_.selectedQuantityIndex)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("selected_quantity_pinned")
        booleanAdapter.toJson(writer, value_.pinned)
        writer.name("is_telemed_eligible")
        nullableBooleanAdapter.toJson(writer, value_.isTelemedEligible)
        writer.name("promotional_category")
        nullableStringAdapter.toJson(writer, value_.promotionalCategory)
        writer.name("pharma_partner_details")
        nullablePharmaPartnerDetailsAdapter.toJson(writer, value_.pharmaPartnerDetails)
        writer.endObject()
    }

    /**
     * 33 is the exact length of GeneratedJsonAdapter(DrugDetails): 20 + 1 + 11 + 1 characters.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("DrugDetails").append(')')
    }
}
