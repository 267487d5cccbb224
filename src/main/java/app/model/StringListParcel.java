/*
 * Carries a list of strings across a parcel as a safe-parcel object, with CREATOR as the way back.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

/**
 * A list of strings written as field 1, the one {@link StringListCreator} reads.
 */
public final class StringListParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StringListParcel> CREATOR = new StringListCreator();

    private final ArrayList<String> list;

    StringListParcel(ArrayList<String> list) {
        this.list = list;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The returned position is where the object's size is written once the fields are done, so
        // every field must come between these two calls.
        int i = SafeParcelWriter.beginObjectHeader(out);
        // With false, a null list writes no field at all, and the reader then gets null.
        SafeParcelWriter.writeStringList(out, 1, list, false);
        SafeParcelWriter.finishObjectHeader(out, i);
    }
}
