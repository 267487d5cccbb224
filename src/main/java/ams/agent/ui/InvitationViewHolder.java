/*
 * Renders a form invitation row in a conversation: a title plus a status area that shows either an
 * action button or a state label with an icon. bindText parses the invitation JSON into formId,
 * invitationId and title, and refreshView then applies the state stored for that invitation.
 * applyExtras and updateState instead translate a MessageModel.MessageState into a
 * FormModel.FormState through convertState. Every path ends in applyState, which uses stateMap to
 * pick the ready layout or the labelled-state layout. Tapping the button checks the connection for
 * the constructor's actionId, then opens the form or marks it aborted.
 */
package ams.agent.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Pair;

import core.AppContainer;
import session.AppSession;

import app.conversation.EventType;

import model.consumer.ActionContext;

import java.util.HashMap;

import evdedex.logging.Logger;

import app.conversation2.FormModel;
import app.conversation2.MessageModel;

import org.json.JSONException;
import org.json.JSONObject;

import res.ColorRes;
import res.DimenRes;
import res.DrawableRes;
import res.IdRes;
import res.StringRes;

import styling.TextStyler;

import util.ViewUtils;

public class InvitationViewHolder extends BaseViewHolder {
    private static final String TAG = InvitationViewHolder.class.getSimpleName();

    private ImageView stateIcon;
    private ImageView statusImage;
    private RelativeLayout statusLayout;
    private ImageView progressIcon;
    private TextView titleView;
    private Button actionButton;
    private String formId;
    private String invitationId;
    private String title;
    /**
     * Keyed by FormState.name(); each value pairs the status text with a drawable id. READY
     * carries -1 because applyState sends READY to showReadyState, which never reads the drawable.
     * ERROR reuses the aborted text and icon, and EXPIRED reuses the viewed icon.
     */
    private HashMap<String, Pair<String, Integer>> stateMap;

    /**
     * Last state received through applyExtras or setState; onExtrasApplied reads it to decide
     * whether to add the received hint.
     */
    private MessageModel.MessageState state;

    public InvitationViewHolder(View view, final String actionId) {
        super(view);
        stateIcon = view.findViewById(IdRes.form_state_icon);
        statusImage = view.findViewById(IdRes.form_status_image);
        statusLayout = view.findViewById(IdRes.form_status_layout);
        progressIcon = view.findViewById(IdRes.form_progress_icon);
        titleView = view.findViewById(IdRes.form_title);
        actionButton = view.findViewById(IdRes.form_action_button);
        // The lambda captures the constructor's actionId, so every tap on this holder uses that
        // same id.
        actionButton.setOnClickListener((v) -> onActionClick(actionId, v));

        stateMap = new HashMap<>();
        stateMap.put(FormModel.FormState.READY.name(), new Pair<>(actionButton.getResources().getString(StringRes.form_ready), -1));
        stateMap.put(FormModel.FormState.ABORTED.name(), new Pair<>(actionButton.getResources().getString(StringRes.form_aborted), DrawableRes.ic_form_aborted));
        stateMap.put(FormModel.FormState.ERROR.name(), new Pair<>(actionButton.getResources().getString(StringRes.form_aborted), DrawableRes.ic_form_aborted));
        stateMap.put(FormModel.FormState.VIEWED.name(), new Pair<>(actionButton.getResources().getString(StringRes.form_viewed), DrawableRes.ic_form_viewed));
        stateMap.put(FormModel.FormState.EXPIRED.name(), new Pair<>(actionButton.getResources().getString(StringRes.form_expired), DrawableRes.ic_form_viewed));
        stateMap.put(FormModel.FormState.SUBMITTED.name(), new Pair<>(actionButton.getResources().getString(StringRes.form_submitted), DrawableRes.ic_form_submitted));
        refreshView();
    }

    /**
     * Switches the row to the aborted layout first, then reports the form to the repositories with
     * EventType.ABORTED.
     */
    private void abortForm(final FormModel form) {
        applyState(FormModel.FormState.ABORTED);
        AppContainer.getInstance().getAppSession().repositories.updateForm(form, EventType.ABORTED);
    }

    /**
     * state is a MessageState ordinal, and a value outside values() throws
     * ArrayIndexOutOfBoundsException. PENDING maps to READY, so the button comes back. Any state
     * not listed, such as SENT or READ, falls to ABORTED. For example, the ordinal of SUBMITTED
     * becomes FormState.SUBMITTED and shows the submitted text and icon.
     */
    private void convertState(int state) {
        FormModel.FormState formState;
        MessageModel.MessageState value = MessageModel.MessageState.values()[state];
        switch (value) {
            case VIEWED:
                formState = FormModel.FormState.VIEWED;
                break;
            case SUBMITTED:
                formState = FormModel.FormState.SUBMITTED;
                break;
            case EXPIRED:
                formState = FormModel.FormState.EXPIRED;
                break;
            case ERROR:
                formState = FormModel.FormState.ERROR;
                break;
            case PENDING:
                formState = FormModel.FormState.READY;
                break;
            default:
                formState = FormModel.FormState.ABORTED;
                break;
        }
        Logger.INSTANCE.debug(TAG, "convertState" + " state: " + state + " formState: " + formState.name());
        applyState(formState);
    }

