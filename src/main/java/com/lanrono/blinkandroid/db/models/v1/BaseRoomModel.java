package com.lanrono.blinkandroid.db.models.v1;

import android.os.Parcelable;

/**
 * Common base so callers can reach any model's Parcelable creator without knowing its concrete
 * class.
 */
@SuppressWarnings("ALL")
public abstract class BaseRoomModel implements Parcelable {

  /**
   * None of these models hold file descriptors, so no content flags are reported.
   */
  @Override public int describeContents() {
    return 0;
  }

  // Gives access to each subclass's CREATOR through the base type
  public abstract Creator getCreator();
}
