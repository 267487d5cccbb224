/*
 * Rebuilds a LegacyData from a safe parcel by reading fields by id until the end of the object.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LegacyDataCreator implements Parcelable.Creator {

    @Override
    public Object[] newArray(int size) {
        return new LegacyData[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These defaults stand in for any field missing from the parcel: 0 for the ints and null
        // for the strings.
        int position = 0;
        int count = 0;
        String title = null;
        String subtitle = null;
        // Fields may arrive in any order, and a repeated id overwrites the earlier value. Ids
        // other than 2 to 5 are skipped by their size, so later fields still line up.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    title = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    subtitle = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    count = SafeParcelReader.readInt(parcel, header);
                    break;
                case 5:
                    position = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at the end offset recorded in the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new LegacyData(title, subtitle, count, position);
    }
}
