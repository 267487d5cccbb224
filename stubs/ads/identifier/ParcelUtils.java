// Stand-in for Play services' parcel helpers (the advertising-id service's internals, not served
// under this name): a boolean travels as an int.
package ads.identifier;

import android.os.Parcel;

public class ParcelUtils {
    public static void writeBoolean(Parcel parcel, boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    public static boolean readBoolean(Parcel parcel) {
        return parcel.readInt() != 0;
    }
}
