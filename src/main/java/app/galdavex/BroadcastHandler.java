/*
 * Contract for views driven by a broadcast: onReceive shows content taken from the Intent, and
 * release hides it.
 */
package app.galdavex;

import android.content.Context;
import android.content.Intent;

public interface BroadcastHandler {
    void onReceive(Context context, Intent intent);

    void release();
}
