/*
 * A deprecated parcelable record of two strings and two ints, written with SafeParcelWriter.
 * LegacyDataCreator reads it back using the same field ids.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

@Deprecated
public final class LegacyData extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LegacyData> CREATOR = new LegacyDataCreator();
    private String title;
    private String subtitle;
    private int count;
    private int position;

    public LegacyData(String title, String subtitle, int count, int position) {
        this.title = title;
        this.subtitle = subtitle;
        this.count = count;
        this.position = position;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Field ids 2 to 5 must match the cases in LegacyDataCreator. The false flag leaves a null
        // string out of the parcel instead of writing it, and the reader then keeps null for that
        // field.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.title, false);
        SafeParcelWriter.writeString(parcel, 3, this.subtitle, false);
        SafeParcelWriter.writeInt(parcel, 4, this.count);
        SafeParcelWriter.writeInt(parcel, 5, this.position);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
