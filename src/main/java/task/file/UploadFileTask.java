/*
 * Uploads a local file together with a fixed PNG preview image. The constructor does all the work
 * in order: it reads the whole file into `fileBytes`, builds the Base64 preview and its MIME type,
 * then builds the upload request and starts it. `mimeType` must be set by `initPreview` before
 * `startUpload` runs, because the request takes it as an argument. `startUpload` is overridable
 * and is called from the constructor, so a subclass's version runs before that subclass's own
 * constructor body.
 */
package task.file;

import android.graphics.Bitmap;
import android.webkit.MimeTypeMap;

import com.evdedex.messaging.exception.FileSharingException;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import app.util2.AndroidUtils;
import app.util2.Base642;
import app.errors.codes.ErrorCode;
import evdedex.logging.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import app.core.AppContainer;

import transfer.UploadParams;
import transfer.UploadTaskBase;

import request.UploadRequest;

import res.ResourceIds;

/**
 * Uploads a file to the file server.
 */
@Instrumented
public class UploadFileTask extends UploadTaskBase
{
    /**
     * Kept so the request builder and the `getTimeout`/`getParams` overrides can read upload
     * settings.
     */
    protected UploadParams params;
    /**
     * Set only by `initPreview`, from the "png" extension. It describes the preview image, not the
     * uploaded file.
     */
    protected String mimeType;
    /**
     * Base64 of the preview bitmap, returned by `getEncodedImage`.
     */
    private String encodedImage;


    /**
     * `timeout` is handed only to the parent constructor. Null params are rejected before any file
     * access.
     */
    public UploadFileTask(UploadParams params, Integer timeout) throws FileSharingException
    {
        super(timeout);

        if(params == null)
        {
            throw new FileSharingException("Params is null");
        }

        this.params = params;

        File file = new File(this.params.getFilePath());

        // The length is cast to int, so the buffer is sized from the file's length. For a missing
        // file the length is 0, and the stream open then fails into the catch below.
        int size = (int) file.length();
        byte[] bytes = new byte[size];

        try
        {
            BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file));
            buf.read(bytes, 0, bytes.length);
            buf.close();
            // Stores the bytes in the inherited field that `getData` returns.
            this.fileBytes = bytes;
        }
        catch (IOException e)
        {
            Logger.INSTANCE.error("UploadVoiceTask", ErrorCode.ERR_000000B2, "UploadVoiceTask: cannot extract file byteArray. Aborting upload file", e);
            // On a read failure the constructor throws: no preview is built and no upload
            // starts.
            throw new FileSharingException("Cannot read file to upload");
        }

        initPreview();
        // The content type is passed as null. The request still receives the preview's MIME type
        // as a separate argument.
        startUpload(null, params.getFilePath());
    }

    // Preview is a fixed drawable, always sent as PNG
    private void initPreview() {
        // Decodes the drawable through the instrumented BitmapFactory wrapper.
        Bitmap imageBitmap = BitmapFactoryInstrumentation.decodeResource(AndroidUtils.applicationResources(), ResourceIds.voicePreviewImage);
        encodedImage = Base642.encodeBitmap(imageBitmap);

        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("png");
    }

    protected void startUpload(String contentType, String srcFile)
    {
        // Captures the controller and every upload field from params at construction time.
        uploadRequest = new UploadRequest(AppContainer.getInstance().getController(),
                this.params.getBrandId(),
                this.params.getTargetId(),
                this.params.getMessage(),
                contentType,
                srcFile,
                this.params.getEventId(),
                this.params.getFileRowId(),
                this.mimeType);

        startRequest();
    }

    @Override
    protected byte[] getData()
    {
        return fileBytes;
    }

    @Override
    public int getTimeout()
    {
        // The value comes from params, not from the timeout given to the constructor.
        return params.getUploadTimeout();
    }

    @Override
    public String getEncodedImage() {
        return encodedImage;
    }

    @Override
    protected UploadParams getParams() {
        return params;
    }
}
