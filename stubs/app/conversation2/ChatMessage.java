// Stand-in for the chat SDK's file message (renamed vendor SDK, no registry serves it): a message
// row's shared file, by its id and local path.
package app.conversation2;

public class ChatMessage {
    private final String fileId;
    private final String filePath;

    public ChatMessage(String fileId, String filePath) {
        this.fileId = fileId;
        this.filePath = filePath;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFilePath() {
        return filePath;
    }
}