    private void onActionClick(String actionId, View v) {
        submitForm(v.getContext(), actionId);
    }

    /**
     * Refuses with a toast unless the connection for actionId is both active and ready. Otherwise
     * the button is swapped for the spinner before the lookup. The spinner goes away only when a
     * later state is applied: abortForm, for example, switches to the aborted layout, which sets
     * statusLayout to GONE.
     */
    private void submitForm(Context context, String actionId) {
        AppSession session = AppContainer.getInstance().getAppSession();
        if (!session.connectionController.isActive(actionId) ||
                !session.connectionController.isReady(actionId)) {
            Toast.makeText(context, StringRes.action_unavailable, Toast.LENGTH_LONG).show();
        } else {
            setActionsVisible(false);
            FormModel form2 = session.repositories.forms.findByInvitationId(invitationId);
            if (form2 == null) {
                Logger.INSTANCE.warn(TAG, "form not found");
                Toast.makeText(context, StringRes.form_unavailable, Toast.LENGTH_LONG).show();
                abortForm(form2);
            } else if (session.isFormUnavailable(form2.getFormId())) {
                Toast.makeText(context, StringRes.form_unavailable, Toast.LENGTH_LONG).show();
                abortForm(form2);
            } else {
                // Opens with the formId parsed from the bound JSON, not the id of the repository
                // record found above.
                session.openForm(formId, actionId, invitationId);
            }
        }
    }

    /**
     * formId is optional and becomes an empty string when absent. A missing invitationId or title
     * throws JSONException, and fields read before the missing key keep their new values.
     * refreshView is then skipped, because bindText only logs the exception.
     */
    private void parseFormData(String form) throws JSONException {
        JSONObject data = new JSONObject(form);
        formId = data.optString("formId");
        invitationId = data.getString("invitationId");
        title = data.getString("title");
        refreshView();
    }

    /**
     * If no form is stored for invitationId, the status area keeps whatever it showed before; the
     * title is set in either case.
     */
    private void refreshView() {
        final FormModel form = AppContainer.getInstance().getAppSession().repositories.forms.findByInvitationId(invitationId);
        if (form != null) {
            FormModel.FormState formState = form.getState();
            applyState(formState);
        }
        titleView.setText(title);

        disableAccessibilityFocus(titleView);

        titleView.setOnClickListener(null);
    }

    /**
     * Installs a new delegate on every call, replacing any earlier one. Each time node info is
     * built, the delegate reports the view as not accessibility-focused.
     */
    private void disableAccessibilityFocus(View view) {
        view.setAccessibilityDelegate(new View.AccessibilityDelegate() {
            @Override
            public void onInitializeAccessibilityNodeInfo(final View host, final AccessibilityNodeInfo infoBundle) {
                super.onInitializeAccessibilityNodeInfo(host, infoBundle);
                infoBundle.setAccessibilityFocused(false);
            }
        });
    }

    /**
     * Null leaves the view unchanged. A name missing from stateMap hides the whole status area
     * instead of showing a blank label.
     */
    private void applyState(FormModel.FormState formState) {
        if (formState == null) {
            return;
        }
        String stateKey = formState.name();
        if (!stateMap.containsKey(stateKey)) {
            Logger.INSTANCE.warn(TAG, "No such state!");
            statusLayout.setVisibility(View.GONE);
            return;
        }
        if (formState.equals(FormModel.FormState.READY)) {
            showReadyState();
        } else {
            showStateContent(stateKey);
        }
    }

    /**
     * Used for every non-READY state. It shows the stateMap label, a tinted generic status image
     * and the state's own icon. It also hides statusLayout, which removes both the action button
     * and the spinner.
     */
    private void showStateContent(String state) {
        messageText.setText(stateMap.get(state).first);
        statusImage.setImageDrawable(ResourcesCompat.getDrawable(
                stateIcon.getResources(),
                DrawableRes.ic_form_status,
                stateIcon.getContext().getTheme()));
        statusImage.setColorFilter(ContextCompat.getColor(itemView.getContext(), ColorRes.invitation_status_tint));
        stateIcon.setImageDrawable(ResourcesCompat.getDrawable(
                stateIcon.getResources(),
                stateMap.get(state).second,
                stateIcon.getContext().getTheme()));
        stateIcon.setVisibility(View.VISIBLE);
        statusLayout.setVisibility(View.GONE);
    }

