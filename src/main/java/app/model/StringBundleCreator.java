/*
 * Rebuilds a StringBundleParcel from a safe-parcel object. The header gives the position where the
 * object ends, and fields are read by id until that point: field 2 is the string and field 3 is
 * the Bundle. Unknown ids are skipped, so a field that was never written leaves its value null.
 */
package app.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a {@link StringBundleParcel} back from the fields its writeToParcel writes.
 */
public final class StringBundleCreator implements Parcelable.Creator {

    @Override
    public Object[] newArray(int size) {
        return new StringBundleParcel[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String key = null;
        Bundle extras = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    key = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    extras = SafeParcelReader.createBundle(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Reading must stop exactly at the end the header gave.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new StringBundleParcel(key, extras);
    }
}
