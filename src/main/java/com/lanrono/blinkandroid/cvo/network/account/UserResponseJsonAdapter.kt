/*
 * Converts between JSON objects and UserResponse, handing each of ten keys to a per-type Moshi
 * adapter built once in the constructor. fromJson reads keys in any order into locals and skips
 * unknown ones. It also clears one bit of a mask for each of eight keys that may fall back to a
 * default. When all eight were seen it calls the primary constructor; otherwise a cached
 * reflective constructor fills the absent ones from the class defaults. toJson passes every key to
 * the writer in a fixed order.
 */
package com.lanrono.blinkandroid.cvo.network.account

import com.lanrono.blinkandroid.cvo.core.pharmacy.NetworkPharmacy
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserResponse>() {

    /**
     * The position of each name here is the case number selectName returns below, so this order
     * must match the when branches and their mask bits.
     */
    private val options = JsonReader.Options.of("account", "blink_card", "pharmacy", "magic_pharmacy",
        "stats", "session", "experiments", "available_pricing_tiers", "is_reverie_user",
        "is_magic_verified")

    private val accountResponseAdapter = moshi.adapter<AccountResponse?>(
        AccountResponse::class.java,
        emptySet(), "account")

    private val nullableBlinkCardAdapter = moshi.adapter<BlinkCard?>(
        BlinkCard::class.java,
        emptySet(), "blinkCard")

    /**
     * Shared by both the pharmacy and magic_pharmacy keys.
     */
    private val nullableNetworkPharmacyAdapter = moshi.adapter<NetworkPharmacy?>(
        NetworkPharmacy::class.java, emptySet(), "pharmacy")

    private val nullableUserStatsAdapter = moshi.adapter<UserStats?>(UserStats::class.java,
        emptySet(), "stats")

    private val nullableBackendSessionAdapter = moshi.adapter<BackendSession?>(
        BackendSession::class.java, emptySet(), "session")

    private val nullableListOfExperimentAdapter = moshi.adapter<List<Experiment>?>(
        Types.newParameterizedType(List::class.java, Experiment::class.java),
        emptySet(), "experiments")

    private val nullableListOfPricingTierAdapter = moshi.adapter<List<PricingTier>?>(
        Types.newParameterizedType(List::class.java, PricingTier::class.java),
        emptySet(), "pricingTiers")

    /**
     * Shared by both is_reverie_user and is_magic_verified.
     */
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(),
        "isReverieUser")

    @Volatile
    private var constructorRef: Constructor<UserResponse>? = null

    override fun fromJson(reader: JsonReader): UserResponse {
        var account: AccountResponse? = null
        var blinkCard: BlinkCard? = null
        var pharmacy: NetworkPharmacy? = null
        var magicPharmacy: NetworkPharmacy? = null
        var stats: UserStats? = null
        var session: BackendSession? = null
        var experiments: List<Experiment>? = null
        var pricingTiers: List<PricingTier>? = null
        // Both flags start as false so a non-null placeholder reaches the reflective constructor
        // when the key is absent; that constructor ignores it because the matching mask bit stays
        // set.
        var isReverieUser: Boolean? = false
        var isMagicUser: Boolean? = false
        // All bits set means every parameter still wants its default; each key read clears its own
        // bit, from bit 2 for pharmacy up to bit 9 for is_magic_verified.
        var mask = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unmatched name, so both the name and its
                    // value must be skipped to keep the reader aligned with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // account may not be null: an explicit JSON null fails here, while an absent key
                // fails later when the object is built.
                0 -> account = accountResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "account",
                    "account", reader)
                // blink_card clears no mask bit, so when absent it is passed as null rather than
                // replaced by a default.
                1 -> blinkCard = nullableBlinkCardAdapter.fromJson(reader)
                2 -> {
                    pharmacy = nullableNetworkPharmacyAdapter.fromJson(reader)
                    // toInt keeps the low 32 bits, 0xfffffffb, which is -1 with bit 2 (value 4)
                    // cleared.
                    mask = mask and 0xfffffffffffffffbUL.toInt()
                }
                3 -> {
                    magicPharmacy = nullableNetworkPharmacyAdapter.fromJson(reader)
                    mask = mask and 0xfffffffffffffff7UL.toInt()
                }
                4 -> {
                    stats = nullableUserStatsAdapter.fromJson(reader)
                    mask = mask and 0xffffffffffffffefUL.toInt()
                }
                5 -> {
                    session = nullableBackendSessionAdapter.fromJson(reader)
                    mask = mask and 0xffffffffffffffdfUL.toInt()
                }
                6 -> {
                    experiments = nullableListOfExperimentAdapter.fromJson(reader)
                    mask = mask and 0xffffffffffffffbfUL.toInt()
                }
                7 -> {
                    pricingTiers = nullableListOfPricingTierAdapter.fromJson(reader)
                    mask = mask and 0xffffffffffffff7fUL.toInt()
                }
                8 -> {
                    isReverieUser = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isReverieUser", "is_reverie_user", reader)
                    mask = mask and 0xfffffffffffffeffUL.toInt()
                }
                9 -> {
                    isMagicUser = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isMagicUser", "is_magic_verified", reader)
                    mask = mask and 0xfffffffffffffdffUL.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffc03 has bits 2 through 9 clear, so this holds only when all eight defaultable
        // keys appeared. JSON with just account and pharmacy leaves the mask at 0xfffffffb and
        // takes the else branch.
        if (mask == 0xfffffffffffffc03UL.toInt()) {
            // The !! operators cannot fail, since both flags start false and only non-null values
            // are ever stored in them.
            return UserResponse(account ?: throw Util.missingProperty("account", "account",
                reader), blinkCard, pharmacy, magicPharmacy, stats, session, experiments,
                pricingTiers, isReverieUser!!, isMagicUser!!)
        } else {
            // Looks up the constructor that takes the ten properties plus an int mask and a
            // marker; each set mask bit tells it to use that parameter's declared default instead
            // of the passed value.
            val localConstructor = constructorRef ?: UserResponse::class.java.getDeclaredConstructor(
                AccountResponse::class.java,
                BlinkCard::class.java,
                NetworkPharmacy::class.java,
                NetworkPharmacy::class.java,
                UserStats::class.java,
                BackendSession::class.java,
                List::class.java,
                List::class.java,
                Boolean::class.java,
                Boolean::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
            // The trailing null fills the marker parameter, and the mask passed is the one built
            // while reading.
            return localConstructor.newInstance(
                account ?: throw Util.missingProperty("account", "account", reader),
                blinkCard,
                pharmacy,
                magicPharmacy,
                stats,
                session,
                experiments,
                pricingTiers,
                isReverieUser,
                isMagicUser,
                mask,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: UserResponse?) {
        if (value == null) {
            // A null value is refused rather than written as JSON null; callers who need that wrap
            // the adapter with nullSafe(), as the message says.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the same order as the options list, and null properties are handed to the
        // writer too.
        writer.beginObject()
        writer.name("account")
        accountResponseAdapter.toJson(writer, value.account)
        writer.name("blink_card")
        nullableBlinkCardAdapter.toJson(writer, value.blinkCard)
        writer.name("pharmacy")
        nullableNetworkPharmacyAdapter.toJson(writer, value.pharmacy)
        writer.name("magic_pharmacy")
        nullableNetworkPharmacyAdapter.toJson(writer, value.magicPharmacy)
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

    override fun toString(): String {
        // Capacity 34 is the exact length of GeneratedJsonAdapter(UserResponse).
        return buildString(34) {
            append("GeneratedJsonAdapter(")
            append("UserResponse")
            append(')')
        }
    }
}
