/*
 * Hands an event and its job info off for scheduling, reporting the outcome through a callback.
 */
package app.transport.scheduling;

import app.transport.FailureCallback;
import transport.runtime.EventMetadataBuilder;
import transport.runtime.JobInfo;

public interface Scheduler {
  void schedule(EventMetadataBuilder event, JobInfo jobInfo, FailureCallback callback);
}
