/*
 * Declares the advertising ID service's two remote calls: the ID and the ad-tracking-limit flag.
 */
package ads.identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {
   boolean isLimitAdTrackingEnabled(boolean prefetch) throws RemoteException;

   String getId() throws RemoteException;
}
