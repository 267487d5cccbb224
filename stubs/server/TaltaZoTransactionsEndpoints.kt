package server

import java.time.LocalDate

/**
 * The stand-in server's auto-refill and receipt endpoints (app.api.ReverieApi's delayTaltaZo,
 * cancelTaltaZo and downloadOrderReceipt): a patient's auto-refills are kept on the account, under
 * "auto_refills" by med name id (the day the next refill is ordered, the reason given, whether it
 * is still on), and an order's receipt is a PDF made from the order. See BlinkServer.
 */
@Suppress("UNCHECKED_CAST")
object TaltaZoTransactionsEndpoints : Endpoints {
    private const val API = "/api/v2/reverie/api"
    /** How many of the next receipts are answered as by a server that is down (503); a test that sets it clears it. */
    @Volatile
    @JvmStatic
    var receiptFailures = 0
    /** While set, a receipt is answered only once this is counted down (or after 10 s); a test that sets it clears it. */
    @Volatile
    @JvmStatic
    var receiptHeld: java.util.concurrent.CountDownLatch? = null

    override fun register(routes: Routes) {
        routes.post("$API/patients/{patientId}/auto_refill/{medNameId}/delay") { call ->
            val account = patient(call) ?: return@post AccountEndpoints.unauthorized()
            val date = call.string("expected_date")?.let { runCatching { LocalDate.parse(it) }.getOrNull() }
                ?: return@post Reply.error(400, "Choose a valid date.", "validation")
            val reason = call.body["reason"] as Map<String, Any?>?
            // An auto-refill cancelled meanwhile (another device) can't be moved.
            if (refills(account)[call.params.getValue("medNameId")]?.get("enrolled") == false)
                return@post Reply.error(409, "This auto-refill was cancelled.", "not_enrolled")
            // The day first set for the refill stays its original day (what a moved refill is told by).
            val before = refills(account)[call.params.getValue("medNameId")]
            refills(account)[call.params.getValue("medNameId")] = mutableMapOf(
                "enrolled" to true, "next_fill_date" to date.toString(),
                "original_fill_date" to (before?.get("original_fill_date") ?: before?.get("next_fill_date")),
                "reason" to reason?.get("code"), "note" to reason?.get("content"),
            )
            Reply.empty()
        }
        routes.post("$API/patients/{patientId}/auto_refill/cancel") { call ->
            val account = patient(call) ?: return@post AccountEndpoints.unauthorized()
            val medNameId = call.string("med_name_id") ?: return@post Reply.error(400, "No medication given.", "validation")
            if (refills(account)[medNameId]?.get("enrolled") == false)
                return@post Reply.error(409, "This auto-refill is already cancelled.", "not_enrolled")
            refills(account).getOrPut(medNameId) { mutableMapOf() }.apply {
                put("enrolled", false)
                put("quantity", call.body["quantity"])
            }
            Reply.empty()
        }
        routes.get("$API/orders/{orderId}/receipt") { call ->
            receiptHeld?.await(10, java.util.concurrent.TimeUnit.SECONDS)
            if (receiptFailures > 0) return@get Reply.error(503, "The service is unavailable.", "unavailable").also { receiptFailures-- }
            val account = call.account ?: return@get AccountEndpoints.unauthorized()
            val order = State.reverieOrders[call.params["orderId"]]?.takeIf { it["patient_account_id"] == account["id"] }
                ?: return@get Reply.error(404, "Unknown order.")
            Reply(200, receipt(order), mapOf("Content-Type" to "application/pdf"))
        }
    }

    /** The patient's auto-refills by med name id. */
    fun refills(account: MutableMap<String, Any?>): MutableMap<String, MutableMap<String, Any?>> =
        account.getOrPut("auto_refills") { mutableMapOf<String, MutableMap<String, Any?>>() } as MutableMap<String, MutableMap<String, Any?>>

    private fun patient(call: Call): MutableMap<String, Any?>? =
        call.account?.takeIf { it["id"] == call.params["patientId"] }

    /** A one-page PDF listing the order's items with their selected prices and its total. */
    private fun receipt(order: Map<String, Any?>): ByteArray {
        val lines = mutableListOf("Receipt for order ${order["id"]}", "Date: ${order["created"]}")
        (order["items"] as List<Map<String, Any?>>).forEach { item ->
            val detail = item["detail"] as Map<String, Any?>
            val price = (item["prices"] as List<Map<String, Any?>>).firstOrNull { it["id"] == item["selected_price_id"] }?.get("price")
            lines += "${detail["med_name"]}  ${dollars(price)}  (${item["state"]})"
        }
        lines += "Total: ${dollars(order["total"])}"
        val text = lines.mapIndexed { i, line ->
            "BT /F1 12 Tf 50 ${750 - 20 * i} Td (${line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")}) Tj ET"
        }.joinToString("\n")
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${text.length} >>\nstream\n$text\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        )
        val pdf = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body ->
            pdf.length.also { pdf.append("${i + 1} 0 obj\n$body\nendobj\n") }
        }
        val xref = pdf.length
        pdf.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { pdf.append(String.format("%010d 00000 n \n", it)) }
        pdf.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return pdf.toString().toByteArray(Charsets.ISO_8859_1)
    }

    private fun dollars(cents: Any?) = AccountEndpoints.money(((cents as Number?)?.toDouble() ?: 0.0) / 100)
}
