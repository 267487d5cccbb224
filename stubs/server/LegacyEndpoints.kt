package server

import java.util.UUID

/**
 * The stand-in server's endpoints of the older screens' API (com.lanrono.blinkandroid.service
 * .BlinkApiService, at the root of its host): sign-in, phantom and member accounts with the session
 * cookie, the account and its profile, settings, medication links and searches, coupons,
 * notifications, the pharmacy summary and the wallet. See BlinkServer.
 */
@Suppress("UNCHECKED_CAST")
object LegacyEndpoints : Endpoints {
    /** The texts sent to patients' phones (a provider's send-to-patient): phone, medication, dosage and quantity. */
    val patientTexts = mutableListOf<Map<String, Any?>>()

    override fun register(routes: Routes) {
        routes.post("/account/login") { call ->
            val account = State.accountByEmail(call.string("email"))
            if (account == null || !State.checkPassword(account, call.string("password"))) {
                refused(401, "The email or password you entered is incorrect.", "invalid_credentials")
            } else {
                signedIn(account)
            }
        }
        // A new phantom account, or a member account when email and password come with it.
        routes.post("/account") { call ->
            val email = call.string("email")
            when {
                call.body["phantom"] != true && (email.isNullOrBlank() || call.string("password").isNullOrBlank()) ->
                    refused(400, "Enter an email and a password.", "validation")
                email != null && State.accountByEmail(email) != null ->
                    refused(409, "An account with this email already exists.", "account_exists")
                else -> signedIn(State.newAccount(email, call.string("password")))
            }
        }
        routes.get("/account") { call ->
            val account = call.account ?: return@get AccountEndpoints.unauthorized()
            Reply.ok(accountSuccess(account))
        }
        // Profile fields, or the email and password that make a phantom account a member one.
        routes.patch("/account") { call ->
            val account = call.account ?: return@patch AccountEndpoints.unauthorized()
            val email = call.string("email")
            if (email != null && State.accountByEmail(email).let { it != null && it !== account }) {
                return@patch refused(409, "An account with this email already exists.", "account_exists")
            }
            // an invite code is one an account holds (its field's error, as the older sign-up shows it)
            val invite = call.string("referee_invite_code")
            if (invite != null && State.accounts.values.none { State.inviteCode(it) == invite }) {
                val unknown = "This invite code isn't valid."
                return@patch Reply(400, mapOf("error" to unknown, "type" to "validation", "validation_errors" to mapOf("referee_invite_code" to unknown)))
            }
            val fields = listOf("email", "first_name", "last_name", "dob", "gender", "mobile_number", "zip_code", "sms_opt_in", "med_info_opt_in")
            call.body.filterKeys { it in fields && call.body[it] != null }.forEach { (key, value) -> account[key] = value }
            call.string("password")?.let { State.setPassword(account, it); account["is_phantom"] = false }
            invite?.let { account["invited_user_code"] = it }
            Reply.ok(accountSuccess(account))
        }
        routes.post("/account/logout") { call ->
            State.closeSession(call.session)
            Reply(204, null, mapOf("Set-Cookie" to "session_token=; Path=/; Max-Age=0"))
        }
        routes.post("/account/change_password") { call ->
            val account = call.account ?: return@post AccountEndpoints.unauthorized()
            if (!State.checkPassword(account, call.string("old_password"))) {
                Reply.error(400, "Your current password is incorrect.", "invalid_password")
            } else {
                State.setPassword(account, call.string("new_password").orEmpty())
                // The change-password screen takes only a 200 as success.
                Reply(200, null)
            }
        }
        routes.post("/account/password_reset") { call ->
            if (State.accountByEmail(call.string("email")) == null) Reply.error(404, "No account uses this email.") else Reply.empty()
        }
        routes.get("/settings") { _ -> Reply.ok(State.settings) }
        routes.get("/directory/{slug}/med_name_id") { call ->
            val medication = State.medication(call.params["slug"].orEmpty())
                ?: return@get Reply.error(404, "No medication is found at this link.")
            Reply.ok(mapOf("med_name_id" to medication["med_name_id"]))
        }
        routes.get("/medications/popular") { _ ->
            Reply.ok(mapOf("results" to State.medications.take(3).map(::searchResult)))
        }
        routes.get("/medications/names") { call ->
            val name = call.query["name"].orEmpty()
            Reply.ok(mapOf("results" to State.medications
                .filter { name.isNotEmpty() && (it["formatted_name"] as String).contains(name, ignoreCase = true) }
                .map(::searchResult)))
        }
        // a valid code's coupon is applied to the account (as POST api/coupons does), for its next order
        routes.post("/coupons") { call ->
            val account = call.account ?: return@post AccountEndpoints.unauthorized()
            val coupon = State.coupons.firstOrNull { (it["code"] as String).equals(call.string("code"), ignoreCase = true) }
                ?: return@post refused(404, "This coupon code isn't valid.", "invalid_coupon")
            account["coupons"] = (account["coupons"] as List<Any?>?).orEmpty() + coupon
            Reply.ok(coupon)
        }
        routes.get("/coupons") { call ->
            call.account ?: return@get AccountEndpoints.unauthorized()
            Reply.ok(mapOf("results" to State.coupons))
        }
        // The account's employers: one joined by its code (the catalog's), or left by its id.
        routes.get("/account/employers") { call ->
            val account = call.account ?: return@get AccountEndpoints.unauthorized()
            Reply.ok(mapOf("results" to (account["employers"] as List<Map<String, Any?>>?).orEmpty()))
        }
        routes.post("/account/employers") { call ->
            val account = call.account ?: return@post AccountEndpoints.unauthorized()
            val employer = State.employers.firstOrNull { (it["code"] as String).equals(call.string("employer_code"), ignoreCase = true) }
                ?: return@post refused(404, "No employer uses this code.", "invalid_employer_code")
            account["employers"] = listOf(employer - "code")
            Reply.ok(employer - "code")
        }
        routes.delete("/account/employers/{employerId}") { call ->
            val account = call.account ?: return@delete AccountEndpoints.unauthorized()
            account["employers"] = (account["employers"] as List<Map<String, Any?>>?).orEmpty().filter { it["id"] != call.params["employerId"] }
            Reply.empty()
        }
        // A notification of each wallet credit the account has not acknowledged yet (its amount, and who earned it).
        routes.get("/account/notifications") { call ->
            val account = call.account ?: return@get AccountEndpoints.unauthorized()
            val seen = (account["acknowledged_notifications"] as List<*>?).orEmpty()
            Reply.ok(mapOf("results" to State.walletActivity(account).filter { it["operation"] == "credit" && it["id"] !in seen }.map { item ->
                mapOf("id" to item["id"], "reference_id" to item["id"], "reference_type" to "account_wallet_ledger_item", "action" to "wallet",
                    "message" to mapOf("body" to AccountEndpoints.money((item["amount"] as Number).toDouble()), "message" to item["message"]))
            }))
        }
        routes.patch("/account/notifications") { call ->
            val account = call.account ?: return@patch AccountEndpoints.unauthorized()
            account["acknowledged_notifications"] = (account["acknowledged_notifications"] as List<*>?).orEmpty() + (call.body["ack"] as List<*>?).orEmpty()
            Reply.empty()
        }
        routes.get("/pharmacies/summary") { call ->
            val account = call.account ?: return@get AccountEndpoints.unauthorized()
            val fills = State.ordersOf(account).size
            // An account the pharmacy asks to switch holds its dialog's texts under pharmacy_switch.
            val switch = account["pharmacy_switch"]
            Reply.ok(mapOf("should_switch_pharmacy" to (switch != null), "total_fill_count" to fills, "message" to switch?.let { mapOf("mobile" to it) }))
        }
        // The account's saved medications, as the medication screen gives each.
        routes.get("/account/medications") { call ->
            val account = call.account ?: return@get AccountEndpoints.unauthorized()
            Reply.ok(mapOf("results" to (account["prescriptions"] as List<String>?).orEmpty().mapNotNull(State::medication)
                .map { accountMedication(account, it) }))
        }
        // Each saved medication (its My Meds dosage), refillable once an item of it in the account's orders was filled.
        routes.get("/account/refills") { call ->
            val account = call.account ?: return@get AccountEndpoints.unauthorized()
            val filled = (account["orders"] as List<Map<String, Any?>>?).orEmpty().flatMap { it["items"] as List<Map<String, Any?>> }
                .filter { it["status_type"] == "filled" }.map { it["slug"] }
            Reply.ok(mapOf("medications" to (account["prescriptions"] as List<String>?).orEmpty().mapNotNull(State::medication).map { med ->
                val dosage = MedicationEndpoints.dosages(med).first()
                val quantity = (dosage["quantities"] as List<Map<String, Any?>>).first()
                mapOf("med_id" to dosage["med_id"], "eligible_refill" to (med["slug"] in filled), "quantity" to quantity["raw_quantity"])
            }))
        }
        // The medication screen's account medication (its id is the medication's slug): the account's
        // chosen dosage and quantity, else the first ones, with what is still to be chosen.
        routes.put("/account/medications") { call ->
            val account = call.account ?: return@put AccountEndpoints.unauthorized()
            val med = State.medications.firstOrNull { it["med_name_id"] == call.string("med_name_id") }
                ?: return@put Reply.error(404, "Unknown medication.")
            Reply.ok(accountMedication(account, med))
        }
        // A body with "pinned" saves the medication to the account's meds or removes it; one with
        // "med_id" and "quantity" chooses its dosage and quantity.
        routes.put("/account/medications/{id}") { call ->
            val account = call.account ?: return@put AccountEndpoints.unauthorized()
            val med = State.medication(call.params["id"].orEmpty()) ?: return@put Reply.error(404, "Unknown medication.")
            val pinned = call.body["pinned"] as Boolean?
            if (pinned != null) {
                val saved = (account["prescriptions"] as List<String>?).orEmpty() - (med["slug"] as String)
                account["prescriptions"] = if (pinned) saved + (med["slug"] as String) else saved
            } else {
                val dosage = MedicationEndpoints.dosages(med).firstOrNull { it["med_id"] == call.string("med_id") }
                    ?: return@put Reply.error(404, "Unknown dosage.")
                val wanted = (call.body["quantity"] as Number).toDouble()
                val quantities = dosage["quantities"] as List<Map<String, Any?>>
                State.selections["${account["id"]}/${med["slug"]}"] = (dosage["med_id"] as String) to
                    (quantities.firstOrNull { (it["raw_quantity"] as Number).toDouble() == wanted }
                        ?: MedicationEndpoints.customQuantity(dosage["med_id"] as String, quantities.first(), wanted))
            }
            Reply.ok(accountMedication(account, med))
        }
        // Turns off the auto-pay of one of the account's medications (its id is the medication's slug).
        routes.post("/account/medications/autopay/cancel") { call ->
            val account = call.account ?: return@post AccountEndpoints.unauthorized()
            account["autopay"] = (account["autopay"] as List<String>?).orEmpty() - call.string("account_medication_id").orEmpty()
            Reply.empty()
        }
        routes.get("/medications/formulations") { call ->
            val med = State.medications.firstOrNull { it["med_name_id"] == call.query["med_name_id"] }
                ?: return@get Reply.error(404, "Unknown medication.")
            Reply.ok(mapOf("name" to med["formatted_name"], "alternate_name" to med["formatted_alternate_name"],
                "formulations" to (med["forms"] as List<Map<String, Any?>>).map { form ->
                    mapOf("form" to form["display_form"], "name" to med["formatted_name"], "type" to "med_name",
                        "dosages" to (form["dosages"] as List<Map<String, Any?>>).map { dosage ->
                            mapOf("med_id" to dosage["med_id"], "dosage" to dosage["display_dosage"],
                                "quantities_map" to (dosage["quantities"] as List<Map<String, Any?>>).map { quantity ->
                                    mapOf("quantity" to quantity["raw_quantity"], "price" to price(quantity, "edlp"), "original_price" to price(quantity, "retail"))
                                })
                        })
                }))
        }
        // The older screens' order history: the account's orders in the older form, each item's state in the older words.
        routes.get("/orders") { call ->
            val account = call.account ?: return@get AccountEndpoints.unauthorized()
            Reply.ok(mapOf("orders" to (account["orders"] as List<Map<String, Any?>>?).orEmpty().map { order ->
                // the wallet credit and the coupon spent on the order (purchase_many keeps them) came off its subtotal
                val wallet = (order["wallet_charge"] as Number?)?.toDouble() ?: 0.0
                val coupons = (order["coupons"] as List<Map<String, Any?>>?).orEmpty()
                val off = coupons.sumOf { (it["applied_amount"] as String).removePrefix("$").toDouble() }
                val subtotal = (order["total"] as String?)?.removePrefix("$")?.toDoubleOrNull()?.let { AccountEndpoints.money(it + wallet + off) }
                mapOf("id" to order["id"], "created_on" to order["created_on"], "total" to order["total"], "subtotal" to subtotal,
                    "medications_price_total" to subtotal, "wallet_charge_amount" to AccountEndpoints.money(wallet), "dropped_payment_amount" to "$0.00",
                    "coupons" to coupons, "card_payments_refunds" to (order["card_payments_refunds"] ?: emptyList<Any>()),
                    "medications" to (order["items"] as List<Map<String, Any?>>).map { item ->
                        mapOf("amp_id" to item["id"], "med_id" to item["med_id"], "name" to item["formatted_name"],
                            "price" to ((item["price"] as Map<String, Any?>?)?.get("base_price") as Map<String, Any?>?)?.get("display_value"),
                            "status" to olderStatus(item), "coupons" to emptyList<Any>()) + listOfNotNull(item["quantity"]?.let { "quantity" to it })
                    })
            }))
        }
        // The older order detail's cancel: an item of the account's orders still to be picked up (by its id) is cancelled.
        routes.put("/account/medications/purchases/{purchaseId}/cancel") { call ->
            val account = call.account ?: return@put AccountEndpoints.unauthorized()
            val item = (account["orders"] as List<Map<String, Any?>>?).orEmpty().flatMap { it["items"] as List<MutableMap<String, Any?>> }
                .firstOrNull { it["id"] == call.params["purchaseId"] } ?: return@put Reply.error(404, "Unknown purchase.")
            if (item["status_type"] != "active") return@put Reply.error(409, "This purchase can no longer be cancelled.", "not_cancelable")
            item["status_type"] = "canceled"
            item["display_status_description"] = "Canceled"
            Reply.empty()
        }
        routes.get("/wallet") { call ->
            val account = call.account ?: return@get AccountEndpoints.unauthorized()
            val credit = AccountEndpoints.money(State.walletBalance(account))
            Reply.ok(mapOf("current_balance" to credit, "available_balance" to credit))
        }
        routes.get("/wallet/activity") { call ->
            val account = call.account ?: return@get AccountEndpoints.unauthorized()
            Reply.ok(mapOf("results" to State.walletActivity(account).map { it + ("amount" to AccountEndpoints.money((it["amount"] as Number).toDouble())) }))
        }
        // The same credit as the main screen's account tab reads it, with its raw value.
        routes.get("/v2/user/wallet") { call ->
            val account = call.account ?: return@get AccountEndpoints.unauthorized()
            val credit = State.walletBalance(account)
            val amount = mapOf("display_value" to AccountEndpoints.money(credit), "raw_value" to credit)
            Reply.result(mapOf("current_balance" to amount, "available_balance" to amount))
        }
        // The wallet's activity as the account refresh stores it, each amount with its raw value.
        routes.get("/v2/user/wallet/activity") { call ->
            val account = call.account ?: return@get AccountEndpoints.unauthorized()
            Reply.result(mapOf("activity_items" to State.walletActivity(account).map { item ->
                val amount = (item["amount"] as Number).toDouble()
                item + ("amount" to mapOf("display_value" to AccountEndpoints.money(amount), "raw_value" to amount))
            }))
        }
        // The older cart's totals: each requested dosage and quantity at its everyday price, less the account's first
        // applied coupon (up to the subtotal) and the wallet credit; the reimbursement consent is asked where the
        // account's own reimbursement_consent_required is set.
        routes.post("/requisitions/totals") { call ->
            val account = call.account ?: return@post AccountEndpoints.unauthorized()
            val meds = (call.body["purchase_requests"] as List<Map<String, Any?>>?).orEmpty().mapNotNull { request ->
                val (med, quantity) = MedicationEndpoints.priced(request["med_id"] as String?, (request["quantity"] as Number).toDouble()) ?: return@mapNotNull null
                val price = everydayPrice(quantity)
                mapOf("med_id" to request["med_id"], "med_name_id" to med["med_name_id"], "name" to med["formatted_name"],
                    "alternate_name" to med["formatted_alternate_name"], "quantity" to quantity["raw_quantity"],
                    "dosage_form" to displayForm(med, request["med_id"]),
                    "price" to AccountEndpoints.money(price), "raw_price" to price,
                    "autopay" to mapOf("is_eligible" to (med["is_autopay_eligible"] == true)))
            }
            val subtotal = meds.sumOf { it["raw_price"] as Double }
            val (coupon, off) = couponOff(account, subtotal)
            val wallet = minOf(subtotal - off, State.walletBalance(account))
            Reply.ok(mapOf("medications" to meds.map { it - "raw_price" },
                "coupons" to listOfNotNull(coupon?.plus("applied_amount" to AccountEndpoints.money(off))),
                "subtotal" to AccountEndpoints.money(subtotal), "medications_price_total" to AccountEndpoints.money(subtotal),
                "total_without_wallet" to AccountEndpoints.money(subtotal - off), "total" to AccountEndpoints.money(subtotal - off - wallet),
                "wallet_charge_amount" to AccountEndpoints.money(wallet), "dropped_payment_amount" to "$0.00",
                "dropped_payment_amount_without_wallet" to "$0.00",
                "reimbursement_consent_required" to (account["reimbursement_consent_required"] == true)))
        }
        // The older cart's payment: one new order of the requested dosages at their everyday price (the wallet credit
        // spent first where asked), given back as the account's medications, each with its purchase.
        routes.post("/account/medications/purchase_many") { call ->
            val account = call.account ?: return@post AccountEndpoints.unauthorized()
            val bought = (call.body["purchase_requests"] as List<Map<String, Any?>>?).orEmpty().map { request ->
                val (med, quantity) = MedicationEndpoints.priced(request["med_id"] as String?, (request["quantity"] as Number).toDouble())
                    ?: return@post Reply.error(404, "Unknown medication.")
                Triple(request["med_id"] as String, med, quantity)
            }
            if (bought.isEmpty()) return@post Reply.error(400, "Your cart is empty.")
            val subtotal = bought.sumOf { everydayPrice(it.third) }
            val (coupon, off) = couponOff(account, subtotal)
            val wallet = if (call.body["use_wallet"] == true) minOf(subtotal - off, State.walletBalance(account)) else 0.0
            account["wallet_credit"] = ((account["wallet_credit"] as Number?)?.toDouble() ?: 0.0) - wallet
            // the coupon is spent on this order
            if (coupon != null) account["coupons"] = (account["coupons"] as List<Any?>).drop(1)
            val order = OrderEndpoints.placeOrder(account, AccountEndpoints.money(subtotal - off - wallet), bought.map { (medId, med, quantity) ->
                mapOf("med_id" to medId, "slug" to med["slug"], "formatted_name" to med["formatted_name"], "formatted_description" to quantity["display_quantity"],
                    "quantity" to quantity["raw_quantity"], "price" to mapOf("base_price" to mapOf("display_value" to AccountEndpoints.money(everydayPrice(quantity)),
                        "raw_value" to everydayPrice(quantity)), "price_category" to "edlp")) })
            (order as MutableMap<String, Any?>)["wallet_charge"] = wallet
            order["coupons"] = listOfNotNull(coupon?.plus("applied_amount" to AccountEndpoints.money(off)))
            // what is left to pay is charged to the account's default card (else its first), the one the checkout shows
            val cards = (account["cards"] as List<Map<String, Any?>>?).orEmpty()
            order["card_payments_refunds"] = listOfNotNull((cards.firstOrNull { it["default"] == true } ?: cards.firstOrNull())
                ?.takeIf { subtotal - off - wallet > 0 }?.let { mapOf("brand" to it["brand"], "last4" to it["last4"], "type" to "payment", "amount" to order["total"]) })
            val id = order["id"]
            val now = order["created_on"]
            Reply.ok(mapOf("order_id" to id, "results" to bought.map { (medId, med, quantity) ->
                val medication = purchasedMedication(med, medId)
                mapOf("id" to "am-" + medId, "med_id" to medId, "med_name_id" to med["med_name_id"], "quantity" to quantity["raw_quantity"],
                    "price" to AccountEndpoints.money(everydayPrice(quantity)), "pinned" to true, "medication" to medication,
                    "purchases" to listOf(mapOf("id" to "pur-" + UUID.randomUUID().toString().take(8), "created_on" to now,
                        "quantity" to quantity["raw_quantity"], "price" to AccountEndpoints.money(everydayPrice(quantity)),
                        "amount" to AccountEndpoints.money(everydayPrice(quantity)), "status" to "charged", "is_newly_purchased" to true,
                        "medication" to medication)))
            }))
        }
        routes.post("/medications/{medNameId}/send_to_patient") { call ->
            call.account ?: return@post AccountEndpoints.unauthorized()
            val med = State.medications.firstOrNull { it["med_name_id"] == call.params["medNameId"] }
                ?: return@post Reply.error(404, "Unknown medication.")
            val dosage = MedicationEndpoints.dosages(med).firstOrNull { it["med_id"] == call.string("med_id") }
                ?: return@post Reply.error(404, "Unknown dosage.")
            val phone = call.string("phone").orEmpty().filter(Char::isDigit)
            if (phone.length != 10) return@post Reply.error(400, "Enter the patient's 10-digit phone number.", "validation")
            patientTexts += mapOf("phone" to phone, "med_name_id" to med["med_name_id"], "med_id" to dosage["med_id"],
                "quantity" to call.string("quantity")?.toDouble())
            Reply.empty()
        }
        routes.post("/account/register_device") { call ->
            val account = call.account ?: return@post AccountEndpoints.unauthorized()
            account["device"] = call.body
            Reply.empty()
        }
    }

