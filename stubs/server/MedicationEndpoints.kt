package server

import java.util.Locale

/**
 * The stand-in server's medication, price and pharmacy endpoints (app.api.MedicationApi, MdvApi,
 * PharmacyApi, CouponApi): search, drug detail with its prices per fulfillment type, the user's
 * selected quantity, location, pharmacy and doctor search and coupons. Everything but the two doctors
 * comes from the catalog in stubs/server/catalog.json. See BlinkServer.
 */
@Suppress("UNCHECKED_CAST")
object MedicationEndpoints : Endpoints {
    /** The next pharmacy list requests (all of them, or a zip's) the service fails as unavailable. */
    @Volatile
    @JvmStatic
    var pharmacyListFailures = 0

    /** The medication name searches served. */
    @JvmStatic
    val searches = java.util.concurrent.atomic.AtomicInteger()

    private const val API = "/api"
    private val PRICE_TYPES = listOf("edlp", "local", "retail", "delivery")
    private val PROVIDERS = listOf("1639100001" to "Dana Lee, MD", "1639100002" to "Omar Haddad, DO").map { (npi, name) ->
        mapOf("provider_id" to npi, "full_name" to name, "address1" to "450 Sutter St", "city" to "San Francisco", "state" to "CA", "zip" to "94108")
    }

