package server

import com.nimbusds.jwt.JWTClaimsSet
import com.nimbusds.jwt.PlainJWT
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.UUID

/**
 * The stand-in server's prescription-service endpoints (app.api.ReverieApi): the signed-in
 * patient's prescriptions (the catalog medications named in the account's "prescriptions"), the
 * exit-token onboarding steps, the open order and its items (their auto-refill enrolled on submit), fulfillment options, attestations,
 * surveys, system messages, price requests and the chat identity token. See BlinkServer.
 */
@Suppress("UNCHECKED_CAST")
object ReverieEndpoints : Endpoints {
    private const val API = "/api/v2/reverie/api"
    private val orders get() = State.reverieOrders
    val exitCodes = mutableMapOf<String, String>()
    /** The patient (account id) each exit token was given for; the account page maps it to the new account. */
    val exitPatients = mutableMapOf<String, String>()
    /** How many times each exit token's code was asked to be texted. */
    private val exitCodeSends = mutableMapOf<String, Int>()
    /** How many of the next live-chat identity tokens (identify_live) are given out already expired (a patient's token that ran out). */
    @Volatile
    @JvmStatic
    var expiredChatTokens = 0
    /** How many of the next v3 prescription lists are answered as by a server that is down (503); a test that sets it clears it. */
    @Volatile
    @JvmStatic
    var prescriptionFailures = 0
    /** Likewise for the next v2 prescription lists (the splash's). */
    @Volatile
    @JvmStatic
    var prescriptionV2Failures = 0
    /** Likewise for the next patient details (plans and address). */
    @Volatile
    @JvmStatic
    var detailsFailures = 0
    /** Likewise for the next survey lists (the checkout's survey page). */
    @Volatile
    @JvmStatic
    var surveyFailures = 0

