/*
 * Binder interface under the IObjectWrapper descriptor; Stub.asInterface turns an IBinder into an
 * IObjectWrapper.
 */
package app.lifecycle;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.common.zzb;

public interface IObjectWrapper extends IInterface {
    abstract class Stub extends zzb implements IObjectWrapper {
        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        /**
         * Null gives null. A binder whose local interface already implements IObjectWrapper, that
         * is one in the same process, is returned as it is; any other binder is wrapped in a
         * RemoteObjectWrapper proxy.
         */
        public static IObjectWrapper asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            return (queryLocalInterface instanceof IObjectWrapper) ? (IObjectWrapper) queryLocalInterface : new RemoteObjectWrapper(iBinder);
        }
    }
}
