// Stand-in for the chat SDK's id resource ids (renamed vendor SDK, no registry serves it): its
// R.id under another name, each id pointing at the app's own resource of that name.
package res;

import com.lanrono.blinkandroid.R;

public final class IdRes {
    public static final int context_copy = R.id.context_copy;
    public static final int context_open = R.id.context_open;
    public static final int context_share = R.id.context_share;
    public static final int copy = R.id.copy;
    public static final int loading_indicator = R.id.loading_indicator;
    public static final int lp_agent_icon = R.id.lp_agent_icon;
    public static final int lp_agent_secondary_view = R.id.lp_agent_secondary_view;
    public static final int lp_avatar = R.id.lp_avatar;
    public static final int lp_loading_bar = R.id.lp_loading_bar;
    public static final int lp_message_separator = R.id.lp_message_separator;
    public static final int message_error_icon = R.id.message_error_icon;
    public static final int message_status_icon = R.id.message_status_icon;
    public static final int message_status_text = R.id.message_status_text;
    public static final int more = R.id.more;
    public static final int open = R.id.open;
    public static final int share = R.id.share;
    public static final int lpui_agent_bubbleAvatar = R.id.lpui_agent_bubbleAvatar;
    public static final int typing_animated_indicator = R.id.typing_animated_indicator;
    public static final int offHoursMessage = R.id.offHoursMessage;
    public static final int ttrSnackbarAnchor = R.id.ttrSnackbarAnchor;
    public static final int snackbarText = com.google.android.material.R.id.snackbar_text;
    public static final int lp_ams_file_status = R.id.lp_ams_file_status;
    public static final int lp_consumer_voice_icon = R.id.lp_consumer_voice_icon;
    public static final int form_state_icon = R.id.form_state_icon;
    public static final int form_status_image = R.id.form_status_image;
    public static final int form_status_layout = R.id.form_status_layout;
    public static final int form_progress_icon = R.id.form_progress_icon;
    public static final int form_title = R.id.form_title;
    public static final int form_action_button = R.id.form_action_button;
}
