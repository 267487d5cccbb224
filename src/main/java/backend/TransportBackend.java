package backend;

import transport.runtime.JobInfo;

/**
 * A destination of the transport runtime's events; it prepares each event before it is stored.
 */
public interface TransportBackend {
    JobInfo prepare(JobInfo jobInfo);
}
