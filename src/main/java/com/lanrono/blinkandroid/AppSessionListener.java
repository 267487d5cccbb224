package com.lanrono.blinkandroid;

import java.util.LinkedHashSet;
import java.util.Set;

import de.greenrobot.event.EventBus;

/**
 * The set of objects of one screen that take the app's events (their onEvent... methods). They
 * are registered on the bus only while the screen has added this listener to the AppController,
 * between its onResume and onPause; an object registered meanwhile joins at once.
 */
public class AppSessionListener {
    private final Set<Object> mSubscribers = new LinkedHashSet<>();
    private EventBus mBus;

    public synchronized void register(Object subscriber) {
        if (mSubscribers.add(subscriber) && mBus != null && !mBus.isRegistered(subscriber)) {
            mBus.register(subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        if (mSubscribers.remove(subscriber) && mBus != null) {
            mBus.unregister(subscriber);
        }
    }

    synchronized void attach(EventBus bus) {
        mBus = bus;
        for (Object subscriber : mSubscribers) {
            if (!bus.isRegistered(subscriber)) {
                bus.register(subscriber);
            }
        }
    }

    synchronized void detach() {
        if (mBus == null) return;
        for (Object subscriber : mSubscribers) {
            mBus.unregister(subscriber);
        }
        mBus = null;
    }
}
