// Stand-in for the chat SDK's dimension resource ids (renamed vendor SDK, no registry serves it): its
// R.dimen under another name, each id pointing at the app's own resource of that name.
package res;

import com.lanrono.blinkandroid.R;

public final class DimenRes {
    public static final int agent_bubble_stroke_width = R.dimen.agent_bubble_stroke_width;
    public static final int consumer_bubble_stroke_width = R.dimen.consumer_bubble_stroke_width;
    public static final int link_bubble_stroke_width = R.dimen.link_bubble_stroke_width;
    public static final int message_text_size = R.dimen.message_text_size;
    public static final int message_text_size_large = R.dimen.message_text_size_large;
    public static final int message_text_size_medium = R.dimen.message_text_size_medium;
    public static final int text_size_double = R.dimen.text_size_double;
    public static final int text_size_regular = R.dimen.text_size_regular;
    public static final int text_size_single = R.dimen.text_size_single;
    public static final int dialogTitlePadding = R.dimen.dialogTitlePadding;
}
