// Stand-in for the chat SDK's file download task (renamed vendor SDK, no registry serves it): a
// download of the file its params name, whose bytes a subclass turns into its result.
package com.evdedex.messaging.background;

import app.upload.DownloadParams;

public abstract class DownloadFileTask {
    protected final DownloadParams params;

    public DownloadFileTask(DownloadParams params) {
        this.params = params;
    }

    /** The result of the downloaded bytes. */
    protected abstract String s(byte[] returnedValue);
}
