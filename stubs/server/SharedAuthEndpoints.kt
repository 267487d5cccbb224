package server

/**
 * The stand-in server's endpoints for the code check of a signed-in user (app.api.AccountApi's
 * PUT v2/user/account/verify): the code of a transaction that POST v2/user/account/verify opened
 * is checked, and the user comes back. See BlinkServer.
 */
object SharedAuthEndpoints : Endpoints {
    private const val API = "/api"

    override fun register(routes: Routes) {
        routes.put("$API/v2/user/account/verify") { call ->
            val account = call.account ?: return@put AccountEndpoints.unauthorized()
            val code = AccountEndpoints.codes[call.string("transaction_id")]
            if (code == null || code != call.string("code")) {
                Reply.error(403, "That code is not right.", "mfa_verify")
            } else {
                Reply.result(State.user(account, call.session))
            }
        }
    }
}
