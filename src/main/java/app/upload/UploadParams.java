/*
 * Describes a file chosen for upload by adding a source URI, its path, extension, resolved MIME
 * type, source kind and size to the shared fields. The with* and set* methods return this for
 * chaining. resolveFileInfo derives the path, extension and MIME type from the URI, so the URI has
 * to be set before it is called.
 */
package app.upload;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import app.util2.FileSourceType;

public class UploadParams extends UploadParamsBase {
    protected Uri fileUri;
    protected String filePath;
    protected String fileExtension;
    protected String mimeType2;
    private FileSourceType fileSourceType;
    private int sizeBytes;


    public UploadParams withFileName(String fileName) {
        super.setFileName(fileName);
        return this;
    }

    public UploadParams setFileUri(Uri uri) {
        this.fileUri = uri;
        return this;
    }

    public UploadParams setFileSourceType(FileSourceType fileSourceType) {
        this.fileSourceType = fileSourceType;
        return this;
    }

    public UploadParams withFileType(FileType fileType) {
        super.setFileType(fileType);
        return this;
    }

    public UploadParams withMimeType(String mimeType2) {
        super.setMimeType(mimeType2);
        return this;
    }

    public UploadParams withConversationId(String conversationId) {
        super.setConversationId(conversationId);
        return  this;
    }

    /**
     * fileUri must already be set, since getPath is called on it without a check.
     */
    public UploadParams resolveFileInfo(int sizeBytes, Context context) {

        setSizeBytes(sizeBytes);

        filePath = fileUri.getPath();

        String extension = MimeTypeMap.getFileExtensionFromUrl(fileUri.toString());

        // The extension is stored upper-case and lowered again for the MIME lookup, since
        // MimeTypeMap keys are lower-case. When the lookup returns null, fileExtension keeps its
        // earlier value.
        if (extension != null)
            fileExtension = extension.toUpperCase();

        if (fileExtension != null)
            mimeType2 = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
        return this;
    }



    /**
     * Returns the MIME type found by resolveFileInfo, not the base mimeType written by
     * withMimeType.
     */
    public String getMimeType() {
        return mimeType2;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    public Uri getFileUri() {
        return fileUri;
    }

    public FileSourceType getFileSourceType() {
        return fileSourceType;
    }

    public FileType getFileType() {
        return fileType;
    }

    /**
     * Reads the conversation ID set through withConversationId.
     */
    public String getConversationId2() {
        return conversationId;
    }

    public int getSizeBytes() {
        return sizeBytes;
    }

    protected void setSizeBytes(int sizeBytes) {
        this.sizeBytes = sizeBytes;
    }
}