    override fun register(routes: Routes) {
        routes.get("$API/patients/{patientId}/prescriptions") { call ->
            val account = patient(call) ?: return@get AccountEndpoints.unauthorized()
            if (prescriptionV2Failures > 0) return@get Reply.error(503, "The service is unavailable.", "unavailable").also { prescriptionV2Failures-- }
            val prescriptions = prescriptions(account)
            Reply.ok(mapOf("prescriptions" to prescriptions, "splash_copy" to splash(prescriptions)))
        }
        routes.get("/api/v3/reverie/api/patients/{patientId}/prescriptions") { call ->
            val account = patient(call) ?: return@get AccountEndpoints.unauthorized()
            if (prescriptionFailures > 0) return@get Reply.error(503, "The service is unavailable.", "unavailable").also { prescriptionFailures-- }
            Reply.ok(mapOf("prescriptions" to prescriptions(account), "disclaimer" to "Prices include any insurance you added."))
        }
        routes.post("$API/exit/verify_user") { call ->
            val account = State.accounts.values.firstOrNull {
                (it["last_name"] as String?).equals(call.string("last_name"), true) && it["mobile_number"] == call.string("phone_number")
            } ?: return@post Reply.ok(mapOf("result" to mapOf("valid" to false)))
            // A landline can't take the texted code: the pharmacy answers its conflict code.
            if (account["phone_type"] == "landline") return@post Reply(409, mapOf("error" to mapOf("status" to 409, "code" to "409",
                "message" to "This number can't receive texts.")))
            val token = UUID.randomUUID().toString()
            exitCodes[token] = (100000 + Math.abs(token.hashCode()) % 900000).toString()
            exitPatients[token] = account["id"] as String
            // A patient who already finished onboarding signs in; others verify the texted code, and
            // one whose plan the pharmacy needs but doesn't hold is asked for it next.
            Reply.ok(mapOf("result" to mapOf("is_hub_rx" to true, "flow" to "verify", "exit_token" to token, "patient_id" to account["id"],
                "valid" to true, "account_exists" to (if (account["has_patient_profile"] == true) true else null),
                "next_step" to (if (account["insurance_required"] == true && account["insurances"] == null) "insurance_request" else null))))
        }
        routes.post("$API/exit/verification_code") { call ->
            val token = call.query["exit_token"]
            // The pharmacy texts a token's code at most three times (the first and two more); it refuses the rest.
            val sent = synchronized(exitCodeSends) { exitCodes[token]?.let { exitCodeSends.merge(token!!, 1, Int::plus) } }
            when {
                sent == null -> Reply.error(404, "Unknown exit token.")
                sent > 3 -> Reply.error(429, "We already texted this code three times.", "too_many_codes")
                else -> Reply.empty()
            }
        }
        routes.post("$API/exit/verify_code") { call ->
            if (exitCodes[call.string("exit_token")] == call.string("verify_code")) Reply.empty()
            else Reply.error(400, "That code is not right.", "invalid_code")
        }
        routes.post("$API/exit/insurance") { call ->
            if (!exitCodes.containsKey(call.query["exit_token"])) Reply.error(404, "Unknown exit token.")
            else if (call.string("member_id").isNullOrBlank()) Reply.error(400, "Enter your member id.", "validation")
            else {
                // The plan given is kept on the patient's account; the details call answers it.
                State.accounts[exitPatients[call.query["exit_token"]]]?.set("insurances", listOf(mapOf("is_primary" to true,
                    "member_id" to call.string("member_id"), "rx_bin" to call.string("rx_bin"), "rx_group" to call.string("rx_group"),
                    "rx_pcn" to call.string("rx_pcn"), "plan_name" to call.string("plan_name"), "plan_type" to call.string("classification"))))
                Reply.empty()
            }
        }
        routes.get("$API/exit/prescriptions") { call ->
            val account = exitPatients[call.query["exit_token"]]?.let { State.accounts[it] } ?: return@get Reply.error(404, "Unknown exit token.")
            val prescriptions = prescriptions(account)
            Reply.ok(mapOf("prescriptions" to prescriptions, "splash_copy" to splash(prescriptions)))
        }
        routes.get("$API/patients/{accountId}/details") { call ->
            val account = patient(call) ?: return@get AccountEndpoints.unauthorized()
            if (detailsFailures > 0) return@get Reply.error(503, "The service is unavailable.", "unavailable").also { detailsFailures-- }
            val address = account["address"] as Map<String, Any?>?
            Reply.ok(mapOf("address" to address?.let {
                mapOf("address_1" to it["address1"], "address_2" to it["address2"], "city" to it["city"], "name" to null, "state" to it["state"], "zip_code" to it["zip_code"])
            }, "insurances" to (account["insurances"] ?: emptyList<Any>()), "fulfillment" to null))
        }
        routes.get("$API/patients/{patientId}/orders") { call ->
            val account = patient(call) ?: return@get AccountEndpoints.unauthorized()
            Reply.ok(synchronized(this) { orders.values.filter { it["patient_account_id"] == account["id"] } })
        }
        routes.post("$API/patients/{patientId}/orders") { call ->
            val account = patient(call) ?: return@post AccountEndpoints.unauthorized()
            Reply.ok(openOrder(account))
        }
        routes.post("$API/orders/{orderId}/items") { call ->
            val order = orders[call.params["orderId"]] ?: return@post Reply.error(404, "Unknown order.")
            // an order placed meanwhile (another device) takes no more items
            if (order["state"] != "open") return@post Reply.error(409, "This order was already placed.", "order_not_open")
            val account = call.account ?: return@post AccountEndpoints.unauthorized()
            val prescription = prescriptions(account).firstOrNull { it["rxos_prescription_id"] == call.string("prescription_id") }
                ?: return@post Reply.error(404, "Unknown prescription.")
            val option = (prescription["purchase_options"] as Map<String, Any?>)["options"].let { it as List<Map<String, Any?>> }
                .firstOrNull { it["key"] == call.string("key") } ?: return@post Reply.error(400, "Unknown price.", "validation")
            val survey = surveyOf((prescription["drug_detail"] as Map<String, Any?>)["med_name_id"])?.takeIf { !completed(account, it) }
            (order["items"] as MutableList<Map<String, Any?>>) += item(prescription, option, survey?.let { templateId(it).toInt() })
            Reply.ok(total(order))
        }
        routes.delete("$API/orders/{orderId}/items/{itemId}") { call ->
            val order = orders[call.params["orderId"]] ?: return@delete Reply.error(404, "Unknown order.")
            // nor gives any up
            if (order["state"] != "open") return@delete Reply.error(409, "This order was already placed.", "order_not_open")
            (order["items"] as MutableList<Map<String, Any?>>).removeAll { it["id"] == call.params["itemId"] }
            total(order)
            Reply.empty()
        }
        routes.patch("$API/orders/{orderId}/items/{itemId}/price") { call ->
            val order = orders[call.params["orderId"]] ?: return@patch Reply.error(404, "Unknown order.")
            if (order["state"] != "open") return@patch Reply.error(409, "This order was already placed.", "order_not_open")
            val items = order["items"] as MutableList<MutableMap<String, Any?>>
            val item = items.firstOrNull { it["id"] == call.params["itemId"] } ?: return@patch Reply.error(404, "Unknown item.")
            item["selected_price_id"] = (call.body["selected_price_id"] as Number).toInt()
            Reply.ok(total(order))
        }
        routes.patch("$API/orders/{orderId}/items/{itemId}/auto_refill") { call ->
            val order = orders[call.params["orderId"]] ?: return@patch Reply.error(404, "Unknown order.")
            val item = (order["items"] as List<MutableMap<String, Any?>>).firstOrNull { it["id"] == call.params["itemId"] }
                ?: return@patch Reply.error(404, "Unknown item.")
            // The app sends the flag as the string "True" or "False".
            item["auto_refill_opted_in"] = call.string("auto_refill_opted_in").equals("true", ignoreCase = true)
            Reply.ok(order)
        }
        routes.post("$API/orders/{orderId}/items/{itemId}/cancel") { call ->
            val order = orders[call.params["orderId"]] ?: return@post Reply.error(404, "Unknown order.")
            val item = (order["items"] as List<MutableMap<String, Any?>>).firstOrNull { it["id"] == call.params["itemId"] }
                ?: return@post Reply.error(404, "Unknown item.")
            if (item["state"] == "cancelled") return@post Reply.error(409, "The item is already cancelled.")
            item["state"] = "cancelled"
            Reply.empty()
        }
        routes.get("$API/orders/{orderId}/fulfillment_options") { call ->
            orders[call.params["orderId"]] ?: return@get Reply.error(404, "Unknown order.")
            Reply.ok(mapOf("courier" to null, "pickup" to pickupOptions, "digital" to null, "delivery" to deliveryOptions))
        }
        routes.put("$API/orders/{orderId}/fulfillment_option") { call ->
            val order = orders[call.params["orderId"]] ?: return@put Reply.error(404, "Unknown order.")
            val option = (deliveryOptions + pickupOptions).firstOrNull { it["id"] == call.string("id") } ?: return@put Reply.error(400, "Unknown fulfillment option.", "validation")
            order["fulfillment_selection"] = mapOf("id" to option["id"], "display_name" to option["display_name"],
                "display_text" to "", "price" to option["price"], "refunded" to false)
            order["fulfillment_type"] = option["fulfillment_type"]
            total(order)
            Reply.empty()
        }
        routes.put("$API/orders/{orderId}/special_instructions") { call ->
            val order = orders[call.params["orderId"]] ?: return@put Reply.error(404, "Unknown order.")
            order["special_instructions"] = call.string("special_instructions")
            Reply.empty()
        }
        routes.post("$API/orders/{orderId}/submit") { call ->
            val order = orders[call.params["orderId"]] ?: return@post Reply.error(404, "Unknown order.")
            if ((order["items"] as List<*>).isEmpty()) return@post Reply.error(400, "Your order is empty.", "empty_order")
            order["state"] = "submitted"
            order["pending_charge"] = true
            call.account?.let { enrolAutoRefills(it, order) }
            val card = (call.account?.get("cards") as List<Map<String, Any?>>?)?.firstOrNull { it["default"] == true }
            order["stripe_charges"] = listOf(mapOf("amount_cents" to order["total"], "card_brand" to card?.get("brand"),
                "card_description" to null, "last4" to card?.get("last4")))
            Reply.ok(order)
        }
        routes.get("$API/orders/{orderId}/receipt") { call ->
            val order = orders[call.params["orderId"]] ?: return@get Reply.error(404, "Unknown order.")
            Reply.ok(mapOf("order" to order["id"], "total" to order["total"]))
        }
        routes.get("$API/patients/{patientId}/system_messages") { call ->
            val account = patient(call) ?: return@get AccountEndpoints.unauthorized()
            val messages = systemMessages(account)
            Reply.ok(mapOf("system_messages" to (1..3).associate { level -> "L$level" to messages.filter { it["level"] == level } }))
        }
        routes.post("$API/system_messages/{messageId}/dismiss") { call ->
            val account = call.account ?: return@post AccountEndpoints.unauthorized()
            systemMessages(account).firstOrNull { it["id"] == call.params["messageId"] && it["dismissible"] == true }
                ?: return@post Reply.error(404, "Unknown message.")
            account["dismissed_messages"] = (account["dismissed_messages"] as List<String>?).orEmpty() + call.params["messageId"]!!
            Reply.empty()
        }
        routes.post("$API/system_messages/{messageId}/request_rx") { call ->
            val account = call.account ?: return@post AccountEndpoints.unauthorized()
            val slug = systemMessages(account).firstOrNull { it["id"] == call.params["messageId"] && it["level"] == 3 }?.get("slug") as String?
                ?: return@post Reply.error(404, "Unknown message.")
            // The pharmacy asks the prescriber; the message asking for it gives way to one saying so.
            account["rx_requested"] = (account["rx_requested"] as List<String>?).orEmpty() + slug
            Reply.ok(mapOf("message" to "We asked your prescriber for a new prescription.", "info" to null,
                "system_message" to systemMessages(account).first { it["slug"] == slug }))
        }
        routes.post("$API/price_requests") { call ->
            val account = call.account?.takeIf { it["id"] == call.string("blink_account_id") } ?: return@post AccountEndpoints.unauthorized()
            val prescription = prescriptions(account).firstOrNull { it["rxos_order_id"] == call.string("rxos_order_id") }
                ?: return@post Reply.error(404, "Unknown prescription.")
            // The pharmacy checks the price now: the prescription leaves the unchecked ones and the answer names its options' prices.
            account["prices_unchecked"] = (account["prices_unchecked"] as List<String>?).orEmpty() - (prescription["rxos_order_id"] as String).removePrefix("rxo-")
            val fillInfo = pricedFillInfo(prescription)
            Reply.ok(mapOf("my_meds_fill_info" to fillInfo, "med_details_fill_info" to fillInfo))
        }
        routes.post("$API/patients/{patientId}/auto_refill/cancel") { _ -> Reply.empty() }
        routes.post("$API/patients/{patientId}/auto_refill/{medNameId}/delay") { _ -> Reply.empty() }
        routes.get("$API/attestations/pending") { call ->
            val account = call.account ?: return@get AccountEndpoints.unauthorized()
            Reply.ok(mapOf("attestations" to attestations(account).filter { (account["attestation_answers"] as Map<String, Any?>?)?.containsKey(it["id"]) != true }))
        }
        routes.get("$API/attestations/{attestationId}/form") { call ->
            val attestation = call.account?.let { attestations(it) }.orEmpty().firstOrNull { it["id"] == call.params["attestationId"] }
                ?: return@get Reply.error(404, "Unknown attestation.")
            val terms = listOf(attestation["content"], "What is shared: your name, date of birth, the medication, its dose and fill dates.",
                "Why: so the program can apply its savings to your prescription and reach you about them.",
                "This authorization lasts one year from the day you sign it. You may take it back at any time by writing to your pharmacy.",
                "Your pharmacy fills your prescription whether or not you sign. Shared information may no longer be protected by federal privacy law.")
            Reply.result(mapOf("title" to attestation["title"], "body" to terms.joinToString("") { "<p>$it</p>" }))
        }
        routes.get("$API/attestations") { _ -> Reply.ok(mapOf("attestations" to emptyList<Any>())) }
        routes.get("$API/orders/{orderId}/attestations") { call ->
            // The account's authorizations for the order's prescriptions.
            val account = call.account ?: return@get AccountEndpoints.unauthorized()
            val rxIds = (orders[call.params["orderId"]]?.get("items") as List<Map<String, Any?>>?).orEmpty()
                .map { (it["detail"] as Map<String, Any?>)["rxos_prescription_id"] }
            Reply.ok(mapOf("attestations" to attestations(account).filter { "rx-" + (it["id"] as String).removePrefix("att-") in rxIds }))
        }
        routes.put("$API/attestations/{attestationId}") { _ -> Reply.empty() }
        routes.post("$API/attestations") { call ->
            val account = call.account ?: return@post AccountEndpoints.unauthorized()
            val answers = account.getOrPut("attestation_answers") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>
            answers[call.string("id") ?: return@post Reply.error(400, "Name the attestation.", "validation")] = call.body["has_agreed"]
            Reply.empty()
        }
        routes.get("$API/patients/{patientId}/surveys") { call ->
            val account = patient(call) ?: return@get AccountEndpoints.unauthorized()
            if (surveyFailures > 0) return@get Reply.error(503, "The service is unavailable.", "unavailable").also { surveyFailures-- }
            Reply.ok(mapOf("surveys" to surveys(account).filter { !completed(account, it) }))
        }
        routes.put("$API/patients/{patientId}/surveys/{surveyId}") { call ->
            val account = call.account ?: return@put AccountEndpoints.unauthorized()
            val id = call.params["surveyId"]!!
            if (surveys(account).none { templateId(it) == id }) return@put Reply.error(404, "Unknown survey.")
            val answers = surveyAnswers(account, id)
            (call.body["responses"] as List<Map<String, Any?>>?).orEmpty().forEach { answers[it["question_id"].toString()] = it["value"] }
            (account.getOrPut("completed_surveys") { mutableListOf<String>() } as MutableList<String>).apply { if (id !in this) add(id) }
            Reply.ok(mapOf("survey_response_id" to "sr-${account["id"]}-$id"))
        }
        routes.patch("$API/patients/{patientId}/surveys/{templateId}/questions/{questionId}") { call ->
            val account = call.account ?: return@patch AccountEndpoints.unauthorized()
            val id = call.params["templateId"]!!
            if (surveys(account).none { templateId(it) == id }) return@patch Reply.error(404, "Unknown survey.")
            surveyAnswers(account, id)[call.params["questionId"]!!] = call.body["value"]
            Reply.empty()
        }
        val identify = { call: Call ->
            val account = call.account
            if (account == null) AccountEndpoints.unauthorized()
            // the chat reads the patient from the token's subject, as the socket does
            else {
                val lifetime = synchronized(this) { if (expiredChatTokens > 0 && call.path.endsWith("identify_live")) { expiredChatTokens--; -60 } else 3600 }
                Reply.ok(mapOf("result" to mapOf("token" to PlainJWT(JWTClaimsSet.Builder().subject(account["id"] as String)
                    .jwtID(UUID.randomUUID().toString()).expirationTime(Date(System.currentTimeMillis() + lifetime * 1000L)).build()).serialize(),
                    "expires" to lifetime)))
            }
        }
        routes.post("$API/chat/identify", identify)
        routes.post("$API/chat/identify_live", identify)
    }

