/*
 * Process-wide entry point for sending events. initialize builds a single dependency-injected
 * component, and getInstance returns the runtime it holds. send stamps each request with
 * wall-clock and uptime readings and hands it to the scheduler with the event's priority.
 * createTransport pairs an event's name and extras with the encodings it supports and with this
 * runtime, for the sender factory it returns.
 */
package transport.runtime;

import android.content.Context;

import app.transport.Encoding;
import app.transport.FailureCallback;
import app.transport.SenderFactory;
import app.transport.scheduling.Scheduler;

import time.Clock;
import java.util.Collections;
import java.util.Set;

import storage.EventStore;
import storage.RuntimeComponent;

public class TransportRuntime implements TransportApi {
   private final Clock wallClock;
   private final Clock uptimeClock;
   private final Scheduler scheduler;
   private final EventStore eventStore;
   /**
    * Set once under the class lock by initialize; getInstance throws IllegalStateException until
    * then.
    */
   private static volatile TransportRuntimeComponent instance = null;

   TransportRuntime(Clock wallClock, Clock uptimeClock, Scheduler scheduler, EventStore eventStore, RuntimeComponent runtimeComponent) {
      this.wallClock = wallClock;
      this.uptimeClock = uptimeClock;
      this.scheduler = scheduler;
      this.eventStore = eventStore;
      // Building the runtime itself ensures that scheduling is set up, so obtaining an instance
      // has that side effect.
      runtimeComponent.ensureScheduled();
   }

   private JobInfo createJobInfo(SendRequest sendRequest) {
      // Both clocks are read when the request is sent, not when the event was created.
      return JobInfo.builder().setEventTime(this.wallClock.getTime()).setUptime(this.uptimeClock.getTime()).setTransportName(sendRequest.getTransportName()).setPayload(new EncodedPayload(sendRequest.getEncoding(), sendRequest.getPayload())).setCode(sendRequest.getEvent().getCode()).build();
   }

   public static TransportRuntime getInstance() {
      TransportRuntimeComponent component = instance;
      if (component == null) throw new IllegalStateException("Not initialized!");
      else return component.getTransportRuntime();
   }

   private static Set<Encoding> getEncodings(Event object) {
      // An event that declares its encodings gets a read-only view of that set; any other event
      // defaults to the single proto encoding.
      if (object instanceof SupportedEncodingsProvider) return Collections.unmodifiableSet(((SupportedEncodingsProvider)object).getSupportedEncodings());
      else return Collections.singleton(Encoding.of("proto"));
   }

   public static void initialize(Context context) {
      if (instance == null) {
         Class cls = TransportRuntime.class;
         synchronized (cls) {
            // Checked again inside the lock so that concurrent first calls build one component;
            // later calls with another context change nothing.
            if( instance== null){
               instance = DaggerTransportComponent.builder().setApplicationContext(context).build();
            }
         }
      }
   }

   @Override
   public void send(SendRequest sendRequest, FailureCallback callback) {
      // The event's priority replaces the one in the request's transport context before the job is
      // scheduled.
      this.scheduler.schedule(sendRequest.getTransportContext().withPriority(sendRequest.getEvent().getPriority()), this.createJobInfo(sendRequest), callback);
   }

   public EventStore getEventStore() {
      return eventStore;
   }

   public SenderFactory createTransport(Event object) {
      EventMetadata metadataBuilder = EventMetadata.builder().setName(object.getName()).setExtras(object.getExtras()).build();
      return new LinkType(getEncodings(object), metadataBuilder, this);
   }
}