    override fun register(routes: Routes) {
        routes.get("$API/v2/drugs/search/name/{name}") { call -> searches.incrementAndGet(); Reply.result(search(call.params["name"].orEmpty())) }
        routes.get("$API/v2/drugs/search/category/popular") { _ -> Reply.result(State.medications.take(3).map(::summary)) }
        // a deep link's medication, named by its med_name_id
        routes.get("$API/v2/drugs/search/med_name/{med_name_id}") { call ->
            State.medications.firstOrNull { it["med_name_id"] == call.params["med_name_id"] }?.let { Reply.result(summary(it)) }
                ?: Reply.error(404, "Unknown medication.")
        }
        routes.get("$API/v2/telemed/eligibility") { call ->
            // by a dosage's id, or, as the older checkout's prescription page asks, the medication's name id
            val med = State.medications.firstOrNull { med -> med["med_name_id"] == call.query["med_id"] || dosages(med).any { it["med_id"] == call.query["med_id"] } }
            when {
                med == null -> Reply.error(404, "Unknown medication.")
                med["is_telemed_eligible"] != true -> Reply.error(400, "This medication is not available through a telehealth consult.", "not_eligible")
                else -> Reply.empty()
            }
        }
        routes.get("$API/v2/user/my_meds") { call ->
            val account = call.account ?: return@get AccountEndpoints.unauthorized()
            val categories = account["price_categories"] as Map<String, String>?
            // each medication's latest item of the account's orders that is still active or filled
            val orders = (account["orders"] as List<Map<String, Any?>>?).orEmpty()
            val ordered = orders.flatMap { it["items"] as List<Map<String, Any?>> }
                .filter { it["status_type"] == "active" || it["status_type"] == "filled" }
            Reply.result((account["prescriptions"] as List<String>?).orEmpty().mapNotNull(State::medication)
                .map { med -> ordered.lastOrNull { it["slug"] == med["slug"] }.let { item ->
                    // the item of an order with a telehealth consultation links to that consultation
                    myMed(med, categories?.get(med["slug"]) ?: "edlp", item, account["address"] as Map<String, Any?>?) + ("shared_accounts_consultation_link" to
                        orders.firstOrNull { it["id"] == item?.get("order_id") }?.get("shared_accounts_consultation_link"))
                } })
        }
        routes.get("$API/v1/schedules/") { call ->
            val account = call.account ?: return@get AccountEndpoints.unauthorized()
            Reply.ok(mapOf("schedules" to (account["schedules"] ?: emptyList<Any>())))
        }
        routes.patch("$API/v1/schedules/{scheduleId}/cancel") { call ->
            val account = call.account ?: return@patch AccountEndpoints.unauthorized()
            (account["schedules"] as MutableList<Map<String, Any?>>?)?.removeAll { it["id"] == call.params["scheduleId"] }
            Reply.empty()
        }
        routes.get("$API/v2/user/drugs/detail/{slug}") { call ->
            val med = State.medication(call.params["slug"].orEmpty()) ?: return@get Reply.error(404, "Unknown medication.")
            val selected = call.account?.let { State.selections["${it["id"]}/${med["slug"]}"] }
            val saved = (call.account?.get("prescriptions") as List<String>?).orEmpty().contains(med["slug"])
            Reply.result(mapOf("drug" to detail(med, selected) + ("selected_quantity_pinned" to saved), "order_item" to null))
        }
        routes.put("$API/v2/user/drugs/detail/{slug}/dosage/{dosage_id}/quantity/{quantity}") { call ->
            val med = State.medication(call.params["slug"].orEmpty()) ?: return@put Reply.error(404, "Unknown medication.")
            val dosage = dosages(med).firstOrNull { it["med_id"] == call.params["dosage_id"] }
                ?: return@put Reply.error(404, "Unknown dosage.")
            val wanted = call.params["quantity"]?.toDoubleOrNull() ?: return@put Reply.error(400, "Not a quantity.", "validation")
            val quantities = dosage["quantities"] as List<Map<String, Any?>>
            val quantity = quantities.firstOrNull { (it["raw_quantity"] as Number).toDouble() == wanted }
                ?: customQuantity(dosage["med_id"] as String, quantities.first(), wanted)
            // The account's choice of dosage and quantity is what its next detail shows selected.
            call.account?.let { State.selections["${it["id"]}/${med["slug"]}"] = (dosage["med_id"] as String) to quantity }
            // A body with "pinned" saves the medication to the account's meds, or removes it.
            val pinned = call.body["pinned"] as Boolean?
            val account = call.account
            if (pinned != null && account != null) {
                val saved = (account["prescriptions"] as List<String>?).orEmpty() - (med["slug"] as String)
                account["prescriptions"] = if (pinned) saved + (med["slug"] as String) else saved
                // and with a "price_category", how the saved medication is filled
                val category = call.string("price_category")
                if (pinned && category != null) {
                    (account.getOrPut("price_categories") { mutableMapOf<String, String>() } as MutableMap<String, String>)[med["slug"] as String] = category
                }
            }
            Reply.result(quantity(dosage["med_id"] as String, quantity))
        }
        routes.get("/api/directory/{slug}") { call ->
            val med = State.medication(call.params["slug"].orEmpty()) ?: return@get Reply.error(404, "Unknown medication.")
            // the medication's monograph, given for each of its dosages
            Reply.ok(mapOf("entity_id" to med["med_name_id"], "entity_type" to "med_name", "slug" to med["slug"],
                "results" to dosages(med).map { mapOf("med_id" to it["med_id"], "monograph" to (med["monograph"] ?: emptyMap<String, Any?>())) }))
        }
        routes.get("/api/v2/user/location", ::location)
        routes.get("/api/v2/user/location/search", ::location)
        routes.get("/api/v2/user/location/infer", ::location)
        routes.get("$API/v2/content/mdv") { _ -> Reply.result(State.mdvContent) }
        routes.get("$API/v2/pharmacies", ::pharmacies)
        routes.get("$API/v2/pharmacies/full") { call ->
            if (pharmacyListFailures > 0) return@get Reply.error(503, "The service is unavailable.", "unavailable").also { pharmacyListFailures-- }
            val term = call.query["search"].orEmpty()
            val found = State.pharmacies.filter { pharmacy ->
                val address = (pharmacy["location"] as Map<String, Any?>)["address"] as Map<String, Any?>
                address["zip_code"] == term || address["city"] == cityOf(term) || (pharmacy["name"] as String).contains(term, ignoreCase = true)
            }
            Reply.result(mapOf("results" to found, "zip_code" to term))
        }
        routes.get("$API/v2/pharmacies/mdv") { call ->
            if (pharmacyListFailures > 0) return@get Reply.error(503, "The service is unavailable.", "unavailable").also { pharmacyListFailures-- }
            val zip = call.account?.get("zip_code") as String? ?: "94107"
            Reply.result(mapOf("results" to State.pharmacies.filter { it["in_network"] == true }, "zip_code" to zip))
        }
        routes.get("$API/v2/providers") { call ->
            // the doctors a prescription can be transferred from, by a part of the name
            Reply.result(mapOf("providers" to PROVIDERS.filter { (it["full_name"] as String).contains(call.query["search"].orEmpty(), ignoreCase = true) }))
        }
        routes.post("$API/coupons") { call ->
            val coupon = coupons().firstOrNull { it["code"] == call.string("code")?.uppercase(Locale.US) }
                ?: return@post Reply.error(404, "This coupon code is not valid.", "invalid_coupon")
            call.account?.let { account -> account["coupons"] = ((account["coupons"] as List<Any?>?).orEmpty() + coupon) }
            Reply.ok(coupon)
        }
        routes.get("$API/coupons") { call ->
            Reply.ok(mapOf("results" to ((call.account?.get("coupons") as List<Any?>?) ?: coupons())))
        }
    }

