/*
 * Decodes one safe-parcel object into a ProfileParcel. createFromParcel reads the object header to
 * learn where the object ends, reads field headers one by one until that position, keeps each
 * recognised field id's value in a local, then checks the end and builds the object from those
 * locals.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a {@link ProfileParcel} back from the fields its writeToParcel writes (ids 2 to 12).
 */
public final class ProfileParcelCreator implements Parcelable.Creator {

    @Override
    public Object[] newArray(int size) {
        return new ProfileParcel[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // The returned value is the data position where this object stops, which bounds the loop
        // so that it never reads into whatever follows in the parcel.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Any field the parcel lacks keeps its default here: null for the strings and false for
        // isSaved.
        String brandId = null;
        String name = null;
        String bio = null;
        String skill = null;
        String logoImage = null;
        String coverImage = null;
        String description = null;
        String website = null;
        String category = null;
        boolean isSaved = false;
        String tag = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // If an id appears twice, the later value overwrites the earlier one.
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    brandId = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    bio = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    skill = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    logoImage = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    coverImage = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    description = SafeParcelReader.createString(parcel, header);
                    break;
                case 9:
                    website = SafeParcelReader.createString(parcel, header);
                    break;
                case 10:
                    category = SafeParcelReader.createString(parcel, header);
                    break;
                case 11:
                    isSaved = SafeParcelReader.readBoolean(parcel, header);
                    break;
                case 12:
                    tag = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    // Unknown ids are skipped by their encoded size, so the fields after them are
                    // still read from the right position.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // This throws if the fields read past the end that the header declared.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ProfileParcel(brandId, name, bio, skill, logoImage, coverImage, description, website, category, isSaved, tag);
    }
}
