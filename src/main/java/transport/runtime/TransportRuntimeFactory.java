/*
 * Injection factory for TransportRuntime: it keeps one provider per constructor argument and
 * builds a new runtime from their current values on each get.
 */
package transport.runtime;

import app.transport.scheduling.Scheduler;

import javax.inject.Provider;
import time.Clock;
import dagger.internal.Factory;
import storage.EventStore;
import storage.RuntimeComponent;

public final class TransportRuntimeFactory implements Factory<TransportRuntime> {
   /**
    * Both clock providers have the type Clock, so swapping them still compiles but swaps the event
    * time and the uptime in every job.
    */
   private final Provider<Clock> wallClockProvider;
   private final Provider<Clock> uptimeClockProvider;
   private final Provider<Scheduler> schedulerProvider;
   private final Provider<EventStore> eventStoreProvider;
   private final Provider<RuntimeComponent> runtimeComponentProvider;

   public TransportRuntimeFactory(Provider<Clock> wallClockProvider, Provider<Clock> uptimeClockProvider, Provider<Scheduler> schedulerProvider, Provider<EventStore> eventStoreProvider, Provider<RuntimeComponent> runtimeComponentProvider) {
      this.wallClockProvider = wallClockProvider;
      this.uptimeClockProvider = uptimeClockProvider;
      this.schedulerProvider = schedulerProvider;
      this.eventStoreProvider = eventStoreProvider;
      this.runtimeComponentProvider = runtimeComponentProvider;
   }

   public static TransportRuntimeFactory create(Provider<Clock> wallClockProvider, Provider<Clock> uptimeClockProvider, Provider<Scheduler> schedulerProvider, Provider<EventStore> eventStoreProvider, Provider<RuntimeComponent> runtimeComponentProvider) {
      return new TransportRuntimeFactory(wallClockProvider, uptimeClockProvider, schedulerProvider, eventStoreProvider, runtimeComponentProvider);
   }

   /**
    * Arguments follow the TransportRuntime constructor order, and each call also triggers the
    * runtime component's ensureScheduled.
    */
   public static TransportRuntime newInstance(Clock wallClock, Clock uptimeClock, Scheduler scheduler, EventStore eventStore, RuntimeComponent runtimeComponent) {
      return new TransportRuntime(wallClock, uptimeClock, scheduler, eventStore, runtimeComponent);
   }

   @Override
   public TransportRuntime get() {
      // Every provider is asked again on each call and nothing is cached here, so repeated get
      // calls yield distinct runtimes.
      return newInstance(this.wallClockProvider.get(), this.uptimeClockProvider.get(), this.schedulerProvider.get(), this.eventStoreProvider.get(), this.runtimeComponentProvider.get());
   }
}
