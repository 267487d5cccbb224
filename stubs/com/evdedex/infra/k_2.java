// Stand-in for the chat SDK's network check (renamed vendor SDK, no registry serves it): whether
// the device has a network connection, as the system's connectivity service tells.
package com.evdedex.infra;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class k_2 {
    public static boolean a() {
        Context context = Infra.instance.getApplicationContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
