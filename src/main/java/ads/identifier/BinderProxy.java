/*
 * Base for binder clients: subclasses take a parcel from obtainRequestParcel, write their
 * arguments and pass it to transactAndReadReply, which recycles the request and returns the reply
 * for the caller to read and recycle.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy implements IInterface {
   private final String descriptor;
   private final IBinder binder;

   protected final Parcel obtainRequestParcel() {
      Parcel obtain = Parcel.obtain();
      // The token must come first, because the receiving side checks it before reading any
      // argument.
      obtain.writeInterfaceToken(this.descriptor);
      return obtain;
   }

   protected final Parcel transactAndReadReply(int code, Parcel data) throws RemoteException {
      Parcel reply = Parcel.obtain();

      try {
         this.binder.transact(code, data, reply, 0);
         // Rethrows any exception the remote side wrote into the reply, before the caller reads
         // from it.
         reply.readException();
      } catch (RuntimeException e) {
         reply.recycle();
         throw e;
      } finally {
         // The request is recycled on every path, so callers must not use it after this call.
         data.recycle();
      }

      return reply;
   }

   @Override
   public final IBinder asBinder() {
      return this.binder;
   }

   protected BinderProxy(IBinder binder, String descriptor) {
      this.binder = binder;
      // The given descriptor is ignored; the advertising ID service token is always used.
      this.descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";
   }
}
