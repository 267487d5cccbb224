// Stand-in for the chat SDK's AgentData (renamed vendor SDK, no registry serves it).
package app.conversation2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The staff member who answers a conversation, as reported to the host app.
 */
public class AgentData implements Parcelable {
    public final String firstName;
    public final String lastName;
    public final String avatarUrl;

    public AgentData(String firstName, String lastName, String avatarUrl) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.avatarUrl = avatarUrl;
    }

    protected AgentData(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
        avatarUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(avatarUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "AgentData{" + firstName + " " + lastName + "}";
    }

    public static final Creator<AgentData> CREATOR = new Creator<AgentData>() {
        @Override
        public AgentData createFromParcel(Parcel in) {
            return new AgentData(in);
        }

        @Override
        public AgentData[] newArray(int size) {
            return new AgentData[size];
        }
    };
}
