/*
 * Drives one file upload through states kept in uploadStatus and written to the database.
 * startUpload attaches a listener to the UploadRequest that the subclass supplies, and
 * onConnectionAvailable starts that request. The request's onRequestUrl callback asks the socket
 * server for an upload URL, and the signed URL that comes back is used to send getFileData to
 * storage. Any error, or a lost connection, goes through onUploadFailed, which aborts the request,
 * sets FAILED and tells the listener; later callbacks check isFailed and stop. sendPublishRequest
 * reuses the stored upload URL.
 */
package app.upload;

import app.core.AppContainer;
import app.db.FilesSchema.FileLoadStatus;
import app.filetransfer.UploadRequest;
import evdedex.logging.Logger;
import app.messaging2.UploadCallback;
import app.request.SocketManager;
import app.request2.UploadFileRequest;
import app.response.TempUrl;
import app.response.TempUrlCallback;
import com.evdedex.api.response.model.n_2;
import com.evdedex.infra.f_2;
import messaging.requests.GetUrlForUploadRequest;

public abstract class UploadTaskBase {

    private static final String TAG = "BaseUploadTask";

    /**
     * Set by subclasses; startUpload, onConnectionAvailable and sendPublishRequest use it without
     * a null check.
     */
    protected UploadRequest uploadRequest;
    /**
     * Stays -1 until the request's progress callback reports the database row. Until then,
     * setUploadStatus saves progress instead of writing the status.
     */
    protected long fileRowId = -1;
    private long uploadedBytes = -1;
    private UploadCallback uploadListener;
    private String uploadUrl;
    private FileLoadStatus uploadStatus = FileLoadStatus.NOT_STARTED;
    protected byte[] fileData = null;
    /**
     * Defaults to 30 seconds and is replaced when the constructor gets a timeout in seconds, so 45
     * becomes 45000.
     */
    private int timeoutMillis = 30000;


    public UploadTaskBase(Integer timeoutSeconds) {
        // Null keeps the 30-second default.
        if (timeoutSeconds != null)
            this.timeoutMillis = timeoutSeconds * 1000;
    }


    /**
     * Uploads the file data to swift
     *
     * @param tempUrl - signed url params returned by the upload url request
     */
    private void uploadToSwift(n_2 tempUrl)
    {
        Logger.INSTANCE.debug(TAG + Thread.currentThread() , "uploading to swift..");

        setUploadStatus(FileLoadStatus.UPLOADING);
        // Sends the file bytes to the signed URL with timeoutMillis. Both callbacks return early
        // if the task has already failed, so a late result cannot override FAILED or report
        // success after an error.
        UploadFileRequest uploadFileRequest = new UploadFileRequest(getRequestParams().getConversationId2(), uploadUrl, tempUrl, getRequestParams().getFileType().pathPrefix, new f_2<Object, Throwable>() {
            @Override
            public void onError(Throwable exception) {
                if (isFailed())
                    return;

                onUploadFailed(new Exception("failed to upload to swift " + exception.getMessage()));
            }
            @Override
            public void onSuccess(Object o) {
                if (isFailed())
                    return;
                Logger.INSTANCE.debug(TAG + Thread.currentThread() ,"uploading to swift succeeded!");
                setUploadStatus(FileLoadStatus.COMPLETED);
                if (uploadListener  != null)
                    uploadListener.onUploadSuccess(UploadTaskBase.this);

            }
        }, getFileData(), timeoutMillis);

        uploadFileRequest.execute();
    }


    /**
     * Requests 'url' to be used for uploading the image
     */
    private void requestUploadUrl()
    {
        // getFileData must be non-null here, because its length is sent with the request.
        setUploadStatus(FileLoadStatus.REQUESTING_URL);
        Logger.INSTANCE.debug(TAG + Thread.currentThread() ,"generateUrlRunnable");
        //we must get image url that we will use for uploading the file.
        SocketManager.getInstance().send(new GetUrlForUploadRequest(
                AppContainer.getInstance().getComponent(),
                getRequestParams().getFileName(),
                getFileData().length,
                getRequestParams().getFileExtension(),

                new TempUrlCallback() {
                    @Override
                    public void onSuccess(TempUrl tempUrl2) {
                        Logger.INSTANCE.debug(TAG + Thread.currentThread() ,"URL ready!!" + tempUrl2.relativePath);
                        // The relative path is kept for sendPublishRequest and written to the file
                        // row before the isFailed check, so it is saved even for a task that has
                        // already failed.
                        uploadUrl = tempUrl2.relativePath;
                        AppContainer.getInstance().getComponent().database.updateUploadUrl(fileRowId, uploadUrl);

                        if (isFailed())
                            return;
                        uploadToSwift(tempUrl2.tempUrl);
                    }

                    @Override
                    public void onError(String error) {
                        if (isFailed())
                            return;

                        onUploadFailed(new Exception("failed to generate url." + error));
                    }
                }));
    }



