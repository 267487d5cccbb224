/*
 * Refreshes the brand's conversations that have no update pending. execute runs the refresh
 * through a ConnectionGatedAction and reports success immediately, without waiting for the
 * subscription or any refresh to finish.
 */
package fetch;

import app.conversation2.ConnectionGatedAction;
import app.conversation2.Conversation;
import core.AppSession;
import java.util.List;
import evdedex.logging.Logger;

public class RefreshNotUpdatedConversationsTask extends CallbackTask {

    private final AppSession config;

    public RefreshNotUpdatedConversationsTask(AppSession appSession) {
        this.config = appSession;
    }


    /**
     * Null or empty input only logs. Otherwise one FetchConversationManager serves every
     * conversation and those with an update pending are skipped. For example, 3 conversations with
     * 1 pending give 2 refreshes, while the final log still reports 3.
     */
    private void refreshConversations(List conversations) {
        FetchConversationManager fetchConversationManager = new FetchConversationManager(config);

        if (conversations == null || conversations.size() == 0) {
            Logger.INSTANCE.debug("RefreshNotUpdatedConversationsTask", "All conversation are up to date.");
        } else {
            for (Object conversationObj : conversations) {
                Conversation conversation = (Conversation) conversationObj;
                if (config.conversationStore.isUpdatePending(conversation.getId())) {
                    Logger.INSTANCE.debug("RefreshNotUpdatedConversationsTask", "Conversation is already been refreshed: " + conversation.getId());
                } else {
                    Logger.INSTANCE.debug("RefreshNotUpdatedConversationsTask", "refreshing conversation : " + conversation.getId());
                    String conversationId = conversation.getId();
                    config.conversationStore.incrementRequestCounter(conversationId, 0);
                    fetchConversationManager.refreshConversation(conversation);
                }
            }
            Logger.INSTANCE.debug("RefreshNotUpdatedConversationsTask", "finished refreshing " + conversations.size() + " conversations");
        }
    }

    private void runRefresh() {
        Logger.INSTANCE.debug("RefreshNotUpdatedConversationsTask", "run RefreshNotUpdatedConversationsTask");
        // Conversations are handled in the onResult handler once subscribe starts the observation.
        config.conversationStore.observeConcurrentConversations(brandId).onResult(conversations -> refreshConversations(conversations)).subscribe();
    }

    @Override
    public void execute() {
        new ConnectionGatedAction(config.configStore, brandId, this::runRefresh).execute();
        callback.onSuccess();
    }
}
