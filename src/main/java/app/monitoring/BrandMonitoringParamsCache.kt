/*
 * Keeps one brand's monitoring settings in memory and mirrors them to shared preferences, passing
 * brandId with every stored key. The constructor loads the domains, identifiers, timestamp and
 * flag from preferences and picks a resource string by brand id. updateCsdsDomains later merges a
 * received domain map through updateDomain, persisting each entry it finds and stamping the update
 * time. The identifier properties persist on each assignment through their setters, while the
 * domains change only through updateDomain or the clearing methods.
 */
package app.monitoring

import app.errors.codes.ErrorCode
import evdedex.logging.Logger
import prefs.store.SharedPreferencesManager
import app.messaging.resources.ResourceIds
import monitoring.MonitoringSdk
import java.util.HashMap

internal open class BrandMonitoringParamsCache(val brandId: String) {

    var smtDomain: String?
        private set
    private var loggosDomain: String?
    var idpDomain: String?
        private set
    var acCdnDomain: String?
        private set
    /**
     * Because the setter writes to preferences, the assignment in updateCsdsDomains also persists
     * the new time.
     */
    var csdsUpdateTimestamp: Long = 0L
        set(value) {
            field = value
            SharedPreferencesManager.getInstance().putLong(LAST_CSDS_UPDATE_TIMESTAMP_KEY, brandId, value)
        }
    private var resourceDomain: String?
    var sessionId: String? = null
        set(value) {
            field = value
            SharedPreferencesManager.getInstance().putString(SESSION_ID_KEY, brandId, value)
        }
    var visitorId: String? = null
        set(value) {
            field = value
            SharedPreferencesManager.getInstance().putString(VISITOR_ID_KEY, brandId, value)
        }
    var connectorId: String? = null
        set(value) {
            field = value
            SharedPreferencesManager.getInstance().putString(CONNECTOR_ID_KEY, brandId, value)
        }
    var appInstallId: String? = null
        set(value) {
            field = value
            SharedPreferencesManager.getInstance().putString(APP_INSTALL_ID_KEY, brandId, value)
        }
    var sdkInfoSend: Boolean = false
        set(value) {
            field = value
            SharedPreferencesManager.getInstance().putBoolean(SDK_INFO_SEND_KEY, brandId, value)
        }

    /**
     * The assignments below run the custom setters, so each identifier, the timestamp and the flag
     * are written straight back under the key they were read from; the four domain fields have no
     * custom setter.
     */
    init {
        smtDomain = SharedPreferencesManager.getInstance().getString(SMT, brandId, null)
        loggosDomain = SharedPreferencesManager.getInstance().getString(LOGGOS, brandId, null)
        idpDomain = SharedPreferencesManager.getInstance().getString(IDP, brandId, null)
        acCdnDomain = SharedPreferencesManager.getInstance().getString(ACCDN, brandId, null)
        csdsUpdateTimestamp = SharedPreferencesManager.getInstance().getLong(LAST_CSDS_UPDATE_TIMESTAMP_KEY, brandId, 0)
        sessionId = SharedPreferencesManager.getInstance().getString(SESSION_ID_KEY, brandId, null)
        visitorId = SharedPreferencesManager.getInstance().getString(VISITOR_ID_KEY, brandId, null)
        connectorId = SharedPreferencesManager.getInstance().getString(CONNECTOR_ID_KEY, brandId, null)
        appInstallId = SharedPreferencesManager.getInstance().getString(APP_INSTALL_ID_KEY, brandId, null)
        sdkInfoSend = SharedPreferencesManager.getInstance().getBoolean(SDK_INFO_SEND_KEY, brandId, false)

        // brand ids containing "qa" or "le" read the alternate resource
        resourceDomain = if (brandId.contains("qa") || brandId.contains("le")) {
            // Either branch yields null when the manager has no appContext.
            MonitoringSdk.manager.appContext?.resources?.getString(ResourceIds.qaAppIdResId)
        } else {
            MonitoringSdk.manager.appContext?.resources?.getString(ResourceIds.prodAppIdResId)
        }
    }

    /**
     * Resets only the in-memory domains; clear removes their stored values separately.
     */
    private fun clearDomains() {
        smtDomain = null
        loggosDomain = null
        idpDomain = null
        acCdnDomain = null
    }

