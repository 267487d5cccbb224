/*
 * Base for models that are both DBFlow rows and Parcelables. Each subclass hands back its CREATOR
 * through getCreator.
 */
package com.lanrono.blinkandroid.db.models;

import android.os.Parcelable;

import com.raizlabs.android.dbflow.structure.BaseModel;

public abstract class BaseDataModel extends BaseModel implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    public abstract Parcelable.Creator getCreator();
}
