// Stand-in for the chat SDK's global callback (renamed vendor SDK, no registry serves it): the
// events the SDK reports to the host app.
package vb;

import app.conversation.CloseReason;
import app.conversation2.AgentData;
import core.ErrorTaskType;
import core.ErrorType;
import model.ConversationData;
import model.PermissionType;

public interface a_2 {
    void onError(ErrorTaskType type, String message);

    void onError(ErrorType type, String message);

    void onTokenExpired();

    void onUnauthenticatedUserExpired();

    void onConversationStarted();

    void onConversationStarted(ConversationData conversationData);

    void onConversationResolved();

    void onConversationResolved(CloseReason reason);

    void onConversationResolved(ConversationData conversationData);

    void onConversationFragmentClosed();

    void onConnectionChanged(boolean isConnected);

    void onAgentTyping(boolean isTyping);

    void onAgentDetailsChanged(AgentData agentData);

    void onCsatLaunched();

    void onCsatDismissed();

    void onCsatSubmitted(String conversationId);

    void onCsatSubmitted(String conversationId, int starRating);

    void onCsatSkipped();

    void onConversationMarkedAsUrgent();

    void onConversationMarkedAsNormal();

    void onOfflineHoursChanges(boolean isOfflineHoursOn);

    void onAgentAvatarTapped(AgentData agentData);

    void onStructuredContentLinkClicked(String uri);

    void onUserDeniedPermission(PermissionType permissionType, boolean doNotShowAgainMarked);

    void onUserActionOnPreventedPermission(PermissionType permissionType);
}
