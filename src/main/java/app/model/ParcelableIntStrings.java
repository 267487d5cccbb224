package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelWriter;
import parcel.ParcelableBase;

/**
 * A {@link Parcelable} containing an integer and two strings.
 */
public final class ParcelableIntStrings extends ParcelableBase {
    /**
     * Field ids written here must match the ids read back by ParcelableIntStringsCreator: 1 for
     * count, 2 for name, 3 for description.
     */
    public static final Parcelable.Creator<ParcelableIntStrings> CREATOR = new ParcelableIntStringsCreator();

    int count;

    String name;

    String description;

    private ParcelableIntStrings() {}

    public ParcelableIntStrings(int count, String name, String description) {
        this.count = count;
        this.name = name;
        this.description = description;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The returned start offset has to be passed to endObject so the object header can be
        // completed with the written length.
        int i = ParcelWriter.beginObject(out);
        ParcelWriter.writeInt(out, 1, count);
        ParcelWriter.writeString(out, 2, name, false);
        ParcelWriter.writeString(out, 3, description, false);
        ParcelWriter.endObject(out, i);
    }
}