    /** A refusal in the older API's error form (json.responses.BlinkApiError: the text under `error`), which its screens show. */
    private fun refused(status: Int, message: String, type: String) = Reply(status, mapOf("error" to message, "type" to type))

    private fun signedIn(account: MutableMap<String, Any?>): Reply {
        val token = State.openSession(account)
        return Reply(200, accountSuccess(account), State.sessionCookie(token))
    }

    /**
     * The account as the older API gives it, with its discount card: a guest's too, as the app
     * stores every account with its card (db.models.Account.mergeWithExisting).
     */
    private fun accountSuccess(account: Map<String, Any?>): Map<String, Any?> {
        return account.filterKeys { it in setOf("id", "email", "first_name", "last_name", "gender", "mobile_number", "zip_code", "sms_opt_in", "med_info_opt_in", "is_phantom") } +
            mapOf(
                "dob" to (account["dob"] as String?)?.substringBefore("T"),
                "invite_code" to State.inviteCode(account),
                "can_purchase" to (account["is_phantom"] != true),
                "blink_card" to State.blinkCard(account) + ("exists_in_pbm" to true),
            )
    }

    /** The account's first applied coupon and the amount it takes off a subtotal (at most the subtotal); none, 0. */
    internal fun couponOff(account: Map<String, Any?>, subtotal: Double): Pair<Map<String, Any?>?, Double> {
        val coupon = (account["coupons"] as List<Map<String, Any?>>?)?.firstOrNull() ?: return null to 0.0
        return coupon to minOf((coupon["amount"] as String).removePrefix("$").toDouble(), subtotal)
    }

