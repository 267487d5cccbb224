package server

/**
 * The stand-in server's order endpoints (app.api.OrderApi): the signed-in account's past orders,
 * one order, and cancelling an item that is not filled yet. The orders are the account's, from
 * stubs/server/catalog.json. See BlinkServer.
 */
@Suppress("UNCHECKED_CAST")
object OrderEndpoints : Endpoints {
    private const val API = "/api"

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
    }

    /** The account's orders (read afresh from the data file whenever the state is reset). */
    private fun orders(account: Map<String, Any?>) = (account["orders"] as List<MutableMap<String, Any?>>?).orEmpty()
}