    /**
     * The reverse of showStateContent: it hides the state icon and makes statusLayout visible with
     * the button rather than the spinner.
     */
    private void showReadyState() {
        messageText.setText(stateMap.get(FormModel.FormState.READY.name()).first);
        disableAccessibilityFocus(messageText);
        statusImage.setImageDrawable(stateIcon.getResources().getDrawable(DrawableRes.ic_form_ready));
        statusImage.setColorFilter(ContextCompat.getColor(itemView.getContext(), ColorRes.invitation_status_tint));
        stateIcon.setVisibility(View.GONE);
        setActionsVisible(true);
    }

    /**
     * statusLayout is always made visible. Of the button and the spinner, the hidden one becomes
     * INVISIBLE rather than GONE, so swapping them keeps the layout size. The spin animation
     * starts only when the spinner is shown.
     */
    private void setActionsVisible(boolean isVisible) {
        statusLayout.setVisibility(View.VISIBLE);
        actionButton.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        progressIcon.setVisibility(isVisible ? View.INVISIBLE : View.VISIBLE);
        if (!isVisible) {
            ViewUtils.startSpinAnimation(progressIcon, DrawableRes.form_progress_animation);
        }
    }

    /**
     * Builds the spoken description from period-separated parts: brand, agent name or empty, title
     * and status text. For READ or RECEIVED it then adds the received and agent-hint strings, and
     * it ends with buildDescription's text followed by timestamp.
     */
    @Override
    public void onExtrasApplied() {
        StringBuilder sb = new StringBuilder();
        String brandName = itemView.getContext().getString(StringRes.brand_name);
        String time = buildDescription();
        sb.append(brandName).append(". ");
        sb.append(TextUtils.isEmpty(agentName) ? "" : agentName).append(". ");
        sb.append(title).append(". ");
        sb.append(messageText.getText()).append(". ");

        if (state == MessageModel.MessageState.READ || state == MessageModel.MessageState.RECEIVED) {
            String receivedString = itemView.getContext().getString(StringRes.form_received);
            String agentString = itemView.getContext().getString(StringRes.form_agent_hint);
            sb.append(receivedString).append(". ");
            sb.append(agentString).append(". ");
        }

        sb.append(time).append(". ").append(timestamp);
        setContentDescriptionText(sb.toString());
    }

    @Override
    public void applyAccessibility() {
        TextStyler.applyStroke(messageText, ColorRes.invitation_bubble_stroke, DimenRes.agent_bubble_stroke_width);
        TextStyler.applyBackgroundColor(messageText, ColorRes.invitation_bubble_background);
        TextStyler.applyBackgroundColor(statusImage, ColorRes.invitation_status_tint);
        TextStyler.applyTextColor(titleView, ColorRes.invitation_title_text);
        TextStyler.applyLinkColor(messageText, ColorRes.invitation_link_text);
        TextStyler.applyTextColor(timeText, ColorRes.invitation_time_text);
        TextStyler.applyTextColor(actionButton, ColorRes.invitation_button_text);
        TextStyler.applyBackgroundColor(actionButton, ColorRes.invitation_button_background);
    }

    /**
     * handleLinks is ignored; text must be the invitation JSON that parseFormData reads.
     */
    @Override
    public void bindText(String text, boolean handleLinks) {
        try {
            parseFormData(text);
        } catch (JSONException e1) {
            Logger.INSTANCE.warn(TAG, "cannot parse form data", e1);
        }
    }

    @Override
    public void applyExtras(Bundle base, ActionContext context) {
        super.applyExtras(base, context);
        // The state arrives as a Serializable and is cast to Integer, so any other type throws
        // ClassCastException.
        if (base != null && base.getSerializable("EXTRA_MESSAGE_STATE") != null) {
            int index = (Integer) base.getSerializable("EXTRA_MESSAGE_STATE");
            // A read invitation keeps its current appearance
            if (index == MessageModel.MessageState.READ.ordinal()) {
                return;
            } else {
                convertState(index);
            }
            // Reached only for non-READ states, so for READ neither the state field nor the
            // description changes.
            state = MessageModel.MessageState.values()[index];
            onExtrasApplied();
        }
    }

    @Override
    public String getText() {
        return title;
    }

    /**
     * Only records the state for the next onExtrasApplied; the view is not redrawn.
     */
    public void setState(MessageModel.MessageState state) {
        this.state = state;
    }

    /**
     * Unlike applyExtras, here both READ and RECEIVED restore the ready layout with the button,
     * and the state field is not updated. Other states go through convertState by ordinal.
     */
    public void updateState(MessageModel.MessageState state) {
        if (state == MessageModel.MessageState.READ || state == MessageModel.MessageState.RECEIVED) {
            showReadyState();
        } else {
            convertState(state.ordinal());
        }
    }
}
