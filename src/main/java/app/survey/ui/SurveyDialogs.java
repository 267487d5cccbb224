/*
 * Builds the three survey alert dialogs (submit, retry and error) and the toasts that go with
 * them, all backed by an AppSession. Each show method first runs validateSurvey and returns
 * without a dialog if that showed a toast. Otherwise the confirm button calls the matching session
 * operation (submit, retry or fetch), turns the returned SurveyStatus into at most one toast and
 * dismisses the dialog, while the cancel button only dismisses. All three titles share one style
 * and padding through createTitleView.
 */
package app.survey.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.widget.TextView;
import android.widget.Toast;

import session.AppSession;
import session.SurveyStatus;

import res.DimenRes;
import res.StringRes;
import res.StyleRes;

public class SurveyDialogs {

    private AppSession surveyRepository;

    /**
     * The session supplies both the connection and survey state used for validation and the
     * submit, retry and fetch operations.
     */
    public SurveyDialogs(AppSession aSurveyRepository) {
        surveyRepository = aSurveyRepository;
    }

    // Shows a toast and returns true when the survey cannot be offered right now.
    private boolean validateSurvey(String surveyId, Context context) {
        // The connection check runs first, so when the session is both offline and inactive the
        // user sees only the no-network toast.
        if (!surveyRepository.connectionState.isConnected(surveyId)) {
            showNoNetworkToast(context);
            return true;
        } else if (!surveyRepository.surveyState.isActive(surveyId)) {
            showNotActiveToast(context);
            return true;
        }
        return false;
    }

    private void handleSubmitResult(String conversationId, String engagementId, Context context, DialogInterface dialog, int which) {
        // The session call runs synchronously inside the click handler, and its status toast is
        // shown before the dialog closes.
        SurveyStatus surveyStatus = surveyRepository.submitSurvey(conversationId, engagementId);
        showStatusToast(context, surveyStatus);
        dialog.dismiss();
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void handleRetryResult(String lastConversationId, String lastEngagementId, Context context, DialogInterface dialog, int which) {
        SurveyStatus surveyStatus = surveyRepository.retrySurvey(lastConversationId, lastEngagementId);
        showStatusToast(context, surveyStatus);
        dialog.dismiss();
    }

    private static void dismissRetryDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void handleFetchResult(final String surveyId, Context context, DialogInterface dialog, int which) {
        SurveyStatus surveyStatus = surveyRepository.fetchSurvey(surveyId);
        showStatusToast(context, surveyStatus);
        dialog.dismiss();
    }

    private static void dismissFetchDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static TextView createTitleView(Context context, int resourceId) {
        TextView titleView = new TextView(new ContextThemeWrapper(context, StyleRes.dialogTitleText), null, 0);
        // getDimension returns pixels as a float and the int cast truncates, so 16.7 becomes 16;
        // top, left and right get this padding, bottom gets none.
        final int textViewPadding = (int) context.getResources().getDimension(DimenRes.dialogTitlePadding);
        titleView.setPadding(textViewPadding,textViewPadding,textViewPadding,0);
        titleView.setText(resourceId);
        return titleView;
    }

    private void showPostSurveyToast(Context context) {
        Toast.makeText(context, StringRes.postSurveyInProgress, Toast.LENGTH_LONG).show();
    }

    private void showNotActiveToast(Context context) {
        Toast.makeText(context, StringRes.surveyNotActive, Toast.LENGTH_LONG).show();
    }

    private void showNoNetworkToast(Context context) {
        Toast.makeText(context, StringRes.noNetwork, Toast.LENGTH_LONG).show();
    }

    private void showStatusToast(Context context, SurveyStatus surveyStatus) {
        // A null status means there is nothing to report; any status other than the three listed
        // below also shows no toast.
        if (surveyStatus == null) {
            return;
        }
        switch (surveyStatus) {
            case NOT_ACTIVE:
                showNotActiveToast(context);
                break;
            case NO_NETWORK:
                showNoNetworkToast(context);
                break;
            case POST_SURVEY_IN_PROGRESS:
                showPostSurveyToast(context);
                break;
            default:
                // do nothing
                break;
        }
    }

    public void showSurveyDialog(final Context context, final String surveyId, final String engagementId) {
        // The connection and active checks are keyed by engagementId here, while submitSurvey
        // later receives both ids.
        if (validateSurvey(engagementId, context)) {
            return;
        }

        new AlertDialog.Builder(context, StyleRes.dialogTheme)
                .setCustomTitle(createTitleView(context, StringRes.surveyDialogTitle))
                .setMessage(StringRes.surveyDialogMessage)
                .setPositiveButton(StringRes.dialogConfirm, (dialog, which) -> handleSubmitResult(surveyId, engagementId, context, dialog, which))
                .setNegativeButton(StringRes.dialogCancel, (dialog, which) -> dismissDialog(dialog, which))
                .show();
    }

    public void showRetryDialog(final Context context, final String lastConversationId, final String lastEngagementId) {
        // Both checks run against the last engagement id, and the retry call reuses the same pair
        // of last ids.
        if (validateSurvey(lastEngagementId, context)) {
            return;
        }

        new AlertDialog.Builder(context, StyleRes.dialogTheme)
                .setCustomTitle(createTitleView(context, StringRes.retryDialogTitle))
                .setMessage(StringRes.retryDialogMessage)
                .setPositiveButton(StringRes.dialogConfirm, (dialog, which) -> handleRetryResult(lastConversationId, lastEngagementId, context, dialog, which))
                .setNegativeButton(StringRes.dialogCancel, (dialog, which) -> dismissRetryDialog(dialog, which))
                .show();
    }

    public void showErrorDialog(final Context context, final String surveyId) {
        if (validateSurvey(surveyId, context)) {
            return;
        }

        // Confirming here fetches the survey again by id instead of submitting it, with the same
        // toast-then-dismiss handling as the other dialogs.
        new AlertDialog.Builder(context, StyleRes.dialogTheme)
                .setCustomTitle(createTitleView(context, StringRes.errorDialogTitle))
                .setTitle(StringRes.errorDialogTitle)
                .setMessage(StringRes.errorDialogMessage)
                .setPositiveButton(StringRes.errorDialogAction, (dialog, which) -> handleFetchResult(surveyId, context, dialog, which))
                .setNegativeButton(StringRes.dialogCancel, (dialog, which) -> dismissFetchDialog(dialog, which))
                .show();
    }
}