    private val deliveryOptions = listOf(
        deliveryOption("standard", "hub_pharmacy_delivery", "Standard delivery", 0),
        deliveryOption("two-day", "hub_pharmacy_two_day", "Two-day delivery", 899))
    // The pharmacy's own counter: picked up at no charge (the options page offers it on asking).
    private val pickupOptions = listOf(deliveryOption("pickup", "hub_pharmacy_pickup", "Pick up at the pharmacy", 0))

    private fun deliveryOption(id: String, type: String, name: String, price: Int) = mapOf(
        "id" to id, "display_name" to name, "display_text" to null, "fulfillment_type" to type, "price" to price,
        "signature_option_available" to (type == "hub_pharmacy_delivery"), "signature_required" to false)

    /**
     * A prescription's copy: one whose price the pharmacy hasn't checked (named in the account's
     * "prices_unchecked") offers a price request on My Meds and on its detail; one priced with the
     * plan on the account ("insurances") says so (My Meds' price discovery, the detail's pricing info
     * with a link on insurance pricing); others none.
     */
    private fun priceCopy(account: Map<String, Any?>, med: Map<String, Any?>): Map<String, Any?> {
        if (med["slug"] !in (account["prices_unchecked"] as List<String>?).orEmpty()) {
            val plan = (account["insurances"] as List<Map<String, Any?>>?)?.firstOrNull() ?: return emptyMap()
            return mapOf("price_discovery_copy" to mapOf("color" to "#E3F2FD", "text" to "Priced with your ${plan["plan_name"]} plan."),
                "med_details_additional_pricing_info" to mapOf("color" to "#E3F2FD",
                    "text" to listOf("Prices of ${med["formatted_name"]} are those of your ${plan["plan_name"]} plan (member ${plan["member_id"]}).",
                        "Your copay may change once you reach your deductible."),
                    "ctas" to listOf(mapOf("text" to "How insurance pricing works", "type" to "open_url", "url" to "https://help.example/insurance-pricing"))))
        }
        val request = mapOf("ctas" to listOf(mapOf("text" to "Request price", "type" to "request_price")))
        return mapOf("my_meds_fill_info" to request, "med_details_fill_info" to request)
    }

