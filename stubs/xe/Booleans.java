// Stand-in for the chat SDK's appointment-scheduler bool resource ids (renamed vendor SDK, no
// registry serves it): each id pointing at the app's own resource of that name.
package xe;

import com.lanrono.blinkandroid.R;

public final class Booleans {
    public static final int isRtl = R.bool.isRtl;
}
