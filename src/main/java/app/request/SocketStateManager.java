/*
 * Holds one socket's current SocketState and a list of listeners, and tells those listeners about
 * state changes and disconnect events. All list and state access is synchronized on the instance.
 * Notifications iterate over a copy taken under the monitor and call listeners after releasing it.
 * Listeners may therefore add or remove themselves during a callback without affecting the current
 * round.
 */
package app.request;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import evdedex.logging.Logger;
import calbero.SocketListener;

public class SocketStateManager {
    private List<SocketListener> listeners;
    private SocketState state;

    public SocketStateManager(){
        listeners = new ArrayList<>();
        state = SocketState.INIT;
    }

    /**
     * Reports a disconnect reason and code to listeners without changing the stored state.
     */
    void notifyDisconnected(String reason, int code) {
        Logger.INSTANCE.debug("SocketStateManager", "onDisconnected, reason " + reason + " code " + code);
        Iterator<SocketListener> iterator;
        synchronized (this) {
            // Snapshot taken under the monitor; a listener added or removed while the loop runs
            // takes effect from the next event.
            iterator = (new ArrayList<>(this.listeners)).iterator();
        }

        while (iterator.hasNext()) {
            SocketListener listener = iterator.next();
            listener.onSocketEvent(reason, code);
        }
    }

    public void dispose() {
        Logger.INSTANCE.info("SocketStateManager", "dispose");
        synchronized (this) {
            // Only listeners are dropped; the stored state keeps its last value.
            this.listeners.clear();
        }
    }

    public SocketState getState() {
        Logger.INSTANCE.debug("SocketStateManager", "getState");
        synchronized (this) {
            return this.state;
        }
    }

    public void addListener(SocketListener listener) {
        Logger.INSTANCE.info("SocketStateManager", "register SocketStateListener " + listener.hashCode());
        synchronized (this) {
            // Duplicates are found by equals, so adding the same listener twice still gives one
            // callback per event.
            if (!this.listeners.contains(listener)) {
                this.listeners.add(listener);
            }
        }
    }

    void setState(SocketState newState) {
        Iterator<SocketListener> iterator;
        synchronized (this) {
            // Repeated states are filtered: setting OPEN twice notifies listeners once.
            if (this.state == newState) {
                Logger.INSTANCE.debug("SocketStateManager", "Request state and current state are equal");
                return;
            }
            Logger.INSTANCE.debug("SocketStateManager", "new socket state " + newState.name());
            this.state = newState;
            iterator = (new ArrayList<>(this.listeners)).iterator();
        }
        // Listeners are called after the monitor is released (a listener that asks another lock's
        // holder for the state would otherwise deadlock), and they see the state already updated.
        while (iterator.hasNext()) {
            SocketListener listener = iterator.next();
            Logger.INSTANCE.debug("SocketStateManager", "Calling listener " + listener.toString() + " new socket state " + newState.name());
            listener.onSocketStateChanged(newState);
        }
    }

    public void removeListener(SocketListener listener) {
        Logger.INSTANCE.info("SocketStateManager", "unregister SocketStateListener " + listener.hashCode());
        synchronized (this) {
            this.listeners.remove(listener);
        }
    }

}
