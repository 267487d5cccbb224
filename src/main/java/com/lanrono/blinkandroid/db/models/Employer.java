/*
 * Models an employer row, saved by its generated adapter with the owning account stored as a
 * userId foreign key, and sent between components as a Parcelable. It is built from an employer
 * response or a cursor and linked to an account through associateAccount. EmployerParcelablePlease
 * copies it to and from parcels.
 */
package com.lanrono.blinkandroid.db.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.lanrono.blinkandroid.db.baggers.AccountAsUserIdForeignKeyContainerBagger;
import com.lanrono.blinkandroid.json.responses.EmployerResponse;
import com.lanrono.blinkandroid.json.responses.ImageResponse;
import com.hannesdorfmann.parcelableplease.annotation.Bagger;
import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;

@ParcelablePlease
public class Employer extends BaseDataModel implements Parcelable {

    public String id;
    public String name;
    public String mainImageUrl;
    public String mainImageFilePath;

    /**
     * The adapter writes only this container's "userId" value to the userId column. On load it
     * rebuilds a container that holds just that value.
     */
    @Bagger(AccountAsUserIdForeignKeyContainerBagger.class)
    public ForeignKeyContainer<Account> account;

    private static final String DEFAULT_ID = "blink.android.default";

    public static String IMAGE_KEY_MAIN = "main";

    public Employer(EmployerResponse employerResponse) {
        id = employerResponse.id;
        name = employerResponse.name;
        // images must not be null. When several images are named "main", the last one wins; when
        // none is, mainImageUrl stays null.
        for (final ImageResponse imageResponse : employerResponse.images) {
            if (IMAGE_KEY_MAIN.equals(imageResponse.name)) {
                mainImageUrl = imageResponse.url;
            }
        }
    }

    public Employer() {}

    /**
     * Associates the given account to this employer's foreign key container.
     *
     * @param acc the account object to associate to
     */
    public void associateAccount(Account acc) {
        // acc must not be null. The container is created once and reused. Putting "userId" is
        // needed because the adapter binds that column from getValue("userId").
        if (this.account == null) {
            this.account = new ForeignKeyContainer<Account>(Account.class);
        }
        this.account.setModel(acc);
        this.account.put("userId", acc.userId);
    }

    public static final Creator<Employer> CREATOR = new Creator<Employer>() {
        @Override
        public Employer createFromParcel(Parcel source) {
            Employer target = new Employer();
            EmployerParcelablePlease.readFromParcel(target, source);
            return target;
        }

        @Override
        public Employer[] newArray(int size) {
            return new Employer[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        EmployerParcelablePlease.writeToParcel(this, dest, flags);
    }

    @Override
    public Creator getCreator() {
        return CREATOR;
    }
}
