/*
 * Reads a ParcelableIntStrings back from a safe parcel, matching fields by id until the header's
 * end offset.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelableIntStringsCreator implements Parcelable.Creator {

    @Override
    public Object[] newArray(int size) {
        return new ParcelableIntStrings[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // These start values remain when a field is absent. For example, a parcel holding only id
        // 2 yields count 0, that name and a null description.
        int count = 0;
        String name = null;
        String description = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);

            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    count = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    description = SafeParcelReader.createString(parcel, header);
                    break;
                // Unknown ids are skipped by their encoded size, so the loop stays in step with
                // later fields.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }

        }
        // Checks that reading ended exactly at the end of the object.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableIntStrings(count, name, description);
    }
}
