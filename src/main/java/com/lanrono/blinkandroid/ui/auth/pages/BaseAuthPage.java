/*
 * Base for one screen of the auth flow: it builds the concrete page for a key, binds the shared
 * bottom bar and runs the continue sequence. Continue calls progress, which runs localValidate
 * and, only when that passes, posts a show-progress event and starts remoteValidate. Subclasses
 * then end with onValidateFinished and a success call, or with handleAuthFailure. Results reach
 * the hosting activity as events posted through AppController: either a page-finished event or a
 * request to recalculate the step from the account.
 */
package com.lanrono.blinkandroid.ui.auth.pages;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.View;

import com.lanrono.blinkandroid.AppController;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.api.ApiManager;
import com.lanrono.blinkandroid.common.DummyEvent;
import com.lanrono.blinkandroid.managers.BlinkAccountManager;
import com.lanrono.blinkandroid.models.AccountValidationError;
import com.lanrono.blinkandroid.models.ApiError;
import com.lanrono.blinkandroid.ui.auth.AuthFlowActivity;
import com.lanrono.blinkandroid.ui.base.BaseActivity;
import com.lanrono.blinkandroid.ui.misc.PromptDialogFragment;
import com.lanrono.blinkandroid.util.CommonUtil;
import com.lanrono.blinkandroid.util.NetworkUtil;
import com.lanrono.blinkandroid.util.TrackingUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public abstract class BaseAuthPage {
    protected BaseActivity mContext;
    protected BlinkAccountManager mAccountManager;
    protected View mBottombar;

    protected BaseAuthPage(BaseActivity activity) {
        mContext = activity;
        mAccountManager = BlinkAccountManager.get();
    }

    @NonNull
    public static BaseAuthPage getPageFromKey(BaseActivity activity, String pageKey) {
        // A null key throws from the string switch, and any key not listed throws
        // IllegalStateException, so every key a flow can hold must appear here.
        switch (pageKey) {
            case "flow_page_login":
                return new LoginPage(activity);
            case "flow_page_register":
                return new RegisterPage(activity);
            case "flow_page_profile_name":
                return new ProfileNamePage(activity);
            case "flow_page_gender_dob":
                return new ProfileGenderDobPage(activity);
            case "flow_page_phone_zip":
                return new ProfilePhoneZipPage(activity);
        }
        throw new IllegalStateException("Make sure you register your Page's PAGE_KEY in BaseAuthPage");
    }

    public static String getTrackingNameFromKey(String pageKey) {
        switch (pageKey) {
            case "flow_page_login":
                return "Auth Login";
            case "flow_page_register":
                return "Auth Account Creation";
            case "flow_page_profile_name":
                return "Auth First Last Name";
            case "flow_page_gender_dob":
                return "Auth Gender Dob";
            case "flow_page_phone_zip":
                return "Auth Phone Zip";
        }
        // Unlisted keys are tracked under the raw key itself.
        return pageKey;
    }

    /**
     * Subclasses call this first, because it assigns mBottombar before they attach their click
     * listener; the bar starts disabled until a page's text watcher enables it.
     */
    public void bindToView(View rootView) {
        this.mBottombar = rootView.findViewById(R.id.bottombar);
        activateProgressAction(false);
    }

    public abstract @LayoutRes
    int getLayoutResId();

    public abstract String getPageKey();

    public void activateProgressAction(boolean active) {
        // Layouts without a bottombar view leave this null, which makes the call a no-op.
        if (mBottombar == null) return;
        mBottombar.setEnabled(active);
    }

    public void progress() {
        CommonUtil.hideKeyboard(mContext);
        // When local checks fail, the subclass's own setError calls show the problems and no
        // request is sent.
        if (localValidate()) {
            AppController.getInstance(mContext).postEvent(new AuthFlowActivity.ShowProgressEvent());
            remoteValidate();
        } else {
            TrackingUtils.trackEventWithPage("Auth Continue Failed", getTrackingNameFromKey(getPageKey()));
        }
    }

    public abstract boolean localValidate();

    public abstract void remoteValidate();

    public void onValidateFinished() {
        AppController.getInstance(mContext).postEvent(new AuthFlowActivity.HideProgressEvent());
    }

    public void pageActionFinished() {
        // noop
    }

    public static class OnPageFinishedEvent {
    }

    /**
     * Signals that the page finished its actions without errors.
     */
    public void onValidationSuccess() {
        AppController.getInstance(mContext).postEvent(new OnPageFinishedEvent());
    }

    /**
     * Signals that the page finished its actions without errors, optionally asking the flow
     * to recalculate the next step from the account.
     */
    public void onValidationSuccess(boolean shouldRecalculate) {
        // With true, only the recalculate event is posted and no OnPageFinishedEvent.
        if (shouldRecalculate) {
            AppController.getInstance(mContext).postEvent(new AuthFlowActivity.RecalculateAccountToStepEvent());
        } else {
            onValidationSuccess();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(DummyEvent event) {

    }

    public abstract void setServerValidationErrors(AccountValidationError accountValidationError);

    /**
     * Hides the activity's progress, tracks the failure, then shows at most one kind of feedback.
     */
    protected void handleAuthFailure(Throwable error) {
        Timber.d("handleAuthFailure() called with: error = [" + error + "]");
        onValidateFinished();
        TrackingUtils.trackEventWithPage("Auth Continue Failed", getTrackingNameFromKey(getPageKey()));
        String errorMessage = null;

        if (error instanceof ApiManager.ApiErrorException) {
            //couldn't login, check the error response
            ApiError apiError = ((ApiManager.ApiErrorException) error).getError();
            if (apiError != null) {
                // When there are validation errors, they go to the fields through the subclass and
                // no dialog is shown; otherwise the server's message is used.
                if (!apiError.hasValidationErrors()) {
                    errorMessage = apiError.getMessage();
                } else {
                    ApiError.ValidationErrors validationErrors = apiError.getValidationErrors();
                    setServerValidationErrors(new AccountValidationError(validationErrors));
                }
            }
        } else {
            // Every throwable other than ApiErrorException gets the generic network message.
            errorMessage = NetworkUtil.getGenericNetworkErrorMessage(mContext);
        }
        // No dialog appears when the ApiError is null or its message is null.
        if (errorMessage != null) {
            PromptDialogFragment promptDialogFragment = PromptDialogFragment.newInstance(10);
            promptDialogFragment.setTitle(R.string.error);
            promptDialogFragment.setMessageString(errorMessage);
            promptDialogFragment.setPositiveButton(R.string.ok);
            promptDialogFragment.show(mContext.getSupportFragmentManager(), "loginerror");
        }
    }
}
