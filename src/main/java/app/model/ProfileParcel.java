/*
 * A deprecated parcelable holding a brand profile: ten strings and a saved flag, written as
 * safe-parcel fields 2 to 12. CREATOR rebuilds it through ProfileParcelCreator.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

@Deprecated
public final class ProfileParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ProfileParcel> CREATOR = new ProfileParcelCreator();
    private String brandId;
    private String name;
    private String bio;
    private String skill;
    private String logoImage;
    private String coverImage;
    private String description;
    private String website;
    private String category;
    private boolean isSaved;
    private String tag;

    /**
     * Leaves every string null and isSaved false.
     */
    ProfileParcel() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Ids run from 2 to 12 in declaration order, with isSaved as id 11 between category and
        // tag; any reader must use the same ids. Strings written with the false flag are omitted
        // when null. A partly filled profile therefore writes only its set strings plus isSaved,
        // which is always written.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.brandId, false);
        SafeParcelWriter.writeString(parcel, 3, this.name, false);
        SafeParcelWriter.writeString(parcel, 4, this.bio, false);
        SafeParcelWriter.writeString(parcel, 5, this.skill, false);
        SafeParcelWriter.writeString(parcel, 6, this.logoImage, false);
        SafeParcelWriter.writeString(parcel, 7, this.coverImage, false);
        SafeParcelWriter.writeString(parcel, 8, this.description, false);
        SafeParcelWriter.writeString(parcel, 9, this.website, false);
        SafeParcelWriter.writeString(parcel, 10, this.category, false);
        SafeParcelWriter.writeBoolean(parcel, 11, isSaved);
        SafeParcelWriter.writeString(parcel, 12, this.tag, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    /**
     * Arguments are taken in the same order as the fields are declared. All but isSaved are
     * strings, so swapped arguments compile without error.
     */
    ProfileParcel(String brandId, String name, String bio, String skill, String logoImage, String coverImage, String description, String website, String category, boolean isSaved, String tag) {
        this.brandId = brandId;
        this.name = name;
        this.bio = bio;
        this.skill = skill;
        this.logoImage = logoImage;
        this.coverImage = coverImage;
        this.description = description;
        this.website = website;
        this.category = category;
        this.isSaved = isSaved;
        this.tag = tag;
    }
}
