/*
 * Dagger factory for DefaultScheduler holding one provider per constructor argument. get resolves
 * all five providers and passes them through newInstance, so a new scheduler is built on each call
 * unless the surrounding graph caches it. create and newInstance let generated code build the
 * factory or the scheduler directly without this instance.
 */
package app.transport.scheduling;

import upload.Uploader;
import javax.inject.Provider;
import app.core.exec.ExecutorBridge;
import backend.TransportRegistry;
import dagger.internal.Factory;
import store.EventStore;

import java.util.concurrent.Executor;

public final class DefaultSchedulerFactory implements Factory<DefaultScheduler> {
  private final Provider<Executor> executorProvider;

  private final Provider<TransportRegistry> registryProvider;

  /**
   * Supplies the EventStore that DefaultScheduler stores as jobScheduler and calls schedule on.
   */
  private final Provider<EventStore> jobSchedulerProvider;

  /**
   * Supplies the Uploader that DefaultScheduler stores as eventStore and uploads through.
   */
  private final Provider<Uploader> eventStoreProvider;

  private final Provider<ExecutorBridge> runnerProvider;

  public DefaultSchedulerFactory(Provider<Executor> executorProvider,
                                 Provider<TransportRegistry> registryProvider,
                                 Provider<EventStore> jobSchedulerProvider,
                                 Provider<Uploader> eventStoreProvider,
                                 Provider<ExecutorBridge> runnerProvider) {
    this.executorProvider = executorProvider;
    this.registryProvider = registryProvider;
    this.jobSchedulerProvider = jobSchedulerProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.runnerProvider = runnerProvider;
  }

  @Override
  public DefaultScheduler get() {
    return newInstance(executorProvider.get(), registryProvider.get(), jobSchedulerProvider.get(), eventStoreProvider.get(), runnerProvider.get());
  }

  public static DefaultSchedulerFactory create(Provider<Executor> executorProvider,
                                               Provider<TransportRegistry> registryProvider,
                                               Provider<EventStore> jobSchedulerProvider,
                                               Provider<Uploader> eventStoreProvider,
                                               Provider<ExecutorBridge> runnerProvider) {
    return new DefaultSchedulerFactory(executorProvider, registryProvider, jobSchedulerProvider, eventStoreProvider, runnerProvider);
  }

  public static DefaultScheduler newInstance(Executor executor, TransportRegistry registry,
                                             EventStore jobScheduler, Uploader eventStore,
                                             ExecutorBridge runner) {
    // Arguments go to the DefaultScheduler constructor in the same order, with no null checks.
    return new DefaultScheduler(executor, registry, jobScheduler, eventStore, runner);
  }
}
