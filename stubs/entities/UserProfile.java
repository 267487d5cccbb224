// Stand-in for the chat SDK's stored user profile (renamed vendor SDK, no registry serves it): a
// participant's profile and the dialog it was asked for in.
package entities;

import com.evdedex.api.response.model.q_2;

public class UserProfile {
    public final q_2 participant;
    private String dialogId;

    public UserProfile(q_2 participant) {
        this.participant = participant;
    }

    public String getDialogId() {
        return dialogId;
    }

    public void setDialogId(String dialogId) {
        this.dialogId = dialogId;
    }
}
