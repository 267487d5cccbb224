// Stand-in for the chat SDK's integer resource ids (renamed vendor SDK, no registry serves it): its
// R.integer under another name, each id pointing at the app's own resource of that name.
package res;

import com.lanrono.blinkandroid.R;

public final class IntegerRes {
    public static final int message_status_display = R.integer.message_status_display;
    public static final int ttrSnackbarDuration = R.integer.ttrSnackbarDuration;
    public static final int ttrSnackbarAccessibilityDuration = R.integer.ttrSnackbarAccessibilityDuration;
    public static final int max_number_stored_images = R.integer.max_number_stored_images;
}
