// Stand-in for the chat SDK's array resource ids (renamed vendor SDK, no registry serves it): its
// R.array under another name, each id pointing at the app's own resource of that name.
package res;

import com.lanrono.blinkandroid.R;

public final class ArrayRes {
    public static final int message_status_descriptions = R.array.message_status_descriptions;
    public static final int message_status_labels = R.array.message_status_labels;
}