    /** A checked price's fill info: each purchase option's name and price. */
    private fun pricedFillInfo(prescription: Map<String, Any?>): Map<String, Any?> {
        val options = (prescription["purchase_options"] as Map<String, Any?>)["options"] as List<Map<String, Any?>>
        return mapOf("content" to mapOf("text" to options.map { it["price_copy"] as Map<String, Any?> }
            .joinToString(" · ") { "${it["display_name"]} ${it["display_price"]}" }))
    }

    /**
     * The account's messages: a prescription with no fills remaining (named in the account's
     * "no_refills_left") asks on My Meds and its detail to request a new one (level 3); once
     * requested ("rx_requested") a dismissible notice (level 2) says so, until dismissed. A placed
     * order whose charge failed (state "payment_failed") asks to call the pharmacy (level 2).
     */
    @Synchronized
    private fun systemMessages(account: Map<String, Any?>): List<Map<String, Any?>> =
        orders.values.filter { it["patient_account_id"] == account["id"] && it["state"] == "payment_failed" }.map { order ->
            val drug = (order["items"] as List<Map<String, Any?>>).first()["detail"] as Map<String, Any?>
            mapOf("id" to "sm-pay-${order["id"]}", "level" to 2, "dismissible" to false, "failed_to_secure_approved_funds" to true,
                "header" to mapOf("text" to "Payment failed"), "med_name_id" to drug["med_name_id"],
                "text" to listOf("We couldn't charge your card for your ${drug["med_name"]} order.", "Call us to pay for it."),
                "ctas" to listOf(mapOf("text" to "Call support", "type" to "call_support", "style" to "primary_button", "display_state" to "expanded")))
        } + prescriptions(account).filter { (it["refill_details"] as Map<String, Any?>)["fills_remaining"] == 0.0 }.map { rx ->
            val drug = rx["drug_detail"] as Map<String, Any?>
            val slug = (rx["rxos_order_id"] as String).removePrefix("rxo-")
            val doctor = (rx["prescriber"] as Map<String, Any?>)["name"]
            if (slug in (account["rx_requested"] as List<String>?).orEmpty()) mapOf("id" to "sm-rx-sent-$slug", "slug" to slug, "level" to 2,
                "dismissible" to true, "header" to mapOf("text" to "New prescription requested"), "med_name_id" to drug["med_name_id"],
                "text" to listOf("We asked $doctor for a new ${drug["med_name"]} prescription."), "ctas" to emptyList<Any>())
            else mapOf("id" to "sm-rx-$slug", "slug" to slug, "level" to 3, "dismissible" to false,
                "header" to mapOf("text" to "No refills left"), "med_name_id" to drug["med_name_id"],
                "text" to listOf("Your ${drug["med_name"]} prescription has no refills left.", "We can ask $doctor for a new one."),
                "ctas" to listOf(mapOf("text" to "Request new prescription", "type" to "request_rx", "style" to "primary_button", "display_state" to "expanded")))
        }.filter { it["id"] !in (account["dismissed_messages"] as List<String>?).orEmpty() }