    /**
     * Applies one entry of the received map. An absent key writes nothing and returns false. A
     * present value is stored under the key itself and copied to the matching field. It counts as
     * a change only when an old value existed and differs: old "a" and new "b" give true, old null
     * and new "b" give false, and old "a" and new "a" give false.
     */
    private fun updateDomain(csdsDomains: HashMap<String, String>, csdsDomainKey: String, oldDomainValue: String?): Boolean {
        var didTheDomainValueChange = false
        val tmpDomainValue = csdsDomains[csdsDomainKey]
        if (tmpDomainValue != null) {

            SharedPreferencesManager.getInstance().putString(csdsDomainKey, brandId, tmpDomainValue)

            if (oldDomainValue != null && tmpDomainValue != oldDomainValue) {
                didTheDomainValueChange = true
            }

            when (csdsDomainKey) {
                LOGGOS -> loggosDomain = tmpDomainValue
                IDP -> idpDomain = tmpDomainValue
                SMT -> smtDomain = tmpDomainValue
                ACCDN -> acCdnDomain = tmpDomainValue
            }
        }

        return didTheDomainValueChange
    }

    /**
     * Stored keys are removed first, then memory is reset; the resets go through the setters,
     * which write the reset values back through the preferences manager.
     */
    open fun clear() {
        SharedPreferencesManager.getInstance().remove(SMT, brandId)
        SharedPreferencesManager.getInstance().remove(LOGGOS, brandId)
        SharedPreferencesManager.getInstance().remove(IDP, brandId)
        SharedPreferencesManager.getInstance().remove(ACCDN, brandId)
        SharedPreferencesManager.getInstance().remove(LAST_CSDS_UPDATE_TIMESTAMP_KEY, brandId)
        SharedPreferencesManager.getInstance().remove(SESSION_ID_KEY, brandId)
        SharedPreferencesManager.getInstance().remove(VISITOR_ID_KEY, brandId)
        SharedPreferencesManager.getInstance().remove(APP_INSTALL_ID_KEY, brandId)
        SharedPreferencesManager.getInstance().remove(SDK_INFO_SEND_KEY, brandId)
        resourceDomain = null
        clearDomains()

        csdsUpdateTimestamp = 0L
        sessionId = null
        visitorId = null
        connectorId = null
        appInstallId = null
        sdkInfoSend = false
    }

    /**
     * Checks only the in-memory field, which init loads from preferences.
     */
    open fun hasSmtDomain() = smtDomain != null

    open fun updateCsdsDomains(csdsDomains: HashMap<String, String>): Boolean {

        // An empty map leaves the domains and the timestamp untouched.
        if (csdsDomains.isEmpty()) {
            Logger.error(TAG, ErrorCode.ERR_00000001, "updateCsdsDomains: no domains received")
            return false
        }

        // Each updateDomain call is the left operand of ||, so it always runs, even after an
        // earlier domain reported a change. Swapping the operands would skip the later domains.
        // The result is true if any of the four changed.
        val didTheDomainValueChange1 = updateDomain(csdsDomains, SMT, smtDomain)

        val didTheDomainValueChange2 = updateDomain(csdsDomains, LOGGOS, loggosDomain) || didTheDomainValueChange1
        val didTheDomainValueChange3 = updateDomain(csdsDomains, IDP, idpDomain) || didTheDomainValueChange2
        val didTheDomainValueChange4 = updateDomain(csdsDomains, ACCDN, acCdnDomain) || didTheDomainValueChange3

        // Refreshed for any non-empty map, even one holding none of the four keys.
        csdsUpdateTimestamp = System.currentTimeMillis()
        return didTheDomainValueChange4
    }

    companion object Companion {

        /**
         * The first four name both the map entries read by updateCsdsDomains and their preference
         * keys; the rest are preference keys only.
         */
        private const val LOGGOS = "loggos"
        private const val SMT = "smt"
        private const val IDP = "idp"
        private const val ACCDN = "acCdnDomain"
        private const val LAST_CSDS_UPDATE_TIMESTAMP_KEY = "lastCsdsUpdateTimestampKey"
        private const val SESSION_ID_KEY = "sessionIdKey"
        private const val VISITOR_ID_KEY = "visitorIdKey"
        private const val CONNECTOR_ID_KEY = "connectorIdKey"
        private const val APP_INSTALL_ID_KEY = "appInstallIdKey"
        private const val SDK_INFO_SEND_KEY = "sdkInfoSendKey"

        private const val TAG = "MonitoringParamsCache"

    }

}
