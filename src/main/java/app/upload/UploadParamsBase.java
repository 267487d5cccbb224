/*
 * Holds the file name, file type, MIME type and conversation ID shared by upload and download
 * parameters. Its setters return UploadParamsBase, so subclasses wrap them in with* methods that
 * return their own type and keep chains typed.
 */
package app.upload;


public class UploadParamsBase {
    protected String fileName;
    protected FileType fileType;
    protected String mimeType;
    protected String conversationId;

    public UploadParamsBase setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public UploadParamsBase setFileType(FileType fileType) {
        this.fileType = fileType;
        return this;
    }

    public UploadParamsBase setMimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public UploadParamsBase setConversationId(String conversation) {
        this.conversationId = conversation;
        return this;
    }

    public String getFileName() {
        return fileName;
    }

    public String getConversationId() {
        return conversationId;
    }
}
