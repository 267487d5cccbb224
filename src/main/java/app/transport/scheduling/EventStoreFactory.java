/*
 * Dagger factory producing the EventStore from a context, an Uploader, a Config and a Clock
 * through EventStoreModule. get pulls each dependency from its provider on every call, and
 * provideEventStore checks the module's result before handing it out.
 */
package app.transport.scheduling;

import upload.Uploader;
import javax.inject.Provider;
import android.content.Context;
import time.Clock;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import store.Config;
import store.EventStore;

public final class EventStoreFactory implements Factory<EventStore> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the Uploader, passed to the module as its guard argument.
   */
  private final Provider<Uploader> guardProvider;

  private final Provider<Config> configProvider;

  private final Provider<Clock> clockProvider;

  public EventStoreFactory(Provider<Context> contextProvider, Provider<Uploader> guardProvider,
                           Provider<Config> configProvider, Provider<Clock> clockProvider) {
    this.contextProvider = contextProvider;
    this.guardProvider = guardProvider;
    this.configProvider = configProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public EventStore get() {
    return provideEventStore(contextProvider.get(), guardProvider.get(), configProvider.get(), clockProvider.get());
  }

  public static EventStoreFactory create(Provider<Context> contextProvider,
                                         Provider<Uploader> guardProvider,
                                         Provider<Config> configProvider,
                                         Provider<Clock> clockProvider) {
    return new EventStoreFactory(contextProvider, guardProvider, configProvider, clockProvider);
  }

  public static EventStore provideEventStore(Context context, Uploader guard, Config config,
                                             Clock clock) {
    // A null from the module throws with this message, so injection never receives a null store.
    return Preconditions.checkNotNull(EventStoreModule.createEventStore(context, guard, config, clock), "Cannot return null from a non-@Nullable @Provides method");
  }
}
