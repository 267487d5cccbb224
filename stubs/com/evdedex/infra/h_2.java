// Stand-in for the chat SDK's infrastructure singleton under its minified name (renamed vendor
// SDK, no registry serves it): Infra's application context and the running brand's consumer
// authentication (prefs.store.ConsumerManager), made when the SDK's session starts.
package com.evdedex.infra;

import android.content.Context;

import prefs.store.ConsumerManager;

public class h_2 {
    public static final h_2 instance = new h_2();

    private ConsumerManager consumerManager;

    public Context e() {
        return Infra.instance.getApplicationContext();
    }

    public synchronized ConsumerManager h() {
        return consumerManager;
    }

    public synchronized void init(Context context, String brandId) {
        consumerManager = new ConsumerManager(context, brandId);
    }
}
