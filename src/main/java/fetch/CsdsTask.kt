/*
 * Fetches the CSDS service map for the brand and stores it through the accounts controller. The
 * task fails when a stored value changed and succeeds when the map is unchanged. SSL peer
 * verification failures are mapped to the invalid-certificate error.
 */
package fetch

import android.content.Context
import http.CsdsRequest
import com.lanrono.blinkandroid.R
import core.ErrorTaskType
import core.ErrorType
import com.evdedex.infra.f_2
import evdedex.logging.Logger
import messaging.accounts.AccountsController
import data.ConversationTaskTracker
import javax.net.ssl.SSLPeerUnverifiedException

internal class CsdsTask(context: Context, private val accountsController: AccountsController, brandId: String) : Task() {
    companion object

    /**
     * Picked from the constructor's brandId: an id ending in "qa" or "le" uses csds_url_qa, any
     * other id uses csds_url.
     */
    private var csdsUrl: String = if (!brandId.endsWith("qa") && !brandId.endsWith("le")) context.resources.getString(R.string.csds_url) else context.resources.getString(R.string.csds_url_qa)

    override fun getName(): String {
        return "CsdsTask"
    }

    override fun execute() {
        Logger.debug("CsdsTask", "Running CSDS task...")
        ConversationTaskTracker.onCsdsStarted()
        val certificateKeys: List<String>? = accountsController.getCertificatePinningKeys(brandId)
        val csdsRequest = CsdsRequest(csdsUrl, brandId, certificateKeys, object :  f_2<HashMap<String, String>, Exception>() {
            override fun onSuccess(newCsdsValues: HashMap<String, String>?) {
                // A true result means some value changed; the task then fails with a CSDS error so
                // the caller can react to the new values.
                if(accountsController.setCsdsMap(brandId, newCsdsValues)) {
                    Logger.debug("CsdsTask", "onSuccess: One of the CSDS values had changed. Return error")
                    ConversationTaskTracker.onCsdsFinished()
                    callback.onError(ErrorTaskType.CSDS, ErrorType.CSDS, Exception("New CSDS values were set."))
                }
                else {
                    ConversationTaskTracker.onCsdsFinished()
                    callback.onSuccess()
                }
            }

            override fun onError(exception: Exception) {
                // INVALID_CERTIFICATE is one of the errors that ConcurrentTasksTask forwards even
                // when another task has already failed.
                if(exception is SSLPeerUnverifiedException)
                    callback.onError(ErrorTaskType.INVALID_CERTIFICATE, ErrorType.INVALID_CERTIFICATE, exception)
                else
                    callback.onError(ErrorTaskType.CSDS, ErrorType.CSDS, exception)
            }
        })
        csdsRequest.execute()
    }
}
