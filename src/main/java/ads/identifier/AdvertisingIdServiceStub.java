/*
 * Turns an IBinder into an AdvertisingIdService, using a local implementation directly or wrapping
 * a remote one in a proxy.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdvertisingIdServiceStub extends BinderBase implements AdvertisingIdService {
   public static AdvertisingIdService asInterface(IBinder iBinder) {
      // A null binder gives null rather than a proxy.
      if (iBinder == null) {
         return null;
      } else {
         // A non-null match means the service lives in this process, so no parceling is needed.
         IInterface p = iBinder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
         if (p instanceof AdvertisingIdService) return (AdvertisingIdService) p;
         else return new AdvertisingIdServiceProxy(iBinder);
      }
   }
}
