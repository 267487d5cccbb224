/*
 * Converts a UserResponse to and from a JSON object holding account, card, pharmacy, stats,
 * session, experiment and pricing tier data plus two boolean flags. Each key has a nested adapter
 * obtained from Moshi in the constructor, and one Pharmacy adapter is shared by "pharmacy" and
 * "magic_pharmacy". Reading collects values into locals, then builds a UserResponse around
 * blinkCard and copies in only the fields whose keys appeared, so missing keys keep the
 * constructor's defaults. Writing emits all ten keys in the same order as the read options.
 */
package com.lanrono.blinkandroid.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("KDocMissingDocumentation")
class UserResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserResponse>() {
    /**
     * Positions here are the indices fromJson matches on, so "account" is 0 and
     * "is_magic_verified" is 9, and these keys and the branches must be kept in step. Two keys
     * differ from their property names: "available_pricing_tiers" fills pricingTiers and
     * "is_magic_verified" fills isMagicUser.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "account",
        "blink_card",
        "pharmacy",
        "magic_pharmacy",
        "stats",
        "session",
        "experiments",
        "available_pricing_tiers",
        "is_reverie_user",
        "is_magic_verified"
    )

    private val nullableAccountResponseAdapter = moshi.adapter<AccountResponse?>(
        AccountResponse::class.java, emptySet<Annotation>(), "account"
    )
    private val nullableBlinkCardResponseAdapter = moshi.adapter<BlinkCardResponse?>(
        BlinkCardResponse::class.java, emptySet<Annotation>(), "blinkCard"
    )

    private val nullablePharmacyAdapter = moshi.adapter<Pharmacy?>(
        Pharmacy::class.java, emptySet<Annotation>(), "pharmacy"
    )
    private val nullableUserStatsAdapter = moshi.adapter<UserStats?>(
        UserStats::class.java, emptySet<Annotation>(), "stats"
    )
    private val nullableBackendSessionAdapter = moshi.adapter<BackendSession?>(
        BackendSession::class.java, emptySet<Annotation>(), "session"
    )
    /**
     * Types.newParameterizedType builds the full List<Experiment> type, so Moshi resolves an
     * adapter that decodes each element as an Experiment rather than treating the list as raw.
     */
    private val nullableListOfExperimentAdapter = moshi.adapter<List<Experiment>?>(
        Types.newParameterizedType(List::class.java, Experiment::class.java),
        emptySet(),
        "experiments"
    )
    private val nullableListOfPricingTierAdapter = moshi.adapter<List<PricingTier>?>(
        Types.newParameterizedType(List::class.java, PricingTier::class.java),
        emptySet(),
        "pricingTiers"
    )
    /**
     * This one Boolean adapter serves both flag keys, "is_reverie_user" and "is_magic_verified",
     * for reading and writing.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(
        Boolean::class.java,
        emptySet(),
        "isReverieUser"
    )

    override fun fromJson(reader: JsonReader): UserResponse {
        var account: AccountResponse? = null
        var blinkCard: BlinkCardResponse? = null
        var pharmacy: Pharmacy? = null
        var magicPharmacy: Pharmacy? = null
        var stats: UserStats? = null
        var session: BackendSession? = null
        // Each Set flag tells an explicit JSON null apart from an absent key: {"stats":null} makes
        // stats null, while JSON with no "stats" key leaves the default stats from the
        // UserResponse constructor. blinkCard has no flag, so absent and null both give null for
        // it.
        var pricingTiers_nullable: List<PricingTier>? = null
        var experiments_nullable: List<Experiment>? = null
        var isReverieUser_nullable: Boolean? = null
        var isMagicUser_nullable: Boolean? = null
        var accountSet = false
        var pharmacySet = false
        var magicPharmacySet = false
        var statsSet = false
        var sessionSet = false
        var pricingTiersSet = false
        var experimentsSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    account = nullableAccountResponseAdapter.fromJson(reader)
                    accountSet = true
                }
                1 -> {
                    blinkCard = nullableBlinkCardResponseAdapter.fromJson(reader)
                }
                2 -> {
                    pharmacy = nullablePharmacyAdapter.fromJson(reader)
                    pharmacySet = true
                }
                3 -> {
                    magicPharmacy = nullablePharmacyAdapter.fromJson(reader)
                    magicPharmacySet = true
                }
                4 -> {
                    stats = nullableUserStatsAdapter.fromJson(reader)
                    statsSet = true
                }
                5 -> {
                    session = nullableBackendSessionAdapter.fromJson(reader)
                    sessionSet = true
                }
                6 -> {
                    experiments_nullable = nullableListOfExperimentAdapter.fromJson(reader)
                    experimentsSet = true
                }
                7 -> {
                    pricingTiers_nullable = nullableListOfPricingTierAdapter.fromJson(reader)
                    pricingTiersSet = true
                }
                8 -> {
                    isReverieUser_nullable = booleanAdapter.fromJson(reader)
                    // A JSON null for a flag fails here instead of falling back to the default;
                    // only an absent key gets the default.
                    if (isReverieUser_nullable == null) {
                        throw JsonDataException(
                            "Non-null value 'isReverieUser' was null at " + reader.path
                        )
                    }
                }
                9 -> {
                    isMagicUser_nullable = booleanAdapter.fromJson(reader)
                    if (isMagicUser_nullable == null) {
                        throw JsonDataException(
                            "Non-null value 'isMagicUser' was null at " + reader.path
                        )
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including any nested object or array, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // blinkCard is the only value passed to the constructor, so it takes the read value or
        // null directly. Every other property starts at the constructor default and is then
        // replaced in copy where its key was read.
        val response = UserResponse(blinkCard = blinkCard)
        // For {"is_reverie_user":true,"account":null} this gives a null account and isReverieUser
        // true, while pharmacy, stats, experiments, isMagicUser and the rest keep their defaults.
        // The flags use ?: rather than Set flags because a null flag was already rejected, so a
        // null local can only mean the key was absent.
        return response.copy(
            account = if (accountSet) account else response.account,
            pharmacy = if (pharmacySet) pharmacy else response.pharmacy,
            magicPharmacy = if (magicPharmacySet) magicPharmacy else response.magicPharmacy,
            stats = if (statsSet) stats else response.stats,
            session = if (sessionSet) session else response.session,
            pricingTiers = if (pricingTiersSet) pricingTiers_nullable else response.pricingTiers,
            experiments = if (experimentsSet) experiments_nullable else response.experiments,
            isReverieUser = isReverieUser_nullable ?: response.isReverieUser,
            isMagicUser = isMagicUser_nullable ?: response.isMagicUser
        )
    }

    /**
     * Every key is written in options order, and null properties are passed to their nested
     * adapters as they are, so a value read back through fromJson sets every field explicitly.
     */
    override fun toJson(writer: JsonWriter, value: UserResponse?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("account")
        nullableAccountResponseAdapter.toJson(writer, value.account)
        writer.name("blink_card")
        nullableBlinkCardResponseAdapter.toJson(writer, value.blinkCard)
        writer.name("pharmacy")
        nullablePharmacyAdapter.toJson(writer, value.pharmacy)
        writer.name("magic_pharmacy")
        nullablePharmacyAdapter.toJson(writer, value.magicPharmacy)
        writer.name("stats")
        nullableUserStatsAdapter.toJson(writer, value.stats)
        writer.name("session")
        nullableBackendSessionAdapter.toJson(writer, value.session)
        writer.name("experiments")
        nullableListOfExperimentAdapter.toJson(writer, value.experiments)
        writer.name("available_pricing_tiers")
        nullableListOfPricingTierAdapter.toJson(writer, value.pricingTiers)
        writer.name("is_reverie_user")
        booleanAdapter.toJson(writer, value.isReverieUser)
        writer.name("is_magic_verified")
        booleanAdapter.toJson(writer, value.isMagicUser)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(UserResponse)"
}
