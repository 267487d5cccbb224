// Stand-in for the chat SDK's colour resource ids (renamed vendor SDK, no registry serves it): its
// R.color under another name, each id pointing at the app's own resource of that name.
package res;

import com.lanrono.blinkandroid.R;

public final class ColorRes {
    public static final int agent_bubble_background_color = R.color.agent_bubble_background_color;
    public static final int agent_bubble_link_color = R.color.agent_bubble_link_color;
    public static final int agent_bubble_message_text_color = R.color.agent_bubble_message_text_color;
    public static final int agent_bubble_stroke_color = R.color.agent_bubble_stroke_color;
    public static final int agent_bubble_timestamp_color = R.color.agent_bubble_timestamp_color;
    public static final int consumer_bubble_background = R.color.consumer_bubble_background;
    public static final int consumer_bubble_link = R.color.consumer_bubble_link;
    public static final int consumer_bubble_stroke = R.color.consumer_bubble_stroke;
    public static final int consumer_bubble_text = R.color.consumer_bubble_text;
    public static final int consumer_status_text = R.color.consumer_status_text;
    public static final int consumer_time_text = R.color.consumer_time_text;
    public static final int info_message_text_color = R.color.info_message_text_color;
    public static final int link_bubble_background_color = R.color.link_bubble_background_color;
    public static final int link_bubble_link_color = R.color.link_bubble_link_color;
    public static final int link_bubble_message_text_color = R.color.link_bubble_message_text_color;
    public static final int link_bubble_stroke_color = R.color.link_bubble_stroke_color;
    public static final int link_bubble_timestamp_color = R.color.link_bubble_timestamp_color;
    public static final int lp_default_agent_icon_color = R.color.lp_default_agent_icon_color;
    public static final int notice_message_background_color = R.color.notice_message_background_color;
    public static final int notice_message_text_color = R.color.notice_message_text_color;
    public static final int separator_color = R.color.separator_color;
    public static final int default_avatar_tint = R.color.default_avatar_tint;
    public static final int invitation_status_tint = R.color.invitation_status_tint;
    public static final int invitation_bubble_stroke = R.color.invitation_bubble_stroke;
    public static final int invitation_bubble_background = R.color.invitation_bubble_background;
    public static final int invitation_title_text = R.color.invitation_title_text;
    public static final int invitation_link_text = R.color.invitation_link_text;
    public static final int invitation_time_text = R.color.invitation_time_text;
    public static final int invitation_button_text = R.color.invitation_button_text;
    public static final int invitation_button_background = R.color.invitation_button_background;
}
