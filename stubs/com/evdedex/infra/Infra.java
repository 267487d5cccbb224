// Stand-in for the chat SDK's infrastructure singleton (renamed vendor SDK, no registry serves it):
// holds the application context once the SDK is initialized, and the remote-log service
// ("loggos"), which is a server that can't be had, so it only keeps its configuration.
package com.evdedex.infra;

import android.content.Context;

import java.util.List;

public class Infra {
    public static final Infra instance = new Infra();

    private Context applicationContext;
    private final Loggos loggos = new Loggos();

    public void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public void clear() {
        applicationContext = null;
    }

    public boolean isInitialized() {
        return applicationContext != null;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public Loggos getLoggos() {
        return loggos;
    }

    public static class Loggos {
        private String brandId;
        private String url;
        private List<String> certificates;

        public void configure(String brandId, String url, List<String> certificates) {
            this.brandId = brandId;
            this.url = url;
            this.certificates = certificates;
        }

        /** Called after an error was logged; without a loggos server nothing is sent. */
        public void reportError() {
        }
    }
}
