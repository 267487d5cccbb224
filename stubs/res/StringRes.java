// Stand-in for the chat SDK's string resource ids (renamed vendor SDK, no registry serves it): its
// R.string under another name, each id pointing at the app's own string of that name.
package res;

import com.lanrono.blinkandroid.R;

public final class StringRes {
    public static final int dialogTitle = R.string.dialogTitle;
    public static final int infoMessage = R.string.infoMessage;
    public static final int okButton = R.string.okButton;
    public static final int consumer_label = R.string.consumer_label;
    public static final int contains_link = R.string.contains_link;
    public static final int lp_a11y_message__from = R.string.lp_a11y_message__from;
    public static final int lp_a11y_message__sent = R.string.lp_a11y_message__sent;
    public static final int lp_a11y_message_important = R.string.lp_a11y_message_important;
    public static final int message_failed = R.string.message_failed;
    public static final int tap_to_retry = R.string.tap_to_retry;
    public static final int offHoursFullFormat = R.string.offHoursFullFormat;
    public static final int offHoursHoursFormat = R.string.offHoursHoursFormat;
    public static final int offHoursMinutesFormat = R.string.offHoursMinutesFormat;
    public static final int offHoursTimeUnit = R.string.offHoursTimeUnit;
    public static final int unitsLabel = R.string.unitsLabel;
    public static final int dateFormat = R.string.dateFormat;
    public static final int ttrTimestampFormat = R.string.ttrTimestampFormat;
    public static final int ttrShortlyMessage = R.string.ttrShortlyMessage;
    public static final int customFont = R.string.customFont;
    public static final int ams_picker_choice_selection = R.string.ams_picker_choice_selection;
    public static final int form_ready = R.string.form_ready;
    public static final int form_aborted = R.string.form_aborted;
    public static final int form_viewed = R.string.form_viewed;
    public static final int form_expired = R.string.form_expired;
    public static final int form_submitted = R.string.form_submitted;
    public static final int action_unavailable = R.string.action_unavailable;
    public static final int form_unavailable = R.string.form_unavailable;
    public static final int brand_name = R.string.brand_name;
    public static final int form_received = R.string.form_received;
    public static final int form_agent_hint = R.string.form_agent_hint;
}
