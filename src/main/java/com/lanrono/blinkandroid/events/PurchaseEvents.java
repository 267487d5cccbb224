/*
 * Pairs a cancelled purchase with the service notification passed to the ServiceNotificationEvent
 * superclass. The purchase is a public final field set once in the constructor. Serializing the
 * event also requires AccountPurchase to be serializable.
 */
package com.lanrono.blinkandroid.events;

import com.lanrono.blinkandroid.ServiceNotification;
import com.lanrono.blinkandroid.ServiceNotificationEvent;
import com.lanrono.blinkandroid.db.models.v1.AccountPurchase;

import java.io.Serializable;

public class PurchaseEvents {
    public static class onCancelPurchaseEvent extends ServiceNotificationEvent implements Serializable {
        public final AccountPurchase accountPurchase;

        public onCancelPurchaseEvent(ServiceNotification serviceNotification, AccountPurchase purchase) {
            super(serviceNotification);
            this.accountPurchase = purchase;
        }
    }

}
