/*
 * Client side of the advertising ID service: each call builds a request that starts with the
 * interface token, transacts with a fixed code, reads one value from the reply and recycles it.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdServiceProxy extends BinderProxy implements AdvertisingIdService {
   @Override
   public final boolean isLimitAdTrackingEnabled(boolean prefetch) throws RemoteException {
      Parcel parcel = this.obtainRequestParcel();
      // The argument is not forwarded; true is always written.
      ParcelUtils.writeBoolean(parcel, true);
      // Code 2 selects the tracking-limit call and code 1 the ID call; both must match the
      // service's own numbering.
      parcel = this.transactAndReadReply(2, parcel);
      boolean bool = ParcelUtils.readBoolean(parcel);
      parcel.recycle();
      return bool;
   }

   @Override
   public final String getId() throws RemoteException {
      Parcel parcel = this.transactAndReadReply(1, this.obtainRequestParcel());
      String string = parcel.readString();
      parcel.recycle();
      return string;
   }

   /**
    * Package-private, so other code reaches it through AdvertisingIdServiceStub.asInterface.
    */
   AdvertisingIdServiceProxy(IBinder iBinder) {
      super(iBinder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
   }
}
