package server

import java.util.UUID

/**
 * The stand-in server's signature endpoints of the pharmacy checkout (app.api.AccountApi): upload
 * credentials naming a fresh document key and an upload address on this server, the upload itself,
 * and the signature record, kept on the account only for a document that was uploaded. See
 * BlinkServer.
 */
@Suppress("UNCHECKED_CAST")
object CheckoutEndpoints : Endpoints {
    private const val SIGNATURE = "/api/patient-service/external/signature"
    private val uploaded = mutableSetOf<String>()
    /** How many of the next upload credentials are answered as by a server that is down (503); a test that sets it clears it. */
    @Volatile
    @JvmStatic
    var credentialFailures = 0

    override fun register(routes: Routes) {
        routes.get("$SIGNATURE/upload_credentials") { call ->
            call.account ?: return@get AccountEndpoints.unauthorized()
            if (credentialFailures > 0) return@get Reply.error(503, "The service is unavailable.", "unavailable").also { credentialFailures-- }
            val key = "signatures/" + UUID.randomUUID()
            Reply.ok(mapOf("signed_url" to BlinkServer.url() + "/signature-uploads/" + key.substringAfter("/"),
                "document_key" to key, "post_fields" to mapOf("key" to key)))
        }
        routes.post("/signature-uploads/{id}") { call ->
            synchronized(uploaded) { uploaded += "signatures/" + call.params["id"] }
            Reply.empty()
        }
        routes.put(SIGNATURE) { call ->
            val account = call.account ?: return@put AccountEndpoints.unauthorized()
            val key = call.string("signature_key")
            if (key == null || synchronized(uploaded) { key !in uploaded }) return@put Reply.error(400, "No signature was uploaded.", "validation")
            // The app records one signature per attestation at the same time: kept one at a time
            synchronized(account) { (account.getOrPut("signatures") { mutableListOf<Map<String, Any?>>() } as MutableList<Map<String, Any?>>) += call.body }
            Reply.empty()
        }
    }
}
