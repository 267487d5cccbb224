// Stand-in for the chat SDK's conversation type (renamed vendor SDK, no registry serves it).
package types;

public enum ConversationType {
    CONVERSATION
}
