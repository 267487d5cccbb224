/*
 * Converts Prescription objects to and from JSON with Moshi, mapping mostly snake_case keys onto
 * the class's constructor parameters. fromJson reads each recognised key through a delegate
 * adapter into a local variable, rejects JSON null for non-null properties, skips unknown keys,
 * and then builds the object in one of two ways. If both defaulted properties were read, it calls
 * the primary constructor. Otherwise it calls a reflectively looked-up synthetic constructor that
 * takes a bit mask, and caches that constructor in constructorRef. toJson writes all 27 properties
 * in a fixed order through the same delegate adapters, which are fetched once from the Moshi
 * instance when the adapter is built.
 */
package com.lanrono.blinkandroid.core.reverie.prescriptions

import com.lanrono.blinkandroid.core.reverie.common.BoxWarning
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.pharmacy.FulfillmentOptionType
import java.lang.reflect.Constructor

/**
 * Builds all delegate adapters eagerly from the given Moshi, so a type Moshi cannot adapt fails
 * here rather than on the first read or write.
 */
class PrescriptionJsonAdapter(moshi: Moshi) : JsonAdapter<Prescription>() {
    /**
     * Cache for the defaults-aware constructor, filled on the first fromJson that lacks a
     * defaulted key; volatile so a value stored by one thread is seen by others, and two threads
     * racing on an empty cache merely repeat the same lookup and store equal results.
     */
    @Volatile
    private var constructorRef: Constructor<Prescription>? = null

    /**
     * selectName returns the position of a key in this list, so the order here must match the
     * branch numbers 0 to 26 in fromJson exactly; the last three keys are camelCase, unlike the
     * rest, and toJson writes them the same way so output reads back.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("copy", "days_supply", "drug_detail",
        "eligible_for_purchase", "expiration_date", "is_digital", "is_obscured_savings_med",
        "is_my_med_purchase_options", "last_fill_date", "last_modified", "med_description", "oms_item_details",
        "pharma_partner", "pharmacy", "prescriber", "purchase_options", "quantity", "refill_details", "retail_price",
        "rxos_order_id", "rxos_prescription_id", "scenario", "script_number", "box_warning", "fulfillmentType",
        "selectedPurchaseOption", "termsAccepted")

    /**
     * The third argument is only a property label Moshi uses in error messages; it does not
     * restrict which property the adapter serves.
     */
    private val copyAdapter: JsonAdapter<Copy> = moshi.adapter(Copy::class.java, emptySet(), "copy")

    /**
     * One adapter serves both daysSupply and quantity despite its label; both are read as Double
     * and must be non-null.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "daysSupply")

    private val drugDetailAdapter: JsonAdapter<DrugDetail> = moshi.adapter(DrugDetail::class.java, emptySet(),
        "drugDetail")

    /**
     * Shared by eligibleForPurchase and termsAccepted, both of which reject JSON null in fromJson.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
        "eligibleForPurchase")

    /**
     * Shared by every non-null String property; a null it yields is turned into an unexpectedNull
     * error by each caller.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "expirationDate")

    /**
     * javaObjectType asks for the boxed Boolean, so JSON null comes back as Kotlin null; shared by
     * isDigital, isObscuredSavingsMed and isMyMedPurchaseOptions.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isDigital")

    /**
     * Same Java class as stringAdapter; only the declared nullable type differs, letting
     * lastFillDate keep a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "lastFillDate")

    private val omsItemDetailsAdapter: JsonAdapter<OmsItemDetails> = moshi.adapter(OmsItemDetails::class.java,
        emptySet(), "omsItemDetails")

    private val nullablePharmaPartnerAdapter: JsonAdapter<PharmaPartner?> = moshi.adapter(PharmaPartner::class.java,
        emptySet(), "pharmaPartner")

    private val nullablePharmacyAdapter: JsonAdapter<Pharmacy?> = moshi.adapter(Pharmacy::class.java, emptySet(),
        "pharmacy")

    private val prescriberAdapter: JsonAdapter<Prescriber> = moshi.adapter(Prescriber::class.java, emptySet(),
        "prescriber")

    private val purchaseOptionsAdapter: JsonAdapter<PurchaseOptions> = moshi.adapter(PurchaseOptions::class.java,
        emptySet(), "purchaseOptions")

    private val refillDetailsAdapter: JsonAdapter<RefillDetails> = moshi.adapter(RefillDetails::class.java,
        emptySet(), "refillDetails")

    /**
     * Boxed Int so a null retail_price stays null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "retailPrice")

    private val nullableBoxWarningAdapter: JsonAdapter<BoxWarning?> = moshi.adapter(BoxWarning::class.java, emptySet(),
        "boxWarning")

    /**
     * Adapter for the enum-like fulfillment type from another package; a null value is kept as
     * null.
     */
    private val nullableFulfillmentOptionTypeAdapter: JsonAdapter<FulfillmentOptionType?> =
        moshi.adapter(FulfillmentOptionType::class.java, emptySet(), "fulfillmentType")