    private fun patient(call: Call): Map<String, Any?>? = call.account?.takeIf {
        call.params["patientId"] ?: call.params["accountId"] == it["id"]
    }

    /** The account's prescriptions, built from the catalog medications it names, priced per fulfillment type. */
    @Synchronized
    private fun prescriptions(account: Map<String, Any?>): List<Map<String, Any?>> =
        (account["prescriptions"] as List<String>?).orEmpty().mapNotNull { State.medication(it) }.map { med ->
            val dosage = firstDosage(med)
            val quantity = (dosage["quantities"] as List<Map<String, Any?>>)[0]
            val prices = quantity["price"] as Map<String, Number>
            // A medication the account names in `my_med_hidden_pickup` offers no pickup on its My Meds row: delivery is its first choice there.
            val hidePickup = med["slug"] in (account["my_med_hidden_pickup"] as List<String>?).orEmpty()
            val options = listOf("edlp", "delivery").mapIndexed { index, type ->
                val cents = Math.round(prices.getValue(type).toDouble() * 100).toInt()
                val name = if (type == "edlp") "Pharmacy pickup" else "Home delivery"
                val price = AccountEndpoints.money(prices.getValue(type).toDouble())
                mapOf("key" to "${med["slug"]}-$type", "type" to type, "price" to cents, "eligible_for_auto_refill" to (type == "delivery"),
                    "auto_refill_enrollment" to autoRefillEnrollment(med, type), "pharma_partner" to pharmaPartner(med, type, prices),
                    "price_copy" to mapOf("display_name" to name, "display_price" to price, "preview_label" to "$price • $name",
                        "index" to index, "is_selectable" to true),
                    "price_data" to mapOf("total_amount" to cents, "amount_saved" to Math.round(prices.getValue("retail").toDouble() * 100).toInt() - cents),
                    "is_my_med_hidden" to (hidePickup && type == "edlp"), "is_initially_selected" to (index == if (hidePickup) 1 else 0))
            }
            val rxId = "rx-${account["id"]}-${med["slug"]}"
            // A prescription with no fills left can't be bought until a new one is written.
            val noneLeft = med["slug"] in (account["no_refills_left"] as List<String>?).orEmpty()
            // The patient's auto-refill of this medication, while enrolled.
            val refill = (account["auto_refills"] as Map<String, Map<String, Any?>>?)?.get(med["med_name_id"])?.takeIf { it["enrolled"] == true }
            // The prescription's item in the account's last placed order, cancellable until cancelled.
            val placed = orders.values.filter { it["patient_account_id"] == account["id"] && it["state"] == "submitted" }.flatMap { order ->
                (order["items"] as List<Map<String, Any?>>).filter { (it["detail"] as Map<String, Any?>)["rxos_prescription_id"] == rxId }.map { order to it }
            }.lastOrNull()
            mapOf(
                "rxos_prescription_id" to rxId, "rxos_order_id" to "rxo-${med["slug"]}",
                "script_number" to "S${Math.abs((med["slug"] as String).hashCode()) % 100000}", "scenario" to if (noneLeft) "no_refills_left" else "purchasable",
                "drug_detail" to mapOf("med_id" to (100001 + State.medications.indexOf(med)).toString(), "med_name" to med["formatted_name"], "med_name_id" to med["med_name_id"],
                    "dosage" to dosage["display_dosage"], "form" to "tablet", "ndc" to "00000-${dosage["med_id"]}"),
                "copy" to (refill?.let { autoRefillCopy(it) } ?: cancelledCopy(placed?.second) ?: priceCopy(account, med)), "days_supply" to 30.0, "quantity" to (quantity["raw_quantity"] as Number).toDouble(),
                "eligible_for_purchase" to !noneLeft, "is_my_med_purchase_options" to (med["slug"] in (account["my_med_purchase_options"] as List<String>?).orEmpty()),
                "expiration_date" to "2027-01-31", "last_modified" to "2026-01-02T10:00:00",
                "med_description" to "${dosage["display_dosage"]} ${med["formatted_alternate_name"]}",
                "oms_item_details" to mapOf("cancellation_attempt_eligible" to (placed != null && placed.second["state"] != "cancelled"),
                    "order_id" to placed?.first?.get("id"), "item_id" to placed?.second?.get("id"), "item_state" to placed?.second?.get("state")),
                "prescriber" to mapOf("name" to "Dr. Morgan Ellis"), "pharmacy" to fillingPharmacy(),
                "purchase_options" to mapOf("last_price_check" to "2026-01-02T10:00:00", "options" to options),
                "refill_details" to mapOf("enrolled_in_taltazo" to (refill != null),
                    "fills_remaining" to if (noneLeft) 0.0 else 3.0,
                    "consumer_refill_date" to refill?.get("next_fill_date"),
                    "original_refill_date" to (refill?.get("original_fill_date") ?: refill?.get("next_fill_date"))),
            )
        }

