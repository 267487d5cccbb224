/*
 * Schedules events in two stages: schedule moves the work onto an executor, where the event's
 * backend is looked up and asked to prepare the job info. The prepared info is then passed to a
 * runner task that uploads the event and schedules it on the store. The callback hears about each
 * outcome, with null meaning success.
 */
package app.transport.scheduling;

import upload.Uploader;
import app.core.exec.ExecutorBridge;
import app.transport.FailureCallback;
import backend.TransportBackend;
import backend.TransportRegistry;
import transport.runtime.EventMetadataBuilder;
import transport.runtime.JobInfo;
import transport.runtime.TransportRuntime;
import store.EventStore;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public class DefaultScheduler implements Scheduler {

  private static final Logger logger = Logger.getLogger(TransportRuntime.class.getName());

  private final Executor executor;
  private final TransportRegistry transports;
  private final EventStore jobScheduler;
  private final Uploader eventStore;
  private final ExecutorBridge runner;

  public DefaultScheduler(
          Executor executor,
          TransportRegistry transports,
          EventStore jobScheduler,
          Uploader eventStore,
          ExecutorBridge runner) {
    this.executor = executor;
    this.transports = transports;
    this.jobScheduler = jobScheduler;
    this.eventStore = eventStore;
    this.runner = runner;
  }

  @Override
  public void schedule(
          EventMetadataBuilder eventMetadataBuilder,
          JobInfo jobInfo,
          FailureCallback callback) {
    // schedule returns at once; lookup, preparation and the callback all run inside the executor.
    executor.execute(
            () -> {
              scheduleEvent(eventMetadataBuilder, callback, jobInfo);
            });
  }

  private void scheduleEvent(EventMetadataBuilder eventMetadataBuilder,
                             FailureCallback callback,
                             JobInfo jobInfo) {

    try {
      TransportBackend transport = transports.get(eventMetadataBuilder.getBackendName());
      if (transport == null) {
        String message =
                String.format(
                        "Transport backend '%s' is not registered", eventMetadataBuilder.getBackendName());
        logger.warning(message);
        // An unknown backend name ends here; nothing is persisted.
        callback.onFailure(new IllegalArgumentException(message));
      } else {
        JobInfo updatedJobInfo = transport.prepare(jobInfo);
        runner.submit(() -> persistEvent(eventMetadataBuilder, updatedJobInfo));
        // Null marks success; it is reported once submit returns, without reading any result of
        // persistEvent.
        callback.onFailure(null);
      }
    } catch (Exception e) {
      // Errors from lookup, prepare or submit land here; if the success callback itself throws,
      // the callback is called again with that exception.
      logger.warning("Error scheduling event " + e.getMessage());
      callback.onFailure(e);
    }
  }

  private Object persistEvent(EventMetadataBuilder eventMetadataBuilder, JobInfo updatedJobInfo) {
    // The upload comes first, then the store schedules the event.
    eventStore.upload(eventMetadataBuilder, updatedJobInfo);
    jobScheduler.schedule(eventMetadataBuilder, 1);
    return null;
  }
}
