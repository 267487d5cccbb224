// Stand-in for the chat SDK's drawable resource ids (renamed vendor SDK, no registry serves it): its
// R.drawable under another name, each id pointing at the app's own resource of that name.
package res;

import com.lanrono.blinkandroid.R;

public final class DrawableRes {
    public static final int ic_status_pending = R.drawable.ic_status_pending;
    public static final int ic_status_read = R.drawable.ic_status_read;
    public static final int ic_status_received = R.drawable.ic_status_received;
    public static final int ic_status_sent = R.drawable.ic_status_sent;
    public static final int lp_default_agent_circle_icon = R.drawable.lp_default_agent_circle_icon;
    public static final int lp_default_agent_icon = R.drawable.lp_default_agent_icon;
    /** The host app supplies no progress image of its own: the default spinner stays. */
    public static final int lp_progress_bar_image = 0;
    public static final int avatar_placeholder = R.drawable.avatar_placeholder;
    public static final int lp_exclaim_icon = R.drawable.lp_exclaim_icon;
    public static final int lp_exclaim_circle_icon = R.drawable.lp_exclaim_circle_icon;
    public static final int lp_spinner = R.drawable.lp_spinner;
    public static final int ic_form_aborted = R.drawable.ic_form_aborted;
    public static final int ic_form_viewed = R.drawable.ic_form_viewed;
    public static final int ic_form_submitted = R.drawable.ic_form_submitted;
    public static final int ic_form_ready = R.drawable.ic_form_ready;
    public static final int ic_form_status = R.drawable.ic_form_status;
    public static final int form_progress_animation = R.drawable.form_progress_animation;
}
