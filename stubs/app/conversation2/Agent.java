// Stand-in for the chat SDK's agent of a conversation (renamed vendor SDK, no registry serves it).
package app.conversation2;

import app.conversation.ChatStatusLegacy;

public class Agent {
    private final String id;
    private final String name;
    private final ChatStatusLegacy chatStatus;

    public Agent(String id, String name, ChatStatusLegacy chatStatus) {
        this.id = id;
        this.name = name;
        this.chatStatus = chatStatus;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ChatStatusLegacy getChatStatus() {
        return chatStatus;
    }
}
