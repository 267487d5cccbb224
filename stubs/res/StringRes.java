// Stand-in for the chat SDK's string resource ids (renamed vendor SDK, no registry serves it): its
// R.string under another name, each id pointing at the app's own string of that name.
package res;

import com.lanrono.blinkandroid.R;

public final class StringRes {
    public static final int dialogTitle = R.string.dialogTitle;
    public static final int infoMessage = R.string.infoMessage;
    public static final int okButton = R.string.okButton;
}
