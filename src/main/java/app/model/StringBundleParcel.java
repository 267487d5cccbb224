/*
 * A parcelable pairing a string key with a Bundle of extras, written as safe-parcel fields 2 and
 * 3. CREATOR rebuilds it.
 */
package app.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class StringBundleParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StringBundleParcel> CREATOR = new StringBundleCreator();

    private String key;

    private Bundle extras;

    StringBundleParcel(String stringValue, Bundle bundleValue) {
        this.key = stringValue;
        extras = bundleValue;
    }

    private StringBundleParcel() {}

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int i = SafeParcelWriter.beginObjectHeader(out);
        // With the false flag, a null key or a null extras bundle is left out of the parcel rather
        // than written as null.
        SafeParcelWriter.writeString(out, 2, key, false);
        SafeParcelWriter.writeBundle(out, 3, extras, false);
        SafeParcelWriter.finishObjectHeader(out, i);
    }
}
