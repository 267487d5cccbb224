package server

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID

/**
 * The stand-in server's order endpoints (app.api.OrderApi): the signed-in account's past orders,
 * one order and its delivery, and cancelling an item that is not filled yet; the account's cart (adding items priced
 * from the catalog, patching and removing them, its pharmacy, the price comparison per fulfillment
 * type) and its purchase, which turns the cart into a new order. The orders are the account's, from
 * stubs/server/catalog.json. See BlinkServer.
 */
@Suppress("UNCHECKED_CAST")
object OrderEndpoints : Endpoints {
    private const val API = "/api"

    /** When set, the status every delivery (v2/deliveries) answers instead of its items' own; a test that sets it clears it. */
    @Volatile var deliveryStatus: String? = null

    override fun register(routes: Routes) {
        routes.get("$API/v2/orders") { call ->
            val account = call.account ?: return@get AccountEndpoints.unauthorized()
            Reply.result(orders(account))
        }
        routes.get("$API/v2/orders/{orderId}") { call ->
            val account = call.account ?: return@get AccountEndpoints.unauthorized()
            Reply.result(orders(account).firstOrNull { it["id"] == call.params["orderId"] } ?: return@get Reply.error(404, "Unknown order."))
        }
        routes.post("$API/v2/orders/{order_id}/order_item/{order_item_id}/cancel") { call ->
            val account = call.account ?: return@post AccountEndpoints.unauthorized()
            val order = orders(account).firstOrNull { it["id"] == call.params["order_id"] } ?: return@post Reply.error(404, "Unknown order.")
            val item = (order["items"] as List<MutableMap<String, Any?>>).firstOrNull { it["id"] == call.params["order_item_id"] }
                ?: return@post Reply.error(404, "Unknown order item.")
            if (item["status_type"] != "active") return@post Reply.error(409, "This item can no longer be canceled.", "not_cancelable")
            item["status_type"] = "canceled"
            item["display_status_description"] = "Canceled"
            Reply.result(item)
        }
        routes.get("$API/v2/deliveries/{orderId}") { call ->
            val account = call.account ?: return@get AccountEndpoints.unauthorized()
            val order = orders(account).firstOrNull { it["id"] == call.params["orderId"] } ?: return@get Reply.error(404, "Unknown order.")
            val items = order["items"] as List<Map<String, Any?>>
            // shipped to the account's address; pending until its items are filled
            Reply.result(mapOf("status" to (deliveryStatus ?: if (items.all { it["status_type"] == "filled" }) "delivered" else "pending"),
                "shipping" to mapOf("address" to account["address"]),
                "items" to items.map { mapOf("item_id" to it["id"], "formatted_name" to it["formatted_name"]) }))
        }
        routes.get("$API/v2/cart") { call ->
            val account = call.account ?: return@get AccountEndpoints.unauthorized()
            Reply.result(cart(account))
        }
        routes.post("$API/v2/cart/items") { call ->
            val account = call.account ?: return@post AccountEndpoints.unauthorized()
            val npi = call.string("pharmacy_id")
            if (npi != null && pharmacy(npi) == null) return@post Reply.error(404, "Unknown pharmacy.")
            val added = (call.body["items"] as List<Map<String, Any?>>?).orEmpty().map { cartItem(it) ?: return@post Reply.error(404, "Unknown medication.") }
            val items = if (call.body["clear"] != false) added else items(account) + added
            if (items.map { it.priceCategory }.distinct().size > 1 && call.body["force"] != true) {
                return@post Reply.error(409, "Your cart mixes prices of different fulfillment types.", "cart_conflict")
            }
            State.carts[account["id"] as String] = items.toMutableList()
            npi?.let { State.cartPharmacies[account["id"] as String] = pharmacy(it)!!["npi"] as String }
            Reply.result(cart(account))
        }
        routes.patch("$API/v2/cart/items") { call ->
            val account = call.account ?: return@patch AccountEndpoints.unauthorized()
            val items = items(account)
            for (patch in (call.body["items"] as List<Map<String, Any?>>?).orEmpty()) {
                val item = items.firstOrNull { it["id"] == patch["item_id"] } ?: return@patch Reply.error(404, "Unknown cart item.")
                if (patch["delete"] == true) { items.remove(item); continue }
                listOf("rx_src_pharmacy_id", "rx_src_provider_id", "rx_src_type", "is_recurring", "selected")
                    .forEach { key -> patch[key]?.let { item[key] = it } }
            }
            Reply.result(cart(account))
        }
        routes.post("$API/v2/cart/pharmacy") { call ->
            val account = call.account ?: return@post AccountEndpoints.unauthorized()
            val npi = call.string("pharmacy_id")
            if (npi == null) State.cartPharmacies.remove(account["id"])
            else State.cartPharmacies[account["id"] as String] = (pharmacy(npi) ?: return@post Reply.error(404, "Unknown pharmacy."))["npi"] as String
            Reply.result(cart(account))
        }
        routes.post("$API/v2/cart/comparison") { call ->
            call.account ?: return@post AccountEndpoints.unauthorized()
            val wanted = (call.body["items"] as List<Map<String, Any?>>?).orEmpty()
            Reply.result(listOf("edlp", "local", "delivery").associateWith { type ->
                val items = wanted.mapNotNull { cartItem(it, type) }
                mapOf("total_price" to total(items)["base_price"], "items" to items,
                    "removed_meds" to wanted.filter { cartItem(it, type) == null }.map { mapOf("med_id" to it["dosage_id"],
                        "formatted_name" to MedicationEndpoints.withDosage(it["dosage_id"] as String?)?.get("formatted_name")) })
            })
        }
        routes.post("$API/cart/purchase") { call ->
            val account = call.account ?: return@post AccountEndpoints.unauthorized()
            val items = items(account)
            if (items.isEmpty()) return@post Reply.error(400, "Your cart is empty.", "empty_cart")
            val cart = cart(account)
            val price = cart["total_price"] as Map<String, Any?>
            val paid = (price["price_with_coupons"] ?: price["base_price"]) as Map<String, Any?>
            val total = paid["display_value"]
            val order = placeOrder(account, total, items) as MutableMap<String, Any?>
            // the cart's coupon goes with the order, and what is left to pay is charged to the account's default card (else its first)
            order["coupon"] = cart["coupon"]
            val cards = (account["cards"] as List<Map<String, Any?>>?).orEmpty()
            order["card_payments_refunds"] = listOfNotNull((cards.firstOrNull { it["default"] == true } ?: cards.firstOrNull())
                ?.takeIf { paid["raw_value"] as Double > 0 }?.let { mapOf("brand" to it["brand"], "last4" to it["last4"], "type" to "payment", "amount" to total) })
            State.carts.remove(account["id"])
            account["coupons"] = (account["coupons"] as List<Any?>?)?.drop(1)
            Reply.ok(mapOf("order" to mapOf("id" to order["id"], "created_on" to order["created_on"], "subtotal" to total, "total" to total,
                "medications" to items.map { mapOf("med_id" to it["med_id"], "med_name_id" to it["med_name_id"], "name" to it["formatted_name"]) })))
        }
    }

