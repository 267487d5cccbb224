// Stand-in for the chat SDK's local broadcasts (renamed vendor SDK, no registry serves it).
package util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evdedex.infra.Infra;

public class Broadcasts {
    public static void send(String action, Bundle extras) {
        Context context = Infra.instance.getApplicationContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(action);
        if (extras != null) {
            intent.putExtras(extras);
        }
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
