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
}
