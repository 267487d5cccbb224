package com.lanrono.blinkandroid;

/**
 * Base of the events that carry a service action's notification.
 */
public class ServiceNotificationEvent {
    public final ServiceNotification sn;

    public ServiceNotificationEvent(ServiceNotification sn) {
        this.sn = sn;
    }
}