    /** A priced quantity's everyday (edlp) price. */
    private fun everydayPrice(quantity: Map<String, Any?>) =
        ((quantity["price"] as Map<String, Map<String, Any?>>).getValue("edlp")["raw_value"] as Number).toDouble()

    /** The form of the medication that holds this dosage. */
    private fun displayForm(med: Map<String, Any?>, medId: Any?) = (med["forms"] as List<Map<String, Any?>>)
        .first { form -> (form["dosages"] as List<Map<String, Any?>>).any { it["med_id"] == medId } }["display_form"]

    private fun price(quantity: Map<String, Any?>, type: String) =
        AccountEndpoints.money((quantity["price"] as Map<String, Number>).getValue(type).toDouble())

    private fun accountMedication(account: Map<String, Any?>, med: Map<String, Any?>): Map<String, Any?> {
        val selected = State.selections["${account["id"]}/${med["slug"]}"]
        val forms = med["forms"] as List<Map<String, Any?>>
        val form = forms.firstOrNull { f -> (f["dosages"] as List<Map<String, Any?>>).any { it["med_id"] == selected?.first } } ?: forms.first()
        val formDosages = form["dosages"] as List<Map<String, Any?>>
        val dosage = formDosages.firstOrNull { it["med_id"] == selected?.first } ?: formDosages.first()
        val quantity = selected?.second ?: (dosage["quantities"] as List<Map<String, Any?>>).first()
        return mapOf("id" to med["slug"], "med_id" to dosage["med_id"], "med_name_id" to med["med_name_id"],
            "quantity" to quantity["raw_quantity"], "price" to price(quantity, "edlp"), "original_price" to price(quantity, "retail"),
            "pinned" to (account["prescriptions"] as List<String>?).orEmpty().contains(med["slug"]),
            "should_select_form" to (selected == null && forms.size > 1), "should_select_dosage" to (selected == null && formDosages.size > 1),
            "should_select_quantity" to (selected == null), "purchases" to purchases(account, med),
            "autopay" to mapOf("is_enrolled" to (account["autopay"] as List<String>?).orEmpty().contains(med["slug"])),
            "medication" to mapOf("med_name_id" to med["med_name_id"], "med_id" to dosage["med_id"], "name" to med["formatted_name"],
                "alternate_name" to med["formatted_alternate_name"], "type" to "med_name", "dosage_form" to form["display_form"]))
    }

