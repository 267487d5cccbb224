/*
 * Adds a recording duration and an audio format to the voice upload request. It does this by
 * overriding the request builder that the parent constructor calls.
 */
package task.file;

import com.evdedex.messaging.exception.FileSharingException;
import app.core.AppContainer;
import transfer.VoiceUploadParams;
import request.VoiceUploadRequest;

public class UploadVoiceTask extends UploadFileTask {

    public UploadVoiceTask(VoiceUploadParams params, Integer uploadId) throws FileSharingException {
        // The second argument goes to the parent as its timeout. The parent reads the file and
        // starts the upload before the next line runs.
        super(params, uploadId);
        this.duration = params.getDuration();
    }

    @Override
    protected void startUpload(String contentType, String srcFile) {
        uploadRequest = new VoiceUploadRequest(AppContainer.getInstance().getController(),
                params.getBrandId(),
                params.getTargetId(),
                params.getMessage(),
                contentType,
                srcFile,
                params.getEventId(),
                params.getFileRowId(),
                ((VoiceUploadParams) params).getDuration(),
                this.mimeType,
                ((VoiceUploadParams) params).getAudioFormat());

        startRequest();
    }
}
