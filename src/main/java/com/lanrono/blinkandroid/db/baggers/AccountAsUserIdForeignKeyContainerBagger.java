/*
 * Parcels a DBFlow Account foreign-key container as just a userId string followed by an Account
 * slot, and rebuilds a container from those two entries. write takes the userId only when the
 * container's data is a Map holding a String under COLUMN_NAME; a null container or any other case
 * writes an empty string. read treats that empty string as no container.
 */
package com.lanrono.blinkandroid.db.baggers;

import android.os.Parcel;

import com.lanrono.blinkandroid.db.models.Account;
import com.hannesdorfmann.parcelableplease.ParcelBagger;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;

import java.util.Map;

public class AccountAsUserIdForeignKeyContainerBagger implements ParcelBagger<ForeignKeyContainer<Account>> {

    public static final String COLUMN_NAME = "userId";

    @Override
    public void write(ForeignKeyContainer<Account> value, Parcel dest, int flags) {
        String userId = "";
        if (null != value) {
            if (value.getData() instanceof Map) {
                Object o = value.getValue(COLUMN_NAME);
                if (o instanceof String) {
                    userId = (String) o;
                }
            }
        }

        // The userId is followed by an Account slot, which read consumes right after it.
        dest.writeString(userId);
        dest.writeParcelable(null, flags);
    }

    @Override
    public ForeignKeyContainer<Account> read(Parcel in) {
        String userId = in.readString();
        // A non-empty id yields a new container whose model is the Account read next and whose
        // COLUMN_NAME entry is the id.
        if (userId.length() > 0) {
            ForeignKeyContainer<Account> foreignKeyContainer = new ForeignKeyContainer<>(Account.class);
            Account account = in.readParcelable(Account.class.getClassLoader());
            foreignKeyContainer.setModel(account);
            foreignKeyContainer.put(COLUMN_NAME, userId);
            return foreignKeyContainer;
        } else {
            // The Account slot is still consumed so the parcel position stays aligned for later
            // reads.
            in.readParcelable(Account.class.getClassLoader());
            return null;
        }
    }
}
