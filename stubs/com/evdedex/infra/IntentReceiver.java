// Stand-in for the chat SDK's local broadcast receiver (renamed vendor SDK, no registry serves
// it): listens to the app's local broadcasts of the given actions.
package com.evdedex.infra;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class IntentReceiver {
    public interface Listener {
        void onReceive(Context context, Intent intent);
    }

    private final IntentFilter filter;
    private final BroadcastReceiver receiver;
    private boolean registered;

    private IntentReceiver(IntentFilter filter, Listener listener) {
        this.filter = filter;
        this.receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                listener.onReceive(context, intent);
            }
        };
        register();
    }

    public void register() {
        if (!registered) {
            LocalBroadcastManager.getInstance(Infra.instance.getApplicationContext()).registerReceiver(receiver, filter);
            registered = true;
        }
    }

    public void unregister() {
        if (registered) {
            LocalBroadcastManager.getInstance(Infra.instance.getApplicationContext()).unregisterReceiver(receiver);
            registered = false;
        }
    }

    public static class Builder {
        private final IntentFilter filter = new IntentFilter();

        public Builder addAction(String action) {
            filter.addAction(action);
            return this;
        }

        public IntentReceiver build(Listener listener) {
            return new IntentReceiver(filter, listener);
        }
    }
}
