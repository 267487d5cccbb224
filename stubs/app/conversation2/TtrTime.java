// Stand-in for the chat SDK's time to response (renamed vendor SDK, no registry serves it): the
// days, hours and minutes until the staff answer, handed on in a broadcast.
package app.conversation2;

import android.os.Parcel;
import android.os.Parcelable;

public class TtrTime implements Parcelable {
    public final int days;
    public final int hours;
    public final int minutes;

    /** The time to response of the given number of seconds. */
    public TtrTime(long seconds) {
        this((int) (seconds / 86400), (int) (seconds % 86400 / 3600), (int) (seconds % 3600 / 60));
    }

    private TtrTime(int days, int hours, int minutes) {
        this.days = days;
        this.hours = hours;
        this.minutes = minutes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(days);
        out.writeInt(hours);
        out.writeInt(minutes);
    }

    public static final Creator<TtrTime> CREATOR = new Creator<TtrTime>() {
        @Override
        public TtrTime createFromParcel(Parcel in) {
            return new TtrTime(in.readInt(), in.readInt(), in.readInt());
        }

        @Override
        public TtrTime[] newArray(int size) {
            return new TtrTime[size];
        }
    };
}