    /** The dosage a prescription of the catalog medication fills: its first form's first. */
    private fun firstDosage(med: Map<String, Any?>) = ((med["forms"] as List<Map<String, Any?>>)[0]["dosages"] as List<Map<String, Any?>>)[0]

    /** The pharmacy that fills the prescriptions (the catalog's delivery pharmacy, as the delivered cart names it), in the prescription's fields. */
    private fun fillingPharmacy(): Map<String, Any?>? = State.pharmacies.firstOrNull { it["is_delivery"] == true }?.let { pharmacy ->
        val location = pharmacy["location"] as Map<String, Any?>
        val address = location["address"] as Map<String, Any?>
        mapOf("name" to pharmacy["name"], "npi" to pharmacy["npi"], "phone_number" to location["phone"], "address" to mapOf("address_1" to address["street1"],
            "address_2" to address["street2"], "city" to address["city"], "name" to null, "state" to address["state"], "zip_code" to address["zip_code"]))
    }

    /**
     * A delivered price can be put on auto-refill, a pickup price says why not; a medication with a
     * manufacturer's program offers the program's prices with auto-refill.
     */
    private fun autoRefillEnrollment(med: Map<String, Any?>, type: String): Map<String, Any?> =
        if (type == "delivery") mapOf("title" to "Auto refill", "content" to "We refill ${med["formatted_name"]} and deliver it every 30 days.",
            "ctas" to (if (med["hipaa_program"] != null) listOf(mapOf("text" to "See auto refill prices", "type" to "special_pricing")) else emptyList()))
        else mapOf("ineligibility_reason" to mapOf("title" to "Pickup isn't refilled automatically", "code" to "pickup",
            "text" to "Auto refill delivers each refill to your door. Choose home delivery to turn it on.", "icon" to mapOf("key" to "info")))