    /** The user's location: the zip code asked for, else the account's, with its city and state. */
    private fun pharmacies(call: Call): Reply {
        val found = State.pharmacies.filter { pharmacy ->
            val address = (pharmacy["location"] as Map<String, Any?>)["address"] as Map<String, Any?>
            (call.query["zip_code"] == null || address["zip_code"] == call.query["zip_code"] || address["city"] == cityOf(call.query["zip_code"])) &&
                (call.query["name"] == null || (pharmacy["name"] as String).contains(call.query["name"]!!, ignoreCase = true))
        }
        return Reply.result(mapOf("results" to found, "zip_code" to call.query["zip_code"]))
    }

    private fun location(call: Call): Reply {
        val zip = call.query["zip_code"] ?: call.account?.get("zip_code") as String? ?: "94107"
        val address = (State.pharmacies.map { (it["location"] as Map<String, Any?>)["address"] as Map<String, Any?> } + State.locations)
            .firstOrNull { it["zip_code"] == zip } ?: return Reply.error(404, "We do not serve this zip code yet.")
        return Reply.result(mapOf("city" to address["city"], "health_systems" to (address["health_systems"] ?: emptyList<String>()),
            "state_code" to address["state"], "zip_code" to zip))
    }

    fun search(text: String): List<Map<String, Any?>> = State.medications.filter { med ->
        listOf("formatted_name", "formatted_alternate_name", "slug").any { (med[it] as String?)?.contains(text, ignoreCase = true) == true }
    }.map(::summary)

    private fun summary(med: Map<String, Any?>) = med.filterKeys { it in listOf("med_name_id", "slug", "formatted_name", "formatted_alternate_name") }

    fun dosages(med: Map<String, Any?>) =
        (med["forms"] as List<Map<String, Any?>>).flatMap { it["dosages"] as List<Map<String, Any?>> }

    /** The drug detail, with the account's selected dosage and quantity (a custom one listed last). */
    private fun detail(med: Map<String, Any?>, selected: Pair<String, Map<String, Any?>>?): Map<String, Any?> {
        val forms = (med["forms"] as List<Map<String, Any?>>).map { form ->
            val dosages = (form["dosages"] as List<Map<String, Any?>>).map { dosage ->
                val listed = dosage["quantities"] as List<Map<String, Any?>>
                val quantities = if (selected != null && dosage["med_id"] == selected.first && selected.second !in listed) listed + selected.second else listed
                // Any quantity can be had (one the catalog does not list is priced pro rata).
                mapOf("med_id" to dosage["med_id"], "display_dosage" to dosage["display_dosage"], "is_custom_quantity_allowed" to true,
                    "selected_quantity_index" to quantities.indexOf(selected?.second).coerceAtLeast(0), "dea_schedule" to null,
                    "telehealth" to mapOf("is_med_id_telemed_eligible" to med["is_telemed_eligible"]),
                    "quantities" to quantities.map { quantity(dosage["med_id"] as String, it) })
            }
            mapOf("display_form" to form["display_form"], "dosages" to dosages,
                "selected_dosage_index" to dosages.indexOfFirst { it["med_id"] == selected?.first }.coerceAtLeast(0))
        }
        val formIndex = forms.indexOfFirst { form -> (form["dosages"] as List<Map<String, Any?>>).any { it["med_id"] == selected?.first } }.coerceAtLeast(0)
        return mapOf(
            "med_name_id" to med["med_name_id"], "slug" to med["slug"],
            "formatted_name" to med["formatted_name"], "formatted_alternate_name" to med["formatted_alternate_name"],
            "is_telemed_eligible" to med["is_telemed_eligible"],
            "selected_form_index" to formIndex, "selected_dosage_index" to forms[formIndex]["selected_dosage_index"],
            "selected_quantity_index" to ((forms[formIndex]["dosages"] as List<Map<String, Any?>>)[forms[formIndex]["selected_dosage_index"] as Int]["selected_quantity_index"]),
            "forms" to forms,
        )
    }

