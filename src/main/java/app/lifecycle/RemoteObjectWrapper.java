package app.lifecycle;

import android.os.IBinder;

import app.binder.BaseProxy;

public final class RemoteObjectWrapper extends BaseProxy implements IObjectWrapper {
    RemoteObjectWrapper(IBinder iBinder) {
        // The descriptor must equal the one Stub uses, or local lookups won't match.
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