    /** The manufacturer's program on a delivered price: with auto-refill each fill costs the pickup price. */
    private fun pharmaPartner(med: Map<String, Any?>, type: String, prices: Map<String, Number>): Map<String, Any?>? {
        val program = med["hipaa_program"]?.takeIf { type == "delivery" } ?: return null
        val with = Math.round(prices.getValue("edlp").toDouble() * 100).toInt()
        val without = Math.round(prices.getValue("delivery").toDouble() * 100).toInt()
        return mapOf("id" to "pp-${med["slug"]}", "manufacturer" to program, "special_pricing" to mapOf(
            "first_price_with_taltazo" to with, "next_price_with_taltazo" to with, "first_price_without_taltazo" to without,
            "next_price_without_taltazo" to without, "next_price_without_taltazo_display" to AccountEndpoints.money(without / 100.0),
            "content" to "On auto refill, $program keeps each delivery of ${med["formatted_name"]} at the pickup price."))
    }

    /** The status of a prescription whose item in the last placed order was cancelled: the pharmacy is the one to ask about it. */
    private fun cancelledCopy(item: Map<String, Any?>?): Map<String, Any?>? {
        if (item?.get("state") != "cancelled") return null
        val info = mapOf("color" to "#FDECEA", "header" to mapOf("text" to "Order cancelled"),
            "content" to mapOf("text" to "This fill was cancelled. Questions about it? Contact us."),
            "ctas" to listOf(mapOf("text" to "Contact us", "type" to "call_support")))
        return mapOf("my_meds_fill_info" to info, "med_details_fill_info" to info)
    }

    /** My Meds' and the detail's status of a prescription on auto-refill, with the way to manage it. */
    private fun autoRefillCopy(refill: Map<String, Any?>): Map<String, Any?> {
        val info = mapOf("color" to "#E8F5E9", "header" to mapOf("text" to "On auto refill", "icon" to mapOf("key" to "refill")),
            "content" to mapOf("text" to "Your next refill is ordered on ${refill["next_fill_date"]}."),
            "ctas" to listOf(mapOf("text" to "Manage", "type" to "manage_refills")))
        return mapOf("my_meds_fill_info" to info, "med_details_fill_info" to info)
    }

    /**
     * On submit, each item still opted in to auto-refill (as an item on an eligible price is until the
     * app turns it off) enrols its prescription: the next refill is ordered when this fill runs out.
     */
    private fun enrolAutoRefills(account: MutableMap<String, Any?>, order: Map<String, Any?>) {
        (order["items"] as List<Map<String, Any?>>).filter { item ->
            val price = (item["prices"] as List<Map<String, Any?>>).first { it["id"] == item["selected_price_id"] }
            price["eligible_for_auto_refill"] == true && item["auto_refill_opted_in"] != false
        }.forEach { item ->
            val next = LocalDate.now().plusDays(30).toString()
            TaltaZoTransactionsEndpoints.refills(account)[(item["detail"] as Map<String, Any?>)["med_name_id"] as String] =
                mutableMapOf("enrolled" to true, "next_fill_date" to next, "original_fill_date" to next)
        }
    }

    /**
     * One manufacturer's HIPAA authorization for each of the account's prescriptions whose catalog
     * medication names a "hipaa_program" (required for purchase where it says "hipaa_required"), with the account's answer once given (false until then).
     */
    private fun attestations(account: Map<String, Any?>): List<Map<String, Any?>> =
        (account["prescriptions"] as List<String>?).orEmpty().mapNotNull { State.medication(it) }.filter { it["hipaa_program"] != null }.map { med ->
            val id = "att-${account["id"]}-${med["slug"]}"
            val dosage = firstDosage(med)
            mapOf("id" to id, "title" to "${med["hipaa_program"]} authorization", "manufacturer" to med["hipaa_program"],
                "content" to "I allow my pharmacy to share my ${med["formatted_name"]} prescription details with ${med["hipaa_program"]}.",
                "external_form_path" to "$API/attestations/$id/form", "required_for_purchase" to (med["hipaa_required"] == true), "ndc" to "00000-${dosage["med_id"]}",
                "has_agreed" to ((account["attestation_answers"] as Map<String, Any?>?)?.get(id) ?: false))
        }

