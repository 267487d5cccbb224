/*
 * Shared base for the account wizard pages, giving each page the account manager and one way to
 * show a failed request. showError logs a failure event under the page title. It then either
 * passes server field errors to the page's showValidationErrors or shows the server's message, or
 * a generic one, in an error dialog.
 */
package com.lanrono.blinkandroid.ui.auth.pages.v2;

import android.text.TextUtils;

import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.api.ApiManager;
import com.lanrono.blinkandroid.managers.BlinkAccountManager;
import com.lanrono.blinkandroid.models.AccountValidationError;
import com.lanrono.blinkandroid.models.ApiError;
import com.lanrono.blinkandroid.models.ApiError.ValidationErrors;
import com.lanrono.blinkandroid.ui.base.wizard.BaseWizardPage;
import com.lanrono.blinkandroid.ui.misc.PromptDialogFragment;

import timber.log.Timber;

/**
 * Base class for wizard pages for account setup
 *
 * @see BaseWizardPage
 */

public abstract class BaseAccountWizardPage extends BaseWizardPage {

    /**
     * Obtained from BlinkAccountManager.get() once for each page instance, when the page object is
     * created.
     */
    protected final BlinkAccountManager accountApi = BlinkAccountManager.get();


    /**
     * Each page puts server field errors on its own inputs; pages without such inputs leave this
     * empty.
     */
    public abstract void showValidationErrors(AccountValidationError accountValidationError);



    @Override
    public void showError(Throwable error) {
        Timber.d("handleAuthFailure() called with: error = [" + error + "]");

        final String pageTitle = getPageTitle();
        if (!TextUtils.isEmpty(pageTitle)) {
            BlinkApplication.getAnalytics().trackPageEvent("Auth Continue Failed", pageTitle);
        }

        // Stays null when field errors are shown or the exception carries no ApiError, so no
        // dialog appears in those cases.
        String errorText = null;

        // show form validation errors
        if (error instanceof ApiManager.ApiErrorException) {
            ApiError apiError = ((ApiManager.ApiErrorException) error).getError();
            if (apiError != null) {
                if (apiError.hasValidationErrors()) {
                    final ValidationErrors validationErrors = apiError.getValidationErrors();
                    showValidationErrors(new AccountValidationError(validationErrors));
                } else {
                    errorText = apiError.getMessage();
                }
            }
        } else {
            // Any error that is not an ApiManager.ApiErrorException gets the generic request error
            // text.
            errorText = wizardActivity.getString(R.string.generic_request_error);
        }

        if (errorText != null) {
            PromptDialogFragment errorDialog = PromptDialogFragment.newInstance(10);
            errorDialog.setTitle(R.string.error);
            errorDialog.setMessageString(errorText);
            errorDialog.setPositiveButton(R.string.ok);
            errorDialog.show(wizardActivity.getSupportFragmentManager(), "loginerror");
        }
    }
}
