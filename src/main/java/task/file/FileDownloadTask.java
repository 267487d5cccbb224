/*
 * Wraps the inherited download task so that its overridden hook turns the raw returned bytes into
 * a String using the file decoder from the app container's controller.
 */
package task.file;

import com.evdedex.messaging.background.DownloadFileTask;
import core.AppContainer;
import app.upload.DownloadParams;

public class FileDownloadTask extends DownloadFileTask {

    public FileDownloadTask(DownloadParams params) {
        super(params);
    }

    @Override
    protected String s(byte[] returnedValue) {
        // The decoder comes from the shared container on each call.
        return AppContainer.getInstance().getController().getFileDecoder().decode(returnedValue);
    }
}
