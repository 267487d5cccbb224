package com.lanrono.blinkandroid;

import java.lang.reflect.Method;
import java.util.LinkedHashSet;
import java.util.Set;

import de.greenrobot.event.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The set of objects of one screen that take the app's events (their onEvent... methods). They
 * are registered on the bus only while the screen has added this listener to the AppController,
 * between its onResume and onPause; an object registered meanwhile joins at once. The ui/
 * generation's receivers (their @Subscribe methods) also join the session's bus, on which the
 * account manager posts its login and logout events.
 */
public class AppSessionListener {
    private static final org.greenrobot.eventbus.EventBus SESSION_BUS = org.greenrobot.eventbus.EventBus.getDefault();

    private final Set<Object> mSubscribers = new LinkedHashSet<>();
    private EventBus mBus;

    public synchronized void register(Object subscriber) {
        if (mSubscribers.add(subscriber) && mBus != null) {
            join(subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        if (mSubscribers.remove(subscriber) && mBus != null) {
            leave(subscriber);
        }
    }

    synchronized void attach(EventBus bus) {
        mBus = bus;
        for (Object subscriber : mSubscribers) {
            join(subscriber);
        }
    }

    synchronized void detach() {
        if (mBus == null) return;
        for (Object subscriber : mSubscribers) {
            leave(subscriber);
        }
        mBus = null;
    }

    private void join(Object subscriber) {
        if (takesEvents(subscriber, false) && !mBus.isRegistered(subscriber)) {
            mBus.register(subscriber);
        }
        if (takesEvents(subscriber, true) && !SESSION_BUS.isRegistered(subscriber)) {
            SESSION_BUS.register(subscriber);
        }
    }

    private void leave(Object subscriber) {
        if (mBus.isRegistered(subscriber)) {
            mBus.unregister(subscriber);
        }
        if (SESSION_BUS.isRegistered(subscriber)) {
            SESSION_BUS.unregister(subscriber);
        }
    }

    /**
     * Whether the object has receivers for the app's bus (methods named onEvent...) or, with
     * annotated, for the session's bus (@Subscribe methods); a bus refuses an object with none.
     */
    private static boolean takesEvents(Object subscriber, boolean annotated) {
        for (Method method : subscriber.getClass().getMethods()) {
            if (annotated ? method.isAnnotationPresent(Subscribe.class) : method.getName().startsWith("onEvent")) {
                return true;
            }
        }
        return false;
    }
}
