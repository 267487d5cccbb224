package server

import com.squareup.moshi.Moshi
import java.io.File
import java.util.UUID

/**
 * The stand-in server's memory (see BlinkServer): accounts and their sessions, the catalog of
 * medications, prices and pharmacies read from stubs/server/catalog.json, and each account's cart
 * and orders. Accounts are maps in the API's own field names (id, email, first_name ...).
 */
@Suppress("UNCHECKED_CAST")
object State {
    val accounts = mutableMapOf<String, MutableMap<String, Any?>>()
    private val passwords = mutableMapOf<String, String>()
    private val sessions = mutableMapOf<String, String>()
    val carts = mutableMapOf<String, MutableList<MutableMap<String, Any?>>>()
    /** The npi of the pharmacy each account's cart is filled at. */
    val cartPharmacies = mutableMapOf<String, String>()
    val orders = mutableMapOf<String, MutableList<MutableMap<String, Any?>>>()
    val reverieOrders = mutableMapOf<String, MutableMap<String, Any?>>()
    var medications: List<Map<String, Any?>> = emptyList()
    var pharmacies: List<Map<String, Any?>> = emptyList()
    var coupons: List<Map<String, Any?>> = emptyList()
    /** Served areas with no catalog pharmacy: each its city, state, zip code and health systems. */
    var locations: List<Map<String, Any?>> = emptyList()
    /** The employers a member joins by code (the older settings' employer code screen). */
    var employers: List<Map<String, Any?>> = emptyList()
    var settings: Map<String, Any?> = emptyMap()
    /** The medication screen's content: fulfillment option sections, FAQs and value propositions. */
    var mdvContent: Map<String, Any?> = emptyMap()
    /** Each account's chosen dosage (its med_id) and quantity of a medication, by "accountId/slug". */
    val selections = mutableMapOf<String, Pair<String, Map<String, Any?>>>()

    @Synchronized
    fun load(file: File) {
        val catalog = Moshi.Builder().build().adapter(Any::class.java).fromJson(file.readText()) as Map<String, Any?>
        accounts.clear(); passwords.clear(); sessions.clear(); carts.clear(); cartPharmacies.clear(); orders.clear(); reverieOrders.clear(); selections.clear()
        (catalog["accounts"] as List<Map<String, Any?>>).forEach { seed ->
            val account = seed.filterKeys { it != "password" }.toMutableMap()
            accounts[account["id"] as String] = account
            passwords[account["id"] as String] = seed["password"] as String
        }
        medications = catalog["medications"] as List<Map<String, Any?>>
        pharmacies = catalog["pharmacies"] as List<Map<String, Any?>>
        coupons = catalog["coupons"] as List<Map<String, Any?>>
        employers = catalog["employers"] as List<Map<String, Any?>>
        locations = catalog["locations"] as List<Map<String, Any?>>
        settings = catalog["settings"] as Map<String, Any?>
        mdvContent = catalog["mdv_content"] as Map<String, Any?>
    }

    @Synchronized
    fun accountByEmail(email: String?): MutableMap<String, Any?>? =
        accounts.values.firstOrNull { (it["email"] as String?).equals(email, ignoreCase = true) }

    @Synchronized
    fun checkPassword(account: Map<String, Any?>, password: String?) = passwords[account["id"]] == password

    @Synchronized
    fun setPassword(account: Map<String, Any?>, password: String) {
        passwords[account["id"] as String] = password
    }

    /** A new account: a phantom one (no email yet) or one signed up with email and password. */
    @Synchronized
    fun newAccount(email: String? = null, password: String? = null): MutableMap<String, Any?> {
        val id = "acct-" + UUID.randomUUID().toString().take(8)
        val account = mutableMapOf<String, Any?>(
            "id" to id, "email" to email, "is_phantom" to (email == null),
            "sms_opt_in" to false, "med_info_opt_in" to false, "has_patient_profile" to false,
            "phone_verified" to false, "email_verified" to false, "should_mfa_challenge" to false,
        )
        accounts[id] = account
        password?.let { passwords[id] = it }
        return account
    }

    /** Opens a session for the account; the token goes back in the session_token cookie. */
    @Synchronized
    fun openSession(account: Map<String, Any?>): String {
        val token = UUID.randomUUID().toString()
        sessions[token] = account["id"] as String
        return token
    }