    private val Map<String, Any?>.priceCategory get() = (this["price"] as Map<String, Any?>)["price_category"]

    /** The account's cart lines. */
    private fun items(account: Map<String, Any?>) = State.carts.getOrPut(account["id"] as String) { mutableListOf() }

    /** The pharmacy of an npi, or of a location id (the older screens' V2Pharmacy id). */
    private fun pharmacy(npi: String) = State.pharmacies.firstOrNull { it["npi"] == npi || (it["location"] as Map<String, Any?>)["id"] == npi }

    /**
     * A cart line for an add-items entry (dosage, price id and quantity), priced at the price id's
     * fulfillment type or at the type given; null for an unknown dosage or price.
     */
    private fun cartItem(add: Map<String, Any?>, type: String? = null): MutableMap<String, Any?>? {
        val quantity = add["quantity"]?.toString()?.toDoubleOrNull() ?: return null
        val (med, priced) = MedicationEndpoints.priced(add["dosage_id"] as String?, quantity) ?: return null
        val prices = priced["price"] as Map<String, Map<String, Any?>>
        val category = type ?: prices.entries.firstOrNull { it.value["price_id"] == (add["price_id"] ?: prices.getValue("edlp")["price_id"]) }?.key ?: return null
        if (prices[category] == null) return null
        return mutableMapOf(
            "id" to "ci-" + UUID.randomUUID().toString().take(8), "med_id" to add["dosage_id"], "med_name_id" to med["med_name_id"],
            "slug" to med["slug"], "formatted_name" to med["formatted_name"], "formatted_description" to priced["display_quantity"],
            "quantity" to quantity, "is_telemed_eligible" to med["is_telemed_eligible"], "is_recurring" to (add["is_recurring_default"] == true),
            "price" to mapOf("base_price" to prices[category], "price_category" to category),
        )
    }

