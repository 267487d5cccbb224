/*
 * Fetches the brand's connector list and saves the id of the first matching connector under
 * KEY_AUTH_CONNECTOR_ID in shared preferences. execute reads the account's auth flag into
 * authEnabled. It skips the request only when that flag is false and no account domain is set.
 * Otherwise it sends an AccdnConnectorsRequest, and the request's success handler parses the body
 * as a JSON array and passes it to findValidConnector. authEnabled must be set by execute before
 * findValidConnector runs, because the first match rule depends on it.
 */
package fetch

import app.errors.codes.ErrorCode
import http.AccdnConnectorsRequest
import core.ErrorTaskType
import core.ErrorType
import com.evdedex.infra.f_2
import evdedex.logging.Logger
import messaging.accounts.AccountsController
import org.json.JSONArray
import prefs.store.SharedPreferencesManager

class AccdnConnectorsTask (private val accountsController: AccountsController) : Task() {
    private val taskName = "ACCDNConnectorsTask"
    private val configurationKey = "configuration"
    private val idKey = "id"
    private val jsMethodNameKey = "jsMethodName"
    private val jsContextKey = "jsContext"
    private val typeKey = "type"
    private val issuerDisplayNameKey = "issuerDisplayName"
    /**
     * Set in execute; null when no account is found, which neither the auth-off shortcut (==
     * false) nor the first match rule (== true) accepts.
     */
    private var authEnabled: Boolean? = false

    /**
     * Scans connectors in array order and writes only the first one that has both id and
     * configuration and passes either rule. When nothing matches, it only logs a warning and
     * writes nothing.
     */
    private fun findValidConnector(connectorsJson: JSONArray)  {
        val accountDomain = getAccountDomain()
        for (i in 0 until connectorsJson.length()) {
            val conn = connectorsJson.getJSONObject(i)
            // When neither connector type is set this is -1, so the first rule can then match only
            // a connector whose type field is -1.
            val connectorType = getConnectorType()

            if((conn.has(idKey)) && (conn.has(configurationKey)))
            {
                val configurationJson = conn.getJSONObject(configurationKey)
                // First rule: auth is on, the configuration names neither the unauth JS method nor
                // the unauth JS context (a missing key counts as not naming it), and the type
                // matches. getInt throws if type is absent; the exception reaches the catch in
                // onSuccess.
                if (authEnabled == true &&
                    ((!configurationJson.has(jsMethodNameKey) || configurationJson.getString(jsMethodNameKey) != "lpTag.taglets.unAuthMessaging.lpUnauthFunction") &&
                            (!configurationJson.has(jsContextKey) || configurationJson.getString(jsContextKey) != "lpTag.taglets.unAuthMessaging"))
                    && conn.getInt(typeKey) == connectorType) {
                    // get().toString() turns a numeric id and a string id alike into text.
                    val authConnectorId = conn.get(idKey).toString()
                    Logger.info(taskName, "Found valid connector id: $authConnectorId")
                    SharedPreferencesManager.getInstance().putString("KEY_AUTH_CONNECTOR_ID", brandId, authConnectorId)
                    return
                } else if(
                    accountDomain != null && configurationJson.has(issuerDisplayNameKey) &&
                    accountDomain.equals(configurationJson.getString(issuerDisplayNameKey), true)) {
                    val authConnectorId = conn.get(idKey).toString()
                    Logger.info(taskName, "Found valid connector id of $accountDomain: $authConnectorId")
                    SharedPreferencesManager.getInstance().putString("KEY_AUTH_CONNECTOR_ID", brandId, authConnectorId)
                    return
                }
            }
        }
        Logger.warn(taskName, "Valid auth connector id not found.")
    }

    private fun getAccountDomain(): String? {
        val auth = accountsController.getLPAuthenticationParams(brandId)
        // A blank domain such as "  " becomes null, so callers treat it like a missing domain.
        return auth?.getDomain()?.let {
            when (it.isBlank()) {
                true -> null
                false -> it
            }
        }
    }

    // 2 for a primary connector type, 1 for a secondary one, -1 if neither is set
    private fun getConnectorType(): Int {
        val auth = accountsController.getLPAuthenticationParams(brandId)
        // The primary type wins when both are set; with no auth params, both checks see null and
        // the result is -1.
        if(!auth?.getPrimaryConnectorType().isNullOrEmpty()) {
            return 2
        } else if(!auth?.getSecondaryConnectorType().isNullOrEmpty()) {
            return 1
        }
        return -1
    }

    /**
     * Every failure is logged and forwarded as ACCDN_CONNECTORS with ErrorType.UNKNOWN, whatever
     * the exception.
     */
    private fun reportFailure( err: Exception) {
        Logger.error(taskName, ErrorCode.ERR_00000164,"Failed to get connector information: $err")
        callback.onError(ErrorTaskType.ACCDN_CONNECTORS, ErrorType.UNKNOWN, err)
    }

    override fun getName(): String {
        return taskName
    }

    override fun execute() {
        authEnabled = accountsController.getAccount(brandId)?.isAuthEnabled()
        // Work is needed if auth is on (or unknown) or an issuer domain exists, matching the two
        // rules in findValidConnector.
        if (authEnabled == false && getAccountDomain() == null) {
            callback.onSuccess()
            return
        }
        val certificateKeys: List<String>? = accountsController.getCertificatePinningKeys(brandId)
        val csdsMapString = accountsController.getServiceUrl(brandId, "acCdnDomain")

        Logger.info(taskName, "Starting ACCDNConnectors Task....")
        val accdnConnectorsRequest = AccdnConnectorsRequest(csdsMapString, brandId, certificateKeys,
            object :  f_2<String, Exception>() {
                override fun onError(error: Exception) {
                    reportFailure(error)
                }
                override fun onSuccess(p0: String?) {
                    Logger.info(taskName, "Successfully got connector information: $p0" )
                    // A null or empty body skips parsing, so no connector id is written and the
                    // task still succeeds.
                    if (!p0.isNullOrEmpty()) {
                        try {
                            // JSONArray throws on text that is not an array, which is reported
                            // through reportFailure.
                            findValidConnector(JSONArray(p0))
                        }
                        catch (e : Exception) {
                            reportFailure(e)
                        }

                    }
                    callback.onSuccess()
                }
            })
        accdnConnectorsRequest.execute()
    }

}