    /** An order item's state in the older words: an active item is `authorized`. */
    private fun olderStatus(item: Map<String, Any?>) = if (item["status_type"] == "active") "authorized" else item["status_type"]

    /** The account's order items of this medication as its purchases, each state in the older words (as GET orders gives it). */
    private fun purchases(account: Map<String, Any?>, med: Map<String, Any?>) =
        (account["orders"] as List<Map<String, Any?>>?).orEmpty().flatMap { order ->
            (order["items"] as List<Map<String, Any?>>).filter { item -> MedicationEndpoints.dosages(med).any { it["med_id"] == item["med_id"] } }.map { item ->
                mapOf("id" to item["id"], "created_on" to order["created_on"],
                    "status" to olderStatus(item), "quantity" to item["quantity"],
                    "medication" to purchasedMedication(med, item["med_id"]))
            }
        }

    /** The medication of a purchase of [medId], as the older API describes it. */
    private fun purchasedMedication(med: Map<String, Any?>, medId: Any?) = mapOf("med_id" to medId, "med_name_id" to med["med_name_id"],
        "name" to med["formatted_name"], "alternate_name" to med["formatted_alternate_name"], "dosage_form" to displayForm(med, medId), "route" to med["route"])

    private fun searchResult(medication: Map<String, Any?>) = mapOf(
        "id" to medication["med_name_id"],
        "type" to "med_name",
        "name" to medication["formatted_name"],
        "alternate_name" to medication["formatted_alternate_name"],
        "is_selectable" to true,
    )
}
