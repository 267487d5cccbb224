/*
 * Callbacks an upload task reports on success, error or cancellation.
 */
package app.messaging2;

import app.upload.UploadTaskBase;

public interface UploadCallback {
    void onUploadSuccess(UploadTaskBase uploadTask);
    void onUploadError(UploadTaskBase uploadTask, Throwable exception);
    void onUploadCancel();
}
