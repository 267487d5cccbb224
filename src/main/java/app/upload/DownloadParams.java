/*
 * Describes a file to download: the shared fields from UploadParamsBase plus a preview URL,
 * created and modified times, an extra tag and an Android Context. Every setter returns this, so
 * calls can be chained. The with* methods forward to the base setters but return DownloadParams,
 * so the chain can still reach the download-only setters.
 */
package app.upload;

import android.content.Context;


public class DownloadParams extends UploadParamsBase {
    private Context context;

    private String previewUrl;
    private long createdTime;
    private long modifiedTime;
    private String extraTag;

    /**
     * Returns the fileName field set through withFileName or the inherited setFileName.
     */
    @Override
    public String getFileName() {
        return fileName;
    }

    public DownloadParams withFileName(String fileName) {
        super.setFileName(fileName);
        return this;
    }

    public DownloadParams setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;

        return this;
    }

    public DownloadParams setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
        return this;
    }

    public DownloadParams setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
        return this;
    }

    public DownloadParams setExtraTag(String extraTag) {
        this.extraTag = extraTag;
        return this;
    }

    public DownloadParams withFileType(FileType fileType) {
        super.setFileType(fileType);
        return this;
    }
    public DownloadParams withMimeType(String mimeType2) {
        super.setMimeType(mimeType2);
        return this;
    }

    public DownloadParams withConversationId(String conversationId) {
        super.setConversationId(conversationId);
        return  this;
    }

    public DownloadParams setContext(Context context) {
        this.context = context;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public long getModifiedTime() {
        return modifiedTime;
    }

    public String getExtraTag() {
        return extraTag;
    }

    /**
     * fileType and mimeType live in the base class, which has no getters for them, so they are
     * exposed here.
     */
    public FileType getFileType() {
        return fileType;
    }

    public String getMimeType() {
        return mimeType;
    }
}
