package app.di;

import app.events.EventBus;

import retrofit2.CallAdapter;

public final class CallAdapterProvider implements aj.a_2 {
    /**
     * Supplies the call adapter factory the module builds with the event bus passed in.
     */
    public static CallAdapter.Factory provideCallAdapterFactory(NetworkModule networkModule, EventBus busService) {
        return vh.d_2.d(networkModule.createRxAdapterFactory(busService));
    }
}
