/*
 * Dagger factory that builds the Config from a Clock through ConfigModule, resolving the clock
 * anew on each get.
 */
package app.transport.scheduling;

import javax.inject.Provider;
import time.Clock;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import store.Config;

public final class ConfigModuleFactory implements Factory<Config> {
  private final Provider<Clock> clockProvider;

  public ConfigModuleFactory(Provider<Clock> clockProvider) {
    this.clockProvider = clockProvider;
  }

  @Override
  public Config get() {
    return provideConfig(clockProvider.get());
  }

  public static ConfigModuleFactory create(Provider<Clock> clockProvider) {
    return new ConfigModuleFactory(clockProvider);
  }

  public static Config provideConfig(Clock clock) {
    // A null result from the module throws with this message instead of being injected.
    return Preconditions.checkNotNull(ConfigModule.createConfig(clock), "Cannot return null from a non-@Nullable @Provides method");
  }
}
