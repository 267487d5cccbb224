package com.lanrono.blinkandroid.service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Carries a responder in the intent that starts the BlinkService. The responder is a Binder, so
 * in the app's own process it comes back out of the parcel as the same object.
 */
public class BlinkServiceCallback implements Parcelable {
    private final BlinkServiceResponder mResponder;

    public BlinkServiceCallback(BlinkServiceResponder responder) {
        mResponder = responder;
    }

    private BlinkServiceCallback(Parcel in) {
        IBinder binder = in.readStrongBinder();
        mResponder = binder instanceof BlinkServiceResponder ? (BlinkServiceResponder) binder : null;
    }

    public BlinkServiceResponder getResponder() {
        return mResponder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStrongBinder(mResponder);
    }

    public static final Creator<BlinkServiceCallback> CREATOR = new Creator<BlinkServiceCallback>() {
        @Override
        public BlinkServiceCallback createFromParcel(Parcel in) {
            return new BlinkServiceCallback(in);
        }

        @Override
        public BlinkServiceCallback[] newArray(int size) {
            return new BlinkServiceCallback[size];
        }
    };
}
