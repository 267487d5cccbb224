/*
 * Proxy for an IObjectWrapper that lives behind a remote IBinder; Stub.asInterface builds one when
 * the binder has no local implementation.
 */
package app.lifecycle;

import android.os.IBinder;

import com.google.android.gms.internal.common.zza;

public final class RemoteObjectWrapper extends zza implements IObjectWrapper {
    RemoteObjectWrapper(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