    @Synchronized
    fun closeSession(token: String?) {
        sessions.remove(token)
    }

    @Synchronized
    fun accountOfSession(token: String?): MutableMap<String, Any?>? = sessions[token]?.let { accounts[it] }

    fun sessionCookie(token: String) = mapOf("Set-Cookie" to "session_token=$token; Path=/")

    /** The user as v2/user and the login answer give it: account, card, stats and session. */
    fun user(account: Map<String, Any?>, token: String?): Map<String, Any?> = mapOf(
        "account" to account,
        "blink_card" to if (account["is_phantom"] == true) null else blinkCard(account),
        "stats" to mapOf("order_count" to ordersOf(account).size, "cart_item_count" to (carts[account["id"]]?.size ?: 0),
            "payment_card_count" to ((account["cards"] as List<*>?)?.size ?: 0)),
        "session" to token?.let { mapOf("id" to it) },
        "experiments" to emptyList<Any>(),
        "is_reverie_user" to (account["is_reverie_user"] == true),
        "is_magic_verified" to (account["is_magic_verified"] == true),
        // a card member's pharmacy (the account's "magic_pharmacy", a catalog pharmacy's npi)
        "magic_pharmacy" to pharmacies.firstOrNull { it["npi"] == account["magic_pharmacy"] },
    )

    /** The account's discount card. */
    fun blinkCard(account: Map<String, Any?>): Map<String, Any?> = mapOf(
        "cardholder_id" to "BLK" + (account["id"] as String).takeLast(6).uppercase(),
        "rx_bin" to "610011", "rx_group" to "BLINK", "rx_pcn" to "BLK",
        "company" to "Blink Health", "patient_help_number" to "8005550100",
    )

    /** The account's own invite code, as the older API gives it with the account. */
    fun inviteCode(account: Map<String, Any?>) = (account["id"] as String).takeLast(6).uppercase()

    /** What an account earns when an account signed up with its invite code places its first order (see invites/stats). */
    const val REFERRAL_CREDIT = 5.0

    /** The accounts signed up with this account's invite code. */
    fun invitees(account: Map<String, Any?>) = accounts.values.filter { it["invited_user_code"] == inviteCode(account) }

    /** The account's orders (the data file's and those placed since). */
    fun ordersOf(account: Map<String, Any?>) = orders[account["id"]].orEmpty() + (account["orders"] as List<Map<String, Any?>>?).orEmpty()

    /**
     * The account's wallet activity, oldest first: a credit for each invitee's first order (dated by it, named by the
     * invitee) and a debit for each order paid with wallet credit. Each entry's id is what its notification acknowledges.
     */
    fun walletActivity(account: Map<String, Any?>): List<Map<String, Any?>> =
        (invitees(account).mapNotNull { friend -> ordersOf(friend).minByOrNull { (it["created_on"] as String?).orEmpty() }?.let { first ->
            mapOf("id" to "wallet-" + first["id"], "operation" to "credit", "purpose" to "referral", "amount" to REFERRAL_CREDIT,
                "message" to (friend["first_name"] ?: friend["email"]), "reference_type" to "account", "reference_id" to friend["id"],
                "created_on" to first["created_on"])
        } } + ordersOf(account).filter { ((it["wallet_charge"] as Number?)?.toDouble() ?: 0.0) > 0.0 }.map { order ->
            mapOf("id" to "wallet-" + order["id"], "operation" to "debit", "purpose" to "order", "amount" to order["wallet_charge"],
                "message" to order["id"], "reference_type" to "order", "reference_id" to order["id"], "created_on" to order["created_on"])
        }).sortedBy { (it["created_on"] as String?).orEmpty() }

    /** The wallet's balance: the credit the account holds (spent down by orders paid with it) and the credits its invitees earned it. */
    fun walletBalance(account: Map<String, Any?>) = ((account["wallet_credit"] as Number?)?.toDouble() ?: 0.0) +
        walletActivity(account).filter { it["operation"] == "credit" }.sumOf { (it["amount"] as Number).toDouble() }

    fun medication(slug: String): Map<String, Any?>? = medications.firstOrNull { it["slug"] == slug }
}
