/*
 * Marks the brand's pending messages failed through a ConnectionGatedAction. It then closes the
 * brand's conversation and drops the consumer update request, and reports success before posting a
 * conversation update.
 */
package fetch;

import app.conversation2.ConnectionGatedAction;
import app.conversation2.ConsumerStore;
import app.conversation2.ConversationStore;
import app.conversation2.MessageStore;
import core.AppSession;
import evdedex.logging.Logger;
import messaging.accounts.BrandStore;

public class HandlePendingMessagesTask extends CallbackTask {

    private MessageStore messageStore;
    private ConversationStore conversationStore;
    private ConsumerStore consumerStore;
    private BrandStore configStore;

    public HandlePendingMessagesTask(AppSession appSession) {
        messageStore = appSession.messageStore;
        conversationStore = appSession.conversationStore;
        consumerStore = appSession.consumerStore;
        configStore = appSession.configStore;
    }

    private void markPendingAsFailed() {
        messageStore.markAllPendingAsFailed(brandId);
    }

    @Override
    public void execute() {
        Logger.INSTANCE.debug("HandlePendingMessagesTask", "Running mark all pending messages as failed task...");

        new ConnectionGatedAction(configStore, brandId, () -> markPendingAsFailed()).execute();
        conversationStore.closeConversation(brandId);

        consumerStore.removeUpdateRequest(brandId);

        // Success is reported right away, whether or not the gated action has run, and before the
        // update is posted.
        callback.onSuccess();
        conversationStore.postConversationUpdate(brandId);
    }
}
