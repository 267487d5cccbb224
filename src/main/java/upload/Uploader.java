package upload;

import java.io.Closeable;

import transport.runtime.EventMetadataBuilder;
import transport.runtime.JobInfo;

/**
 * Takes the prepared events of the transport runtime for their transport context; closing it lets
 * them go.
 */
public interface Uploader extends Closeable {
    void upload(EventMetadataBuilder context, JobInfo jobInfo);
}