    private fun total(items: List<Map<String, Any?>>): Map<String, Any?> {
        val sum = items.sumOf { ((it["price"] as Map<String, Any?>)["base_price"] as Map<String, Any?>)["raw_value"] as Double }
        return mapOf("base_price" to mapOf("display_value" to AccountEndpoints.money(sum), "raw_value" to sum))
    }

    /**
     * The account's cart as the API gives it: its lines, pharmacy and total. A cart priced for
     * delivery is filled at the delivery pharmacy.
     */
    private fun cart(account: Map<String, Any?>): Map<String, Any?> {
        val items = items(account)
        val delivery = items.isNotEmpty() && items.all { it.priceCategory == "delivery" }
        // the first coupon the account applied (POST coupons) takes its amount, up to the total, off the cart;
        // the price after coupons is always given (the base price when no coupon applies)
        val total = total(items)
        val sum = (total["base_price"] as Map<String, Any?>)["raw_value"] as Double
        val (coupon, off) = if (items.isEmpty()) null to 0.0 else LegacyEndpoints.couponOff(account, sum)
        return mapOf(
            "id" to "cart-" + account["id"], "items" to items,
            "total_price" to total + mapOf("price_with_coupons" to mapOf("display_value" to AccountEndpoints.money(sum - off), "raw_value" to sum - off)),
            "coupon" to coupon?.let { mapOf("description" to it["description"], "applied_amount" to AccountEndpoints.money(off), "raw_amount" to off) },
            "pharmacy" to if (delivery) State.pharmacies.firstOrNull { it["is_delivery"] == true } else State.cartPharmacies[account["id"]]?.let(::pharmacy),
            "reimbursement_consent_required" to false,
        )
    }

    /**
     * A new order of the account for these items (each with its med_id, slug, formatted_name and
     * formatted_description, and the quantity and price it was bought at where the cart gave one), all still active; added to the account's orders and given back.
     */
    fun placeOrder(account: MutableMap<String, Any?>, total: Any?, items: List<Map<String, Any?>>): Map<String, Any?> {
        val id = "ord-" + UUID.randomUUID().toString().take(8)
        val order = mutableMapOf<String, Any?>(
            "id" to id, "created_on" to LocalDateTime.now().format(DateTimeFormatter.ISO_LOCAL_DATE_TIME), "total" to total,
            "items" to items.map { mutableMapOf<String, Any?>(
                "id" to "item-" + UUID.randomUUID().toString().take(8), "order_id" to id, "med_id" to it["med_id"],
                "slug" to it["slug"], "formatted_name" to it["formatted_name"], "formatted_description" to it["formatted_description"],
                "quantity" to it["quantity"], "status_type" to "active", "display_status_description" to "Processing", "price" to it["price"],
                "price_category" to (it["price"] as Map<String, Any?>?)?.get("price_category")) },
            // an order with a line sent as a telehealth consultation links to that consultation
            "shared_accounts_consultation_link" to if (items.any { it["rx_src_type"] == "consultation" }) "https://visits.example/consultations/$id" else null,
        )
        account["orders"] = orders(account) + order
        return order
    }

    /** The account's orders (read afresh from the data file whenever the state is reset). */
    private fun orders(account: Map<String, Any?>) = (account["orders"] as List<MutableMap<String, Any?>>?).orEmpty()
}
