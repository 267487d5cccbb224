package app.messaging2;

import com.evdedex.messaging.background.DownloadFileTask;

/**
 * Used to invoke callback methods by an async task.
 * {@link DownloadFileTask}
 */
public interface DownloadCallback {
    /**
     * The download is starting.
     */
    void onStart();

    /**
     * The download has complete successfully.
     * @param downloadedFilePath Full path of the downloaded file.
     */
    void onSuccess(String downloadedFilePath);

    /**
     * Download has failed.
     *
     * @param downloadFileTask The tasks that failed.
     * @param exception       The exception that caused the error.
     */
    void onError(DownloadFileTask downloadFileTask, Throwable exception);
}