    /**
     * One of the account's medications at its first dosage and quantity, filled as its price category
     * says, with the status and ids of its order item, if it has one, and the delivery of an item bought for delivery
     * (shipped to the account's [address], as v2/deliveries tells).
     */
    private fun myMed(med: Map<String, Any?>, category: String, item: Map<String, Any?>?, address: Map<String, Any?>?): Map<String, Any?> {
        val dosage = dosages(med).first()
        val first = (dosage["quantities"] as List<Map<String, Any?>>).first()
        return mapOf(
            "med_id" to dosage["med_id"], "med_name_id" to med["med_name_id"], "slug" to med["slug"],
            "formatted_name" to med["formatted_name"], "is_telemed_eligible" to med["is_telemed_eligible"], "price_category" to category,
            "drug" to quantity(dosage["med_id"] as String, first),
            "pinned" to true, "order_status" to item?.get("status_type"), "order_id" to item?.get("order_id"), "order_item_id" to item?.get("id"),
            "prescription" to item?.get("prescription"),
            // an item bought for delivery is on its way until it is filled (as v2/deliveries tells); one
            // carrying its shipment's tracking number is shipping, with its shipper and tracking page
            "delivery_info" to if (item?.get("price_category") == "delivery") mapOf("status" to when {
                item["status_type"] == "filled" -> "delivered"; item["tracking_number"] != null -> "shipping"; else -> "pending" },
                "delivery_order_med_display_status" to item["display_status_description"],
                "shipper" to item["shipper"], "tracking_number" to item["tracking_number"], "tracking_url" to item["tracking_url"],
                "exception" to item["delivery_exception"],
                "address" to address?.let { mapOf("street" to it["address1"], "city" to it["city"], "state" to it["state"], "zip_code" to it["zip_code"]) }) else null,
        )
    }

    /** A quantity with its price per fulfillment type and its description (dosage and quantity), as the API gives it. */
    private fun quantity(medId: String, quantity: Map<String, Any?>): Map<String, Any?> {
        val raw = (quantity["raw_quantity"] as Number).toDouble()
        val prices = quantity["price"] as Map<String, Number>
        val dosage = withDosage(medId)?.let { med -> dosages(med).first { it["med_id"] == medId } }
        return mapOf(
            "display_quantity" to quantity["display_quantity"], "raw_quantity" to raw,
            "formatted_description" to "${dosage?.get("display_dosage")}, ${quantity["display_quantity"]}",
            "is_custom_quantity" to (quantity["custom"] == true),
            "price" to PRICE_TYPES.filter { it in prices }.associateWith { type ->
                val value = prices.getValue(type).toDouble()
                mapOf("price_id" to "$medId-${raw.toInt()}-$type", "display_value" to AccountEndpoints.money(value), "raw_value" to value, "quantity" to raw)
            },
        )
    }

    /** The catalog medication one of whose dosages has this med_id. */
    fun withDosage(medId: String?) = State.medications.firstOrNull { m -> dosages(m).any { it["med_id"] == medId } }

    /**
     * The medication holding a dosage and that dosage's quantity with its prices (a quantity the
     * catalog does not list priced pro rata), or null for an unknown dosage.
     */
    fun priced(medId: String?, wanted: Double): Pair<Map<String, Any?>, Map<String, Any?>>? {
        val med = withDosage(medId) ?: return null
        val quantities = dosages(med).first { it["med_id"] == medId }["quantities"] as List<Map<String, Any?>>
        val quantity = quantities.firstOrNull { (it["raw_quantity"] as Number).toDouble() == wanted }
            ?: customQuantity(medId!!, quantities.first(), wanted)
        return med to quantity(medId!!, quantity)
    }

    /** A quantity the catalog does not list is priced pro rata from the first one. */
    fun customQuantity(medId: String, base: Map<String, Any?>, wanted: Double): Map<String, Any?> {
        val ratio = wanted / (base["raw_quantity"] as Number).toDouble()
        val prices = (base["price"] as Map<String, Number>).mapValues { Math.round(it.value.toDouble() * ratio * 100) / 100.0 }
        return mapOf("raw_quantity" to wanted, "display_quantity" to "${wanted.toInt()} ($medId)", "price" to prices, "custom" to true)
    }

    private fun cityOf(zip: String?) = State.pharmacies.map { (it["location"] as Map<String, Any?>)["address"] as Map<String, Any?> }
        .firstOrNull { it["zip_code"] == zip }?.get("city")

    private fun coupons() = State.coupons
}
