/*
 * Swaps the consumer participant of the brand's latest open conversation from the old consumer id
 * to the new one. It runs only when auth is enabled, or when the account is missing.
 * buildConversationFields produces a REMOVE entry for the old consumer and an ADD entry for the
 * new one. As a side effect it sets cachedConversationId, which execute reads right after, so the
 * order of the two calls matters. The request goes over the socket. After any response, auth is
 * switched off on the account.
 */
package fetch

import model.ConversationField
import app.errors.codes.ErrorCode
import app.request.SocketManager
import session.AppSession
import core.ErrorTaskType
import core.ErrorType
import com.evdedex.infra.f_2
import evdedex.logging.Logger
import messaging.requests.UpdateConversationFieldRequest

class UpdateConversationFieldTask(val controller: AppSession) : CallbackTask() {
    private val taskName = "UpdateConversationFieldTask"
    /**
     * Compared to error messages with all whitespace removed, so differences in spacing still
     * match.
     */
    private val consumerErrorMessage = "Failed to update conversation field, response: Consumer step up failed.  User already has open conversation"

    private val participantsChangeType = "ParticipantsChange"
    private val addAction = "ADD"
    private val removeAction = "REMOVE"
    private val consumerType = "CONSUMER"
    /**
     * Written only when all three ids are present; otherwise it keeps any value from an earlier
     * run.
     */
    private var cachedConversationId: String? = null // Set while building the conversation fields

    private fun buildConversationFields(): ArrayList<ConversationField> {

        val conversationFieldList: ArrayList<ConversationField> = ArrayList()
        var oldConsumerID: String? = ""
        var newConsumerID: String? = ""
        // This local shadows the field; the field is set explicitly through this.
        var cachedConversationId: String? = ""

        try {
            oldConsumerID = controller.ecommCartBinding?.getOldConsumerId()
            newConsumerID = controller.ecommCartBinding?.getNewConsumerId(brandId)
            cachedConversationId = controller.conversationStore?.getLatestOpenConversationId(brandId)
            // Any missing id yields an empty list, e.g. a null new consumer id leaves nothing to
            // send.
            if (oldConsumerID.isNullOrEmpty() || newConsumerID.isNullOrEmpty() || cachedConversationId.isNullOrEmpty()) {
                Logger.warn(taskName, "Missing data to form ConversationField. oldConsumerId: $oldConsumerID, " +
                        "newConsumerId: $newConsumerID, cachedConversationId: $cachedConversationId")
                return conversationFieldList
            }
            this.cachedConversationId = cachedConversationId
            // REMOVE comes before ADD in the list sent to the server.
            conversationFieldList.add(ConversationField(participantsChangeType, removeAction, oldConsumerID, consumerType))
            conversationFieldList.add(ConversationField(participantsChangeType, addAction, newConsumerID, consumerType))
        } catch (err: Exception) {
            Logger.warn(taskName, "Failed to get data to form ConversationField. $err")
            return conversationFieldList
        }

        return conversationFieldList
    }

    private fun removeWhitespace(input: String?): String {
        if(input.isNullOrEmpty()) {
            return ""
        }
        // Strips every whitespace character, e.g. "a b\tc" becomes "abc".
        return Regex("\\s").replace(input, "")
    }

    override fun execute() {
        val account = controller.accountsController.getAccount(brandId)
        // Only an explicit false skips; a missing account still proceeds.
        if (account?.isAuthEnabled() == false) {
            callback.onSuccess()
            return
        }
        Logger.info(taskName, "Step up is enabled. Send request to update conversation participants")
        val conversationFieldList = buildConversationFields()
        val socketUrl = controller.accountsController.getConnectionUrl(brandId)
        if (conversationFieldList.isEmpty() || socketUrl.isNullOrEmpty()
            || cachedConversationId.isNullOrEmpty()) {
            Logger.warn(taskName, "Cannot update conversation field. conversationFieldList " +
                    "size: ${conversationFieldList.size}, socketUrl: $socketUrl, conversationId: $cachedConversationId")
            // Missing data is reported as a step-up failure, but the task still completes
            // successfully.
            controller.errorReporter?.reportError(brandId, ErrorType.STEP_UP_FAILURE, Exception("Failed to update conversation field. Missing data."))
            callback.onSuccess()
            return
        }

        // The check above already returned on a null or empty id; !! is needed because a var
        // property cannot be smart-cast.
        val updateAuthConversationRequest = UpdateConversationFieldRequest(socketUrl, cachedConversationId!!, conversationFieldList)
        updateAuthConversationRequest.setCallback(object: f_2<String, Throwable>() {
            override fun onSuccess(jsonResponse: String?) {
                Logger.debug(taskName, "Successfully updated conversation fields: $jsonResponse")
                val account = controller.accountsController.getAccount(brandId)
                // Auth is switched off on both success and error, so a later execute returns
                // early.
                account?.setAuthEnabled(false)
                callback.onSuccess()
            }

            override fun onError(error: Throwable?) {
                Logger.error(taskName, ErrorCode.ERR_00000164,"Failed to update conversation field, response: $error")
                val account = controller.accountsController.getAccount(brandId)
                account?.setAuthEnabled(false)
                if(error?.message.isNullOrEmpty()) {
                    callback.onError(ErrorTaskType.UPDATE_CONVERSATION_FIELD, error)
                }
                else if(removeWhitespace(error?.message) == removeWhitespace(consumerErrorMessage)) {
                    controller.errorReporter?.reportError(brandId, ErrorType.STEP_UP_FAILURE, error)
                    callback.onSuccess()
                }
                else {
                    callback.onError(ErrorTaskType.UPDATE_CONVERSATION_FIELD, error)
                }
            }
        })
        Logger.debug(taskName, "Updating conversation participants")
        SocketManager.getInstance().send(updateAuthConversationRequest)
    }
}
