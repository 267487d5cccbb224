// Stand-in for the base of Play services' local binder interfaces (the advertising-id service's
// internals, not served under this name): a Binder that is its own interface.
package ads.identifier;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class BinderBase extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
