/*
 * Copies an Employer to and from a Parcel: four strings in a fixed order, then the account
 * container through AccountAsUserIdForeignKeyContainerBagger.
 */
package com.lanrono.blinkandroid.db.models;

import android.os.Parcel;

import com.lanrono.blinkandroid.db.baggers.AccountAsUserIdForeignKeyContainerBagger;

public class EmployerParcelablePlease {

    public static void writeToParcel(Employer source, Parcel parcel, int flags) {
        parcel.writeString(source.id);
        parcel.writeString(source.name);
        parcel.writeString(source.mainImageUrl);
        parcel.writeString(source.mainImageFilePath);
        new AccountAsUserIdForeignKeyContainerBagger().write(source.account, parcel, flags);
    }

    /**
     * Reads in write order. The bagger reads the account last because it was written last, and
     * each call makes a new bagger instance.
     */
    public static void readFromParcel(Employer target, Parcel parcel) {
        target.id = parcel.readString();
        target.name = parcel.readString();
        target.mainImageUrl = parcel.readString();
        target.mainImageFilePath = parcel.readString();
        target.account = new AccountAsUserIdForeignKeyContainerBagger().read(parcel);
    }

}
