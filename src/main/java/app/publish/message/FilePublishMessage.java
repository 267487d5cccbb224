/*
 * Carries a file message: a caption plus the file's relative path, type and preview, built either
 * from values or from received JSON. getContent yields the cleaned caption, and toJson writes the
 * four fields under their own keys.
 */
package app.publish.message;

import evdedex.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class FilePublishMessage extends PublishMessage {

    private String relativePath;
    private String fileType;
    private String preview;
    private String caption;

    public FilePublishMessage(String caption, String relativePath, String fileType, String preview) {
        this.caption = caption;
        this.relativePath = relativePath;
        this.fileType = fileType;
        this.preview = preview;
    }

    @Override
    public String getContent() {
        return stripInvisibleChars(caption);
    }

    @Override
    public MessageType getType() {
        return MessageType.FILE;
    }

    public String getFileType() {
        return fileType;
    }

    public String getPreview() {
        return preview;
    }

    @Override
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("caption", caption);
            obj.put("relativePath", relativePath);
            obj.put("fileType", fileType);
            obj.put("preview", preview);

        } catch (JSONException e) {
            Logger.INSTANCE.debug("FilePublishMessage", "Can't create file message:");
        }
        // Returned even when a put failed, so later keys may be missing.
        return obj;
    }

    public String getRelativePath() {
        return relativePath;
    }

    /**
     * Missing keys become empty strings; with a null argument every field stays null. Only the
     * caption is trimmed, and only on this path.
     */
    public FilePublishMessage(JSONObject json) {
        if (json != null) {
            this.caption = json.optString("caption");
            caption = caption.trim();
            this.relativePath = json.optString("relativePath");
            this.fileType = json.optString("fileType");
            this.preview = json.optString("preview");
        }
    }
}