    private boolean isFailed()
    {
        return uploadStatus == FileLoadStatus.FAILED;
    }


    /**
     * Runs after the status row is written and then saves the current progress.
     */
    private void onFileRowUpdated(Void[] vs)
    {
        updateFileRecord();
    }


    private void updateFileRecord() {
        AppContainer.getInstance().getComponent().uploadRecords.setProgress(uploadedBytes, fileRowId).execute();
    }


    public void cancel()
    {
        if (uploadRequest != null)
            uploadRequest.cancel();
    }

    protected abstract byte[] getFileData();

    public abstract String getFileName();

    public String getFilePath()
    {
        return (uploadRequest != null) ? uploadRequest.getPath() : null;
    }

    public long getUploadedBytes()
    {
        return uploadedBytes;
    }

    protected abstract UploadParams getRequestParams();

    public boolean isCompleted()
    {
        return uploadStatus == FileLoadStatus.COMPLETED;
    }

    public void onConnectionAvailable() {
        Logger.INSTANCE.debug(TAG + Thread.currentThread() ,"onConnectionAvailable");

        //only start the upload if it has not started yet
        if (uploadStatus == FileLoadStatus.NOT_STARTED)
        {
            // Guarded by NOT_STARTED, so a repeated connection event does not restart a request
            // that is running, completed or failed.
            setUploadStatus(FileLoadStatus.PROCESSING);
            uploadRequest.start();
        }

    }


    public void onConnectionUnavailable() {
        onUploadFailed(new Exception("Failed to upload. connection unavailable"));
    }


    protected void onUploadFailed(Throwable exception)
    {
        Logger.INSTANCE.error(TAG ,"onUploadFailed. ", exception);
        // Aborts the request before the FAILED status and the error callback go out.
        if (uploadRequest != null)
            uploadRequest.abort();

        setUploadStatus(FileLoadStatus.FAILED);
        if (uploadListener != null)
            uploadListener.onUploadError(this, exception);

    }




    /**
     * Sends the publish request for the uploaded file.
     */
    public void sendPublishRequest(boolean isSecureConv) {
        Logger.INSTANCE.debug(TAG + Thread.currentThread() ,"sending PublishImage request..");

        // uploadUrl is null until the URL request succeeds, so an earlier call passes null.
        uploadRequest.configure(uploadUrl, getRequestParams().getFileExtension(), getFileName());
        uploadRequest.setPublishParams(isSecureConv, getRequestParams().getFileType());
        uploadRequest.execute();
    }



    public void setUploadListener(UploadCallback uploadListener) {
        this.uploadListener = uploadListener;
    }



    protected void startUpload() {


        //attach listener to the upload request!
        uploadRequest.setListener(new UploadRequest.Listener() {
            @Override
            public void onProgress(long uploadedBytes, long fileRowId) {
                // Stores the row ID and byte count reported by the request, which setUploadStatus
                // and updateFileRecord use later, then notifies uploadListener.
                UploadTaskBase.this.fileRowId = fileRowId;
                UploadTaskBase.this.uploadedBytes = uploadedBytes;

                if (uploadListener != null)
                    uploadListener.onUploadCancel();
            }

            @Override
            public void onRequestUrl() {

                requestUploadUrl();
            }
        });

    }



    public void setUploadStatus(FileLoadStatus uploadStatus) {

        this.uploadStatus = uploadStatus;

        Logger.INSTANCE.debug(TAG + Thread.currentThread() ,"set file status: " + uploadStatus + " mFileRowId = " + fileRowId);

        // With a known row, the status is written and progress is saved in the completion
        // callback; without one, progress is saved at once with row ID -1.
        if (fileRowId != -1) {
            AppContainer.getInstance().getComponent().database.updateFileStatus(
                    fileRowId, UploadTaskBase.this.uploadStatus,
                    vs -> UploadTaskBase.this.onFileRowUpdated(vs));
        } else {
            updateFileRecord();
        }



    }


    public abstract int getMediaType();
}
