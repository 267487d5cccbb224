/*
 * A parcelable carrying a count and two strings, written as safe-parcel fields 1 to 3.
 * ParcelableIntStringsCreator reads it back.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * A {@link Parcelable} containing an integer and two strings.
 */
public final class ParcelableIntStrings extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableIntStrings> CREATOR = new ParcelableIntStringsCreator();

    int count;

    String name;

    String description;

    /**
     * Leaves count at 0 and both strings null.
     */
    private ParcelableIntStrings() {}

    public ParcelableIntStrings(int count, String name, String description) {
        this.count = count;
        this.name = name;
        this.description = description;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The field ids here must match the creator's cases; changing one makes the reader skip
        // that field and fall back to its default. A null name or description is omitted rather
        // than written.
        int i = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, count);
        SafeParcelWriter.writeString(out, 2, name, false);
        SafeParcelWriter.writeString(out, 3, description, false);
        SafeParcelWriter.finishObjectHeader(out, i);
    }
}
