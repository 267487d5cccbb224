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
    public static final int dialogCancel = R.string.dialogCancel;
    public static final int dialogConfirm = R.string.dialogConfirm;
    public static final int confirmMessage = R.string.confirmMessage;
    public static final int confirmButton = R.string.confirmButton;
    public static final int cancelButton = R.string.cancelButton;
    public static final int errorDialogAction = R.string.errorDialogAction;
    public static final int errorDialogMessage = R.string.errorDialogMessage;
    public static final int errorDialogTitle = R.string.errorDialogTitle;
    public static final int noNetwork = R.string.noNetwork;
    public static final int postSurveyInProgress = R.string.postSurveyInProgress;
    public static final int retryDialogMessage = R.string.retryDialogMessage;
    public static final int retryDialogTitle = R.string.retryDialogTitle;
    public static final int surveyDialogMessage = R.string.surveyDialogMessage;
    public static final int surveyDialogTitle = R.string.surveyDialogTitle;
    public static final int surveyNotActive = R.string.surveyNotActive;
    public static final int appointment_date_format = R.string.appointment_date_format;
    public static final int appointment_time_format = R.string.appointment_time_format;
    public static final int no_appointments_available = R.string.no_appointments_available;
    public static final int appointment_scheduler_load_error = R.string.appointment_scheduler_load_error;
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
    public static final int customDialogTitle = R.string.customDialogTitle;
    public static final int customDialogMessage = R.string.customDialogMessage;
    public static final int customDialogButton = R.string.customDialogButton;
}
