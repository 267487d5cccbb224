/*
 * Supplies the call adapter factory that the network module builds around the event bus; a null
 * result makes checkNotNullFromProvides throw.
 */
package app.di;

import dagger.internal.Preconditions;

import app.events.EventBus;

import retrofit2.CallAdapter;

public final class CallAdapterProvider {
    public static CallAdapter.Factory provideCallAdapterFactory(NetworkModule networkModule, EventBus busService) {
        return Preconditions.checkNotNullFromProvides(networkModule.createRxAdapterFactory(busService));
    }
}