    private val nullablePurchaseOptionAdapter: JsonAdapter<PurchaseOption?> =
        moshi.adapter(PurchaseOption::class.java, emptySet(), "selectedPurchaseOption")

    /**
     * Reads one JSON object into locals, one per constructor parameter, then checks required ones
     * and constructs; a key that appears twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Prescription {
        var copy: Copy? = null
        var daysSupply: Double? = null
        var drugDetail: DrugDetail? = null
        var eligibleForPurchase: Boolean? = null
        var expirationDate: String? = null
        var isDigital: Boolean? = null
        var isObscuredSavingsMed: Boolean? = null
        var isMyMedPurchaseOptionsNullable: Boolean? = null
        var lastFillDate: String? = null
        var lastModified: String? = null
        var medDescription: String? = null
        var omsItemDetails: OmsItemDetails? = null
        var pharmaPartner: PharmaPartner? = null
        var pharmacy: Pharmacy? = null
        var prescriber: Prescriber? = null
        var purchaseOptions: PurchaseOptions? = null
        var quantity: Double? = null
        var refillDetails: RefillDetails? = null
        var retailPrice: Int? = null
        var rxosOrderId: String? = null
        var rxosPrescriptionId: String? = null
        var scenario: String? = null
        var scriptNumber: String? = null
        var boxWarning: BoxWarning? = null
        var fulfillmentType: FulfillmentOptionType? = null
        var selectedPurchaseOption: PurchaseOption? = null
        // Starts as false only to fill the argument slot; when termsAccepted is absent, bit 26
        // stays set and the synthetic constructor ignores this value in favour of the declared
        // default.
        var termsAccepted: Boolean? = false
        // Bits 25 and 26 are cleared once the properties that have defaults were read
        var mask0 = -1

        // The reader must be positioned at an object; anything else makes beginObject throw before
        // any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns -1 for a key not in options and, in that case, leaves the name unconsumed,
            // which the -1 branch relies on.
            when (reader.selectName(options)) {
                // JSON null for a required property fails at once with unexpectedNull, while an
                // absent key leaves the local null and fails later with missingProperty, so the
                // two errors tell null apart from missing.
                0 -> copy = copyAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "copy", "copy", reader
                )
                1 -> daysSupply = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "daysSupply", "days_supply", reader
                )
                2 -> drugDetail = drugDetailAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "drugDetail", "drug_detail", reader
                )
                3 -> eligibleForPurchase = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "eligibleForPurchase", "eligible_for_purchase", reader
                )
                4 -> expirationDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "expirationDate", "expiration_date", reader
                )
                // Nullable properties accept JSON null without error; absent and null both end up
                // as null here.
                5 -> isDigital = nullableBooleanAdapter.fromJson(reader)
                6 -> isObscuredSavingsMed = nullableBooleanAdapter.fromJson(reader)
                // The local's extra suffix only avoids a clash; it is passed as the
                // isMyMedPurchaseOptions argument.
                7 -> isMyMedPurchaseOptionsNullable = nullableBooleanAdapter.fromJson(reader)
                8 -> lastFillDate = nullableStringAdapter.fromJson(reader)
                9 -> lastModified = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "lastModified", "last_modified",
                    reader
                )
                10 -> medDescription = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "medDescription", "med_description",
                    reader
                )
                11 -> omsItemDetails = omsItemDetailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "omsItemDetails", "oms_item_details",
                    reader
                )
                // Partner and pharmacy are optional objects, so null or absence both give null.
                12 -> pharmaPartner = nullablePharmaPartnerAdapter.fromJson(reader)
                13 -> pharmacy = nullablePharmacyAdapter.fromJson(reader)
                14 -> prescriber = prescriberAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "prescriber", "prescriber", reader
                )
                15 -> purchaseOptions = purchaseOptionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "purchaseOptions", "purchase_options",
                    reader
                )
                16 -> quantity = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "quantity", "quantity", reader
                )
                17 -> refillDetails = refillDetailsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "refillDetails", "refill_details", reader
                )
                // retail_price is read as a whole number; a null or missing value leaves
                // retailPrice null.
                18 -> retailPrice = nullableIntAdapter.fromJson(reader)
                19 -> rxosOrderId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "rxosOrderId", "rxos_order_id", reader
                )
                20 -> rxosPrescriptionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "rxosPrescriptionId", "rxos_prescription_id", reader
                )
                21 -> scenario = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "scenario", "scenario", reader
                )
                22 -> scriptNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "scriptNumber", "script_number", reader
                )
                // Nullable like the neighbouring fields, and these two keys do not touch the mask
                // because they have no defaults tracked by it.
                23 -> boxWarning = nullableBoxWarningAdapter.fromJson(reader)
                24 -> fulfillmentType = nullableFulfillmentOptionTypeAdapter.fromJson(reader)
                // selectedPurchaseOption is parameter index 25 of the constructor, so its presence
                // clears bit 25 of the mask.
                25 -> {
                    selectedPurchaseOption = nullablePurchaseOptionAdapter.fromJson(reader)
                    // 0xfdffffff has only bit 25 (0x02000000) cleared; starting from -1 the mask
                    // becomes 0xfdffffff, and an explicit JSON null still counts as present, so it
                    // overrides the default with null.
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    // termsAccepted is parameter index 26; unlike selectedPurchaseOption, it
                    // rejects JSON null even though it has a default.
                    termsAccepted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "termsAccepted", "termsAccepted",
                        reader
                    )
                    // 0xfbffffff clears bit 26 (0x04000000); repeating either clear on a duplicate
                    // key leaves the mask unchanged.
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                -1 -> {
                    // skipName consumes the unmatched name that selectName left in place, and
                    // skipValue then skips its value, including any nested object or array, so the
                    // loop stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace; construction happens only after the whole object has been
        // read.
        reader.endObject()
        // Every bit except 25 and 26 stays set, so this equality holds only when both were
        // cleared: -1 minus 0x02000000 minus 0x04000000 is 0xf9ffffff. If only
        // selectedPurchaseOption was read, the mask is 0xfdffffff and the else branch runs, where
        // a set bit 26 tells the synthetic constructor to use termsAccepted's default.
        if (mask0 == 0xf9ffffff.toInt()) {
            // Every property with a default was present, so the primary constructor is enough
            return Prescription(
                copy = copy ?: throw Util.missingProperty("copy", "copy", reader),
                daysSupply = daysSupply ?: throw Util.missingProperty(
                    "daysSupply", "days_supply", reader
                ),
                drugDetail = drugDetail ?: throw Util.missingProperty(
                    "drugDetail", "drug_detail", reader
                ),
                eligibleForPurchase = eligibleForPurchase ?: throw Util.missingProperty(
                    "eligibleForPurchase", "eligible_for_purchase",
                    reader
                ),
                expirationDate = expirationDate ?: throw Util.missingProperty(
                    "expirationDate", "expiration_date", reader
                ),
                isDigital = isDigital,
                isObscuredSavingsMed = isObscuredSavingsMed,
                isMyMedPurchaseOptions = isMyMedPurchaseOptionsNullable,
                lastFillDate = lastFillDate,
                lastModified = lastModified ?: throw Util.missingProperty(
                    "lastModified", "last_modified", reader
                ),
                medDescription = medDescription ?: throw Util.missingProperty(
                    "medDescription", "med_description", reader
                ),
                omsItemDetails = omsItemDetails ?: throw Util.missingProperty(
                    "omsItemDetails", "oms_item_details", reader
                ),
                pharmaPartner = pharmaPartner,
                pharmacy = pharmacy,
                prescriber = prescriber ?: throw Util.missingProperty(
                    "prescriber", "prescriber", reader
                ),
                purchaseOptions = purchaseOptions ?: throw Util.missingProperty(
                    "purchaseOptions", "purchase_options", reader
                ),
                quantity = quantity ?: throw Util.missingProperty(
                    "quantity", "quantity", reader
                ),
                refillDetails = refillDetails ?: throw Util.missingProperty(
                    "refillDetails", "refill_details", reader
                ),
                retailPrice = retailPrice,
                rxosOrderId = rxosOrderId ?: throw Util.missingProperty(
                    "rxosOrderId", "rxos_order_id", reader
                ),
                rxosPrescriptionId = rxosPrescriptionId ?: throw Util.missingProperty(
                    "rxosPrescriptionId", "rxos_prescription_id", reader
                ),
                scenario = scenario ?: throw Util.missingProperty(
                    "scenario", "scenario", reader
                ),
                scriptNumber = scriptNumber ?: throw Util.missingProperty(
                    "scriptNumber", "script_number", reader
                ),
                boxWarning = boxWarning,
                fulfillmentType = fulfillmentType,
                selectedPurchaseOption = selectedPurchaseOption,
                termsAccepted = termsAccepted as Boolean
            )
        } else {
            // Some defaults are needed: go through the synthetic constructor with the mask
            val localConstructor: Constructor<Prescription> = this.constructorRef
                ?: Prescription::class.java.getDeclaredConstructor(
                    Copy::class.java, Double::class.javaPrimitiveType, DrugDetail::class.java,
                    Boolean::class.javaPrimitiveType, String::class.java, Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
                    String::class.java, String::class.java, OmsItemDetails::class.java, PharmaPartner::class.java,
                    Pharmacy::class.java, Prescriber::class.java, PurchaseOptions::class.java,
                    Double::class.javaPrimitiveType, RefillDetails::class.java, Int::class.javaObjectType,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    BoxWarning::class.java, FulfillmentOptionType::class.java, PurchaseOption::class.java,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The constructor above is looked up by an exact parameter list (the 27 property
            // types, then an int mask and Moshi's default-constructor marker) that must mirror
            // Prescription's declaration; primitive slots receive boxed values that reflection
            // unboxes. Arguments here follow that order, a set mask bit makes the constructor
            // substitute the declared default for that position, and any exception thrown by the
            // constructor itself surfaces wrapped in InvocationTargetException.
            return localConstructor.newInstance(
                copy ?: throw Util.missingProperty("copy", "copy", reader),
                daysSupply ?: throw Util.missingProperty(
                    "daysSupply", "days_supply", reader
                ),
                drugDetail ?: throw Util.missingProperty(
                    "drugDetail", "drug_detail", reader
                ),
                eligibleForPurchase ?: throw Util.missingProperty(
                    "eligibleForPurchase", "eligible_for_purchase",
                    reader
                ),
                expirationDate ?: throw Util.missingProperty(
                    "expirationDate", "expiration_date", reader
                ),
                isDigital,
                isObscuredSavingsMed,
                isMyMedPurchaseOptionsNullable,
                lastFillDate,
                lastModified ?: throw Util.missingProperty(
                    "lastModified", "last_modified", reader
                ),
                medDescription ?: throw Util.missingProperty(
                    "medDescription", "med_description", reader
                ),
                omsItemDetails ?: throw Util.missingProperty(
                    "omsItemDetails", "oms_item_details", reader
                ),
                pharmaPartner,
                pharmacy,
                prescriber ?: throw Util.missingProperty(
                    "prescriber", "prescriber", reader
                ),
                purchaseOptions ?: throw Util.missingProperty(
                    "purchaseOptions", "purchase_options", reader
                ),
                quantity ?: throw Util.missingProperty(
                    "quantity", "quantity", reader
                ),
                refillDetails ?: throw Util.missingProperty(
                    "refillDetails", "refill_details", reader
                ),
                retailPrice,
                rxosOrderId ?: throw Util.missingProperty(
                    "rxosOrderId", "rxos_order_id", reader
                ),
                rxosPrescriptionId ?: throw Util.missingProperty(
                    "rxosPrescriptionId", "rxos_prescription_id", reader
                ),
                scenario ?: throw Util.missingProperty(
                    "scenario", "scenario", reader
                ),
                scriptNumber ?: throw Util.missingProperty(
                    "scriptNumber", "script_number", reader
                ),
                boxWarning,
                fulfillmentType,
                selectedPurchaseOption,
                termsAccepted,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Writes a non-null Prescription as one JSON object; callers that may hold null must use
     * nullSafe(), since this adapter throws instead of writing null.
     */
    override fun toJson(writer: JsonWriter, value: Prescription?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on each call, in the same order as the options list; for nullable
        // properties a null value goes through its nullable adapter, and whether the name then
        // appears depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("copy")
        copyAdapter.toJson(writer, value.copy)
        writer.name("days_supply")
        doubleAdapter.toJson(writer, value.daysSupply)
        writer.name("drug_detail")
        drugDetailAdapter.toJson(writer, value.drugDetail)
        writer.name("eligible_for_purchase")
        booleanAdapter.toJson(writer, value.eligibleForPurchase)
        writer.name("expiration_date")
        stringAdapter.toJson(writer, value.expirationDate)
        writer.name("is_digital")
        nullableBooleanAdapter.toJson(writer, value.isDigital)
        writer.name("is_obscured_savings_med")
        nullableBooleanAdapter.toJson(writer, value.isObscuredSavingsMed)
        writer.name("is_my_med_purchase_options")
        nullableBooleanAdapter.toJson(writer, value.isMyMedPurchaseOptions)
        writer.name("last_fill_date")
        nullableStringAdapter.toJson(writer, value.lastFillDate)
        writer.name("last_modified")
        stringAdapter.toJson(writer, value.lastModified)
        writer.name("med_description")
        stringAdapter.toJson(writer, value.medDescription)
        writer.name("oms_item_details")
        omsItemDetailsAdapter.toJson(writer, value.omsItemDetails)
        writer.name("pharma_partner")
        nullablePharmaPartnerAdapter.toJson(writer, value.pharmaPartner)
        writer.name("pharmacy")
        nullablePharmacyAdapter.toJson(writer, value.pharmacy)
        writer.name("prescriber")
        prescriberAdapter.toJson(writer, value.prescriber)
        writer.name("purchase_options")
        purchaseOptionsAdapter.toJson(writer, value.purchaseOptions)
        writer.name("quantity")
        doubleAdapter.toJson(writer, value.quantity)
        writer.name("refill_details")
        refillDetailsAdapter.toJson(writer, value.refillDetails)
        writer.name("retail_price")
        nullableIntAdapter.toJson(writer, value.retailPrice)
        writer.name("rxos_order_id")
        stringAdapter.toJson(writer, value.rxosOrderId)
        writer.name("rxos_prescription_id")
        stringAdapter.toJson(writer, value.rxosPrescriptionId)
        writer.name("scenario")
        stringAdapter.toJson(writer, value.scenario)
        writer.name("script_number")
        stringAdapter.toJson(writer, value.scriptNumber)
        writer.name("box_warning")
        nullableBoxWarningAdapter.toJson(writer, value.boxWarning)
        // These three keys are written in camelCase so fromJson's options match them and a written
        // object reads back to an equal set of values.
        writer.name("fulfillmentType")
        nullableFulfillmentOptionTypeAdapter.toJson(writer, value.fulfillmentType)
        writer.name("selectedPurchaseOption")
        nullablePurchaseOptionAdapter.toJson(writer, value.selectedPurchaseOption)
        writer.name("termsAccepted")
        // termsAccepted is always written, so reading this output back takes the primary
        // constructor path when selectedPurchaseOption is also present.
        booleanAdapter.toJson(writer, value.termsAccepted)
        writer.endObject()
    }

    /**
     * Gives a readable label in Moshi error messages and debugging output; it has no effect on
     * serialization.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(${"Prescription"})"
    }
}
