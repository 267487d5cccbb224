package server

/**
 * The stand-in server's onboarding verification links (the pharmacy's
 * `/order-service/onboarding/verify/{code}`, which the app's DeepLinkResolver fetches): a code the
 * pharmacy gave out for a patient redirects to the onboarding page with that patient's account id,
 * any other code to the onboarding page without one. And the sites' short links (`/r/{code}`, which
 * app.util.resolveRedirect asks with HEAD): a code given out redirects to the link it stands for; and the
 * site's medication pages, which HEAD finds for a catalog medication.
 * See BlinkServer.
 */
object StartEndpoints : Endpoints {
    /** The verification links given out: code to the patient's account id. */
    val verifyLinks = mutableMapOf<String, String>()
    /** The short links given out: code to the link it stands for. */
    val shortLinks = mutableMapOf<String, String>()

    override fun register(routes: Routes) {
        routes.get("/order-service/onboarding/verify/{code}") { call ->
            val account = verifyLinks[call.params["code"]]?.takeIf { State.accounts.containsKey(it) }
            Reply(302, null, mapOf("Location" to "/order-service/onboarding" + (account?.let { "?account_id=$it" } ?: "")))
        }
        routes.get("/order-service/onboarding") { call ->
            Reply(200, "<html><body>${call.query["account_id"].orEmpty()}</body></html>".toByteArray(), mapOf("Content-Type" to "text/html"))
        }
        routes.add("HEAD", "/r/{code}") { call ->
            shortLinks[call.params["code"]]?.let { Reply(302, null, mapOf("Location" to it)) } ?: Reply(404, null)
        }
        // The site's medication pages (where a short link may lead; the older pager follows it with HEAD): a catalog medication's slug.
        routes.add("HEAD", "/{slug}") { call -> Reply(if (State.medication(call.params["slug"]!!) != null) 200 else 404, null) }
    }
}
