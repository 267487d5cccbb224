// Stand-in for the chat SDK's animation resource ids (renamed vendor SDK, no registry serves it): its
// R.anim under another name, each id pointing at the app's own resource of that name.
package res;

import com.lanrono.blinkandroid.R;

public final class AnimRes {
    public static final int lp_voice_message_error_rotation = R.anim.lp_voice_message_error_rotation;
}
