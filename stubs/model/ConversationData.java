// Stand-in for the chat SDK's ConversationData (renamed vendor SDK, no registry serves it).
package model;

import android.os.Parcel;
import android.os.Parcelable;

import app.conversation.CloseReason;

/**
 * A conversation as reported to the host app when it starts or is resolved.
 */
public class ConversationData implements Parcelable {
    public final String conversationId;
    public final CloseReason closeReason;

    public ConversationData(String conversationId, CloseReason closeReason) {
        this.conversationId = conversationId;
        this.closeReason = closeReason;
    }

    protected ConversationData(Parcel in) {
        conversationId = in.readString();
        int reason = in.readInt();
        closeReason = reason < 0 ? null : CloseReason.values()[reason];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(conversationId);
        dest.writeInt(closeReason == null ? -1 : closeReason.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "ConversationData{" + conversationId + ", " + closeReason + "}";
    }

    public static final Creator<ConversationData> CREATOR = new Creator<ConversationData>() {
        @Override
        public ConversationData createFromParcel(Parcel in) {
            return new ConversationData(in);
        }

        @Override
        public ConversationData[] newArray(int size) {
            return new ConversationData[size];
        }
    };
}
