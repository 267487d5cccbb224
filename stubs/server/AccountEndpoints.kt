package server

import java.util.Locale
import java.util.UUID

/**
 * The stand-in server's account endpoints (app.api.AccountApi): sign-up, sign-in and sign-out with
 * a session cookie (or a one-time code sent to the phone), the user, settings, profile, address, password, cards and wallet, invites and
 * the patient-profile searches. See BlinkServer.
 */
@Suppress("UNCHECKED_CAST")
object AccountEndpoints : Endpoints {
    private const val API = "/api"

    /** One-time codes sent for a verification transaction (the "sms"), by transaction id. */
    val codes = mutableMapOf<String, String>()
    private val codeMethods = mutableMapOf<String, String?>()

    /** Password-reset links' tokens, with the account each resets. */
    val resetTokens = mutableMapOf<String, MutableMap<String, Any?>>()

    /** Sign-in links' tokens, with the guest account each signs in. */
    val magicLinks = mutableMapOf<String, MutableMap<String, Any?>>()

    /** While true, the settings endpoint answers as a server that is down (503); a test that sets it clears it. */
    @Volatile var settingsDown = false

    override fun register(routes: Routes) {
        routes.post("$API/v3/user/account/login") { call ->
            val account = State.accountByEmail(call.string("email"))
            when {
                account == null || !State.checkPassword(account, call.string("password")) ->
                    Reply.error(401, "The email or password you entered is incorrect.", "invalid_credentials")
                account["password_expired"] == true ->
                    Reply.error(403, "Your password has expired. Please reset it.", "expired_password")
                account["should_mfa_challenge"] == true && call.string("code").isNullOrBlank() ->
                    Reply.error(403, "Confirm it's you with a code.", "mfa_challenge",
                        // The code goes by text to the phone on file, or by mail when no phone is.
                        mapOf("verification_methods" to ((account["mobile_number"] as String?)?.let { mapOf("sms" to "•••" + it.takeLast(4)) }
                            ?: mapOf("email" to "•••" + (account["email"] as String).takeLast(4)))))
                account["should_mfa_challenge"] == true && codes[call.string("transaction_id")] != call.string("code") -> {
                    account["wrong_codes"] = ((account["wrong_codes"] as Int?) ?: 0) + 1
                    Reply.error(403, "That code is not right.", "mfa_verify")
                }
                else -> { account.remove("wrong_codes"); signedIn(account) }
            }
        }
        // The older sign-in (the main screen's wizard): email and password, no second step.
        routes.post("$API/v2/user/account/login") { call ->
            val account = State.accountByEmail(call.string("email"))
            if (account == null || !State.checkPassword(account, call.string("password"))) {
                Reply.error(401, "The email or password you entered is incorrect.", "invalid_credentials")
            } else {
                signedIn(account)
            }
        }
        // The older wizard's first step: is the email a member's, a phantom's (checkout's guest), or no one's (404)?
        routes.post("$API/v2/user/account/type") { call ->
            val account = State.accountByEmail(call.string("email"))
                ?: return@post Reply.error(404, "No account has that email.", "not_found")
            Reply.result(mapOf("type" to if (account["is_phantom"] == true) "phantom" else "user"))
        }
        // A guest's sign-in link, "mailed" to its email, and the one-time sign-in with its token.
        routes.put("$API/v2/user/account/login/guest") { call ->
            val account = State.accountByEmail(call.string("email")) ?: return@put Reply.error(404, "No account has that email.", "not_found")
            magicLinks[UUID.randomUUID().toString()] = account
            Reply.empty()
        }
        routes.post("$API/v2/user/account/login/guest") { call ->
            val account = magicLinks.remove(call.string("token")) ?: return@post Reply.error(400, "This link has expired.", "invalid_token")
            signedIn(account)
        }
        routes.post("$API/v2/user/account/verify") { call ->
            // After three wrong codes no more are sent to that (masked) contact until a right one signs in.
            if (State.accounts.values.any { ((it["wrong_codes"] as Int?) ?: 0) >= 3 && call.string("contact") == "•••" + (it["mobile_number"] as String?)?.takeLast(4) })
                return@post Reply.error(429, "Too many attempts. Please wait before asking for another code.", "too_many_attempts")
            val transaction = UUID.randomUUID().toString()
            // The code screen (MfaConfirmationState) takes a code of four digits.
            codes[transaction] = String.format(Locale.US, "%04d", Math.floorMod(transaction.hashCode(), 10000))
            codeMethods[transaction] = call.string("method")
            Reply.ok(mapOf("transaction_id" to transaction))
        }
        routes.put("$API/v2/user/account/verify") { call ->
            val account = call.account ?: return@put unauthorized()
            if (codes[call.string("transaction_id")] != call.string("code")) return@put Reply.error(403, "That code is not right.", "mfa_verify")
            // the contact the code went to is verified: the e-mail for a mailed code, else the phone
            account[if (codeMethods[call.string("transaction_id")] == "email") "email_verified" else "phone_verified"] = true
            Reply.result(State.user(account, call.session))
        }
        routes.post("$API/v2/user/account/otp/login/send") { call ->
            State.accounts.values.firstOrNull { it["mobile_number"] == call.string("mobile_number") }
                ?: return@post Reply.error(404, "No account uses this phone number.", "account_not_found")
            val token = UUID.randomUUID().toString()
            codes[token] = String.format(Locale.US, "%06d", Math.floorMod(token.hashCode(), 1000000))
            Reply.result(mapOf("token" to token))
        }
        routes.post("$API/v2/user/account/otp/login/verify") { call ->
            val account = State.accounts.values.firstOrNull { it["mobile_number"] == call.string("mobile_number") }
            if (account == null || codes[call.string("tid")] != call.string("otp_code")) return@post Reply.error(403, "That code is not right.", "otp_verify")
            codes.remove(call.string("tid"))
            Reply.result(account, State.sessionCookie(State.openSession(account)))
        }
        routes.put("$API/reverie/api/map_exit_token") { call ->
            val account = call.account ?: return@put unauthorized()
            // The patient the exit token was given for: their prescriptions are the new account's.
            val patient = ReverieEndpoints.exitPatients[call.string("exit_token")]?.let { State.accounts[it] }
                ?: return@put Reply.error(409, "This link belongs to another account.", "exit_token_used")
            account["prescriptions"] = patient["prescriptions"]
            account["is_reverie_user"] = true
            Reply.empty()
        }
        routes.get("$API/invites/invite_code/{inviteCode}") { call ->
            val amount = money(5.0)
            // "me" asks for the signed-in account's own code
            val code = call.params["inviteCode"].takeUnless { it == "me" }
                ?: State.inviteCode(call.account ?: return@get unauthorized())
            Reply.ok(mapOf("code" to code, "sender_incentive_amount" to amount, "new_user_incentive_amount" to amount))
        }
        routes.post("$API/v2/user/account/signup/phantom") { _ ->
            val account = State.newAccount()
            Reply.result(account, State.sessionCookie(State.openSession(account)))
        }
        // Checkout's guest sign-up (the older wizard, a visitor with a cart): the visitor's own phantom
        // account takes the email and stays a guest (a new one with no session).
        routes.post("$API/v2/user/account/signup/guest") { call ->
            val email = call.string("email")
            when {
                email.isNullOrBlank() -> Reply.error(400, "Enter an email.", "validation")
                State.accountByEmail(email) != null -> Reply.error(409, "An account with this email already exists.", "account_exists")
                else -> {
                    val account = call.account ?: State.newAccount()
                    account["email"] = email
                    account["is_phantom"] = true
                    account["invited_user_code"] = call.string("invited_user_code")
                    Reply.result(account, State.sessionCookie(State.openSession(account)))
                }
            }
        }
        val signUp = { call: Call ->
            val email = call.string("email")
            val password = call.string("password")
            when {
                email.isNullOrBlank() || password.isNullOrBlank() -> Reply.error(400, "Enter an email and a password.", "validation")
                State.accountByEmail(email) != null -> Reply.error(409, "An account with this email already exists.", "account_exists")
                else -> {
                    val account = State.newAccount(email, password)
                    account["invited_user_code"] = call.string("invited_user_code")
                    Reply.result(account, State.sessionCookie(State.openSession(account)))
                }
            }
        }
        routes.post("$API/v2/user/account/signup", signUp)
        routes.post("$API/v2/reverie/api/user/account/signup") { call ->
            signUp(call).also { reply -> ((reply.body as? Map<String, Any?>)?.get("result") as? MutableMap<String, Any?>)?.set("is_reverie_user", true) }
        }
        routes.post("$API/v2/user/account/logout") { call ->
            State.closeSession(call.session)
            Reply(204, null, mapOf("Set-Cookie" to "session_token=; Path=/; Max-Age=0"))
        }
        routes.get("$API/v2/user") { call ->
            val account = call.account ?: return@get unauthorized()
            Reply.result(State.user(account, call.session))
        }
        routes.patch("$API/v2/user/account") { call ->
            val account = call.account ?: return@patch unauthorized()
            val fields = listOf("dob", "email", "first_name", "last_name", "gender", "mobile_number", "zip_code", "sms_opt_in", "med_info_opt_in")
            call.body.filterKeys { it in fields && call.body[it] != null }.forEach { (key, value) -> account[key] = value }
            call.string("password")?.let { State.setPassword(account, it); account["is_phantom"] = false }
            Reply.result(account)
        }
        routes.patch("$API/v2/user/account/password") { call ->
            val account = call.account ?: return@patch unauthorized()
            if (!State.checkPassword(account, call.string("old_password"))) {
                Reply.error(400, "Your current password is incorrect.", "invalid_password")
            } else {
                State.setPassword(account, call.string("new_password").orEmpty())
                Reply.empty()
            }
        }
        routes.post("$API/account/password_reset") { call ->
            val account = State.accountByEmail(call.string("email")) ?: return@post Reply.error(404, "No account uses this email.")
            // The reset link's token, "mailed" to the account.
            resetTokens[UUID.randomUUID().toString()] = account
            Reply.empty()
        }
        routes.put("$API/v2/user/account/password") { call ->
            val account = resetTokens[call.string("token")]
            when {
                account == null -> Reply.error(400, "This reset link has expired.", "invalid_token")
                call.string("password") != call.string("confirm_password") -> Reply.error(400, "The passwords do not match.", "validation")
                else -> {
                    resetTokens.remove(call.string("token"))
                    State.setPassword(account, call.string("password").orEmpty())
                    Reply.empty()
                }
            }
        }
        routes.get("$API/settings") { _ ->
            if (settingsDown) Reply.error(503, "The service is unavailable.") else Reply.ok(State.settings)
        }
        routes.get("$API/v2/user/patient_profile") { call ->
            val account = call.account ?: return@get unauthorized()
            Reply.result(account["patient_profile"] ?: mapOf("allergies" to emptyList<Any>(), "medical_conditions" to emptyList<Any>(), "other_medications" to emptyList<Any>()))
        }
        routes.post("$API/v2/user/patient_profile") { call ->
            val account = call.account ?: return@post unauthorized()
            account["patient_profile"] = call.body
            account["has_patient_profile"] = true
            Reply.result(call.body)
        }
        routes.get("$API/v2/user/account/address") { call ->
            val account = call.account ?: return@get unauthorized()
            Reply.result(account["address"])
        }
        routes.post("$API/v2/user/account/address") { call ->
            val account = call.account ?: return@post unauthorized()
            account["address"] = call.body
            Reply.result(call.body)
        }
        routes.get("$API/v2/account/address/verify") { call ->
            val street = call.query["street"].orEmpty()
            // The known addresses are the pharmacies' locations: the same street in the city gives its
            // zip code, else the city's first. A city with no known pharmacy can't be verified: no
            // suggestion comes back.
            val known = State.pharmacies.map { (it["location"] as Map<String, Any?>)["address"] as Map<String, Any?> }
                .filter { it["city"] == call.query["city"] }
            val zip = (known.firstOrNull { (it["street1"] as String).equals(street, ignoreCase = true) } ?: known.firstOrNull())?.get("zip_code")
            Reply.result(mapOf("suggestions" to listOfNotNull(zip?.let { mapOf("street" to street, "city" to call.query["city"], "state" to call.query["state"], "zip_code" to it) })))
        }
        routes.get("$API/wallet") { call ->
            val account = call.account ?: return@get unauthorized()
            val credit = State.walletBalance(account)
            // Credit refunded to the wallet that the member may take back (none unless the account holds some).
            val refundable = (account["refundable_credit"] as Number?)?.toDouble() ?: 0.0
            Reply.ok(mapOf("available_balance" to money(credit), "refundable_credits" to money(refundable), "raw_available_balance" to credit, "raw_refundable_credits" to refundable))
        }
        routes.get("$API/cards") { call ->
            val account = call.account ?: return@get unauthorized()
            Reply.ok(mapOf("results" to cards(account).filter { call.query["owning_partner"].let { p -> p.isNullOrEmpty() || p == "all" || it["owning_partner"] == p } }))
        }
        routes.post("$API/cards") { call ->
            val account = call.account ?: return@post unauthorized()
            val token = call.string("stripe_card_token") ?: return@post Reply.error(400, "A card token is required.", "validation")
            val card = mutableMapOf<String, Any?>("id" to "card-" + token.takeLast(6), "brand" to call.string("brand"), "last4" to call.string("last4"),
                "exp_month" to call.string("exp_month"), "exp_year" to call.string("exp_year"), "owning_partner" to call.string("owning_partner"),
                "default" to cards(account).isEmpty())
            cards(account) += card
            Reply.ok(mapOf("card" to card))
        }
        routes.delete("$API/cards/{cardId}") { call ->
            val account = call.account ?: return@delete unauthorized()
            if (cards(account).removeAll { it["id"] == call.params["cardId"] }) Reply.empty() else Reply.error(404, "Unknown card.")
        }
        routes.put("$API/cards/{cardId}/default") { call ->
            val account = call.account ?: return@put unauthorized()
            val card = cards(account).firstOrNull { it["id"] == call.params["cardId"] } ?: return@put Reply.error(404, "Unknown card.")
            cards(account).forEach { it["default"] = it === card }
            Reply.ok(card)
        }
        // The accounts signed up with this account's invite code, those of them with an order, and the $5 each earns the sender on its first fill.
        routes.get("$API/invites/stats") { call ->
            val account = call.account ?: return@get unauthorized()
            val invited = State.invitees(account)
            val filled = invited.count { State.ordersOf(it).isNotEmpty() }
            Reply.ok(mapOf("new_user_created" to invited.size, "new_user_filled" to filled, "new_user_created_but_not_filled" to invited.size - filled,
                "sender_incentive_amount_earned" to money(State.REFERRAL_CREDIT * filled), "sender_incentive_amount_available" to money(State.REFERRAL_CREDIT * filled),
                "sender_incentive_amount_pending" to money(State.REFERRAL_CREDIT * (invited.size - filled)), "sender_incentive_coupons_available" to filled))
        }
        // The account's subscriptions (each with its stripe_status); an account holds none unless given some.
        routes.get("$API/v2/subscription") { call ->
            val account = call.account ?: return@get unauthorized()
            Reply.result(account["subscriptions"] ?: emptyList<Any>())
        }
        routes.get("$API/v2/allergens") { call ->
            val found = listOf("Penicillin", "Sulfa", "Latex", "Peanuts").withIndex()
                .filter { it.value.contains(call.query["search"].orEmpty(), ignoreCase = true) }
                .map { mapOf("allergen_id" to it.index + 1, "allergen_id_type_code" to 1, "description" to it.value) }
            Reply.result(mapOf("allergens" to found))
        }
        routes.get("$API/v2/medical_conditions") { call ->
            val found = listOf("Asthma", "Diabetes", "Hypertension", "High cholesterol")
                .filter { it.contains(call.query["search"].orEmpty(), ignoreCase = true) }
                .map { mapOf("code" to it.lowercase().replace(' ', '_'), "description" to it) }
            Reply.result(mapOf("medical_conditions" to found))
        }
        routes.get("$API/v2/drugs/search/category/med_name") { call ->
            Reply.result(MedicationEndpoints.search(call.query["search"].orEmpty()))
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun cards(account: MutableMap<String, Any?>) =
        account.getOrPut("cards") { mutableListOf<MutableMap<String, Any?>>() } as MutableList<MutableMap<String, Any?>>

    /** Opens the account's session and answers the user, with the session cookie. */
    private fun signedIn(account: Map<String, Any?>): Reply {
        val token = State.openSession(account)
        return Reply.result(State.user(account, token), State.sessionCookie(token))
    }

    fun unauthorized() = Reply.error(401, "Please sign in again.", "unauthorized")

    fun money(value: Double) = "$" + String.format(Locale.US, "%.2f", value)
}
