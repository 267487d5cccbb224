/*
 * Adds a local path, size and modified time to UploadParams for voice uploads. Its setters return
 * VoiceUploadParams, while the inherited with* methods return UploadParams, so in a chain these
 * setters must come first.
 */
package app.upload;

public class VoiceUploadParams extends UploadParams {

    private String localPath;
    private long localSize;
    private long localModified;

    public long getLocalModified() {
        return localModified;
    }

    public VoiceUploadParams setLocalPath(String localPath) {
        this.localPath = localPath;
        return this;
    }

    public VoiceUploadParams setLocalModified(long modifiedTime) {
        this.localModified = modifiedTime;
        return this;
    }

    public VoiceUploadParams setLocalSize(long size) {
        this.localSize = size;
        return this;
    }

    public String getLocalPath() {
        return localPath;
    }
}