    /**
     * The intake surveys (a catalog medication's "intake_survey") of the medications in the account's
     * open order; answers to them are taken until the order is placed, but only those not completed are served.
     */
    @Synchronized
    private fun surveys(account: Map<String, Any?>): List<Map<String, Any?>> =
        (orders.values.firstOrNull { it["patient_account_id"] == account["id"] && it["state"] == "open" }?.get("items") as List<Map<String, Any?>>?)
            .orEmpty().mapNotNull { item -> surveyOf((item["detail"] as Map<String, Any?>)["med_name_id"]) }.distinct()

    private fun surveyOf(medNameId: Any?) = State.medications.firstOrNull { it["med_name_id"] == medNameId }?.get("intake_survey") as Map<String, Any?>?

    private fun completed(account: Map<String, Any?>, survey: Map<String, Any?>) =
        templateId(survey) in (account["completed_surveys"] as List<String>?).orEmpty()

    private fun templateId(survey: Map<String, Any?>) = (survey["survey_template_id"] as Number).toInt().toString()

    /** The account's answers to one survey, by question name. */
    private fun surveyAnswers(account: MutableMap<String, Any?>, templateId: String) =
        (account.getOrPut("survey_answers") { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>)
            .getOrPut(templateId) { mutableMapOf<String, Any?>() } as MutableMap<String, Any?>

    private fun splash(prescriptions: List<Map<String, Any?>>) = mapOf(
        "code" to null, "title" to "Your prescriptions are ready", "title_icon" to mapOf("key" to "check"),
        "prices_available" to prescriptions.isNotEmpty(), "details" to emptyList<Any>(),
        "meds" to prescriptions.map { mapOf("name" to (it["drug_detail"] as Map<String, Any?>)["med_name"], "description" to it["med_description"]) },
        "ctas" to mapOf("returning_user" to emptyList<Any>(), "new_user" to emptyList<Any>()),
        "buttons" to mapOf("primary" to mapOf("text" to "Continue", "type" to "continue")),
    )

    /** The time now as the API gives it (an order's created and updated). */
    private fun now() = LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME)

    // Requests are answered on several threads at once: what goes over the orders holds the lock that
    // adding one holds, so a list isn't read while an order is added (it failed with a 500).
    @Synchronized
    private fun openOrder(account: Map<String, Any?>): MutableMap<String, Any?> =
        orders.values.firstOrNull { it["patient_account_id"] == account["id"] && it["state"] == "open" } ?: mutableMapOf<String, Any?>(
            "id" to "ord-" + UUID.randomUUID().toString().take(8), "items" to mutableListOf<Map<String, Any?>>(),
            "patient_account_id" to account["id"], "state" to "open", "total" to 0, "created" to now(),
            "updated" to now(), "special_instructions" to null, "stripe_charges" to emptyList<Any>(),
            "fulfillment_selection" to null, "fulfillment_type" to "hub_pharmacy_delivery",
            "idempotency_key" to UUID.randomUUID().toString(), "ar_disclaimer_copy" to null, "pending_charge" to false,
        ).also { orders[it["id"] as String] = it }

    private fun item(prescription: Map<String, Any?>, option: Map<String, Any?>, surveyId: Int?): MutableMap<String, Any?> {
        val drug = prescription["drug_detail"] as Map<String, Any?>
        val options = (prescription["purchase_options"] as Map<String, Any?>)["options"] as List<Map<String, Any?>>
        // The quantity the prescription fills, as the catalog shows it (the first quantity, as prescriptions() prices).
        val quantity = State.medication((prescription["rxos_order_id"] as String).removePrefix("rxo-"))?.let { med ->
            (firstDosage(med)["quantities"] as List<Map<String, Any?>>)[0]["display_quantity"] }
        return mutableMapOf(
            "id" to "item-" + UUID.randomUUID().toString().take(8), "state" to "open", "selected_price_id" to options.indexOf(option),
            "prices" to options.mapIndexed { index, it -> mapOf("id" to index, "price" to it["price"], "type" to it["type"], "key" to it["key"],
                "eligible_for_auto_refill" to it["eligible_for_auto_refill"]) },
            "detail" to mapOf("med_id" to drug["med_id"], "description" to prescription["med_description"], "med_name" to drug["med_name"],
                "med_name_id" to drug["med_name_id"], "rxos_prescription_id" to prescription["rxos_prescription_id"], "survey_id" to surveyId,
                "quantity" to quantity),
        )
    }

    /** Sums each item's selected price and the chosen fulfillment's price into the order total. */
    private fun total(order: MutableMap<String, Any?>): MutableMap<String, Any?> {
        order["total"] = (order["items"] as List<Map<String, Any?>>).sumOf { item ->
            val prices = item["prices"] as List<Map<String, Any?>>
            (prices[(item["selected_price_id"] as Number).toInt()]["price"] as Number).toInt()
        } + (((order["fulfillment_selection"] as Map<String, Any?>?)?.get("price") as Number?)?.toInt() ?: 0)
        return order
    }
}
