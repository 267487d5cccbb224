/*
 * Shows which email will be claimed and, when the page is submitted, asks the account API to send
 * a magic link to it. The email comes from the fragment arguments under "email". The outcome of
 * the link request either validates the page or goes to the callback as a failure.
 */
package com.lanrono.blinkandroid.ui.auth.pages.v2;

import android.widget.TextView;

import butterknife.BindView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.models.AccountValidationError;

import io.reactivex.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * Page to advance claim process from
 */
public class ClaimGuestAccountPage extends BaseAccountWizardPage {

    /**
     * Read from the arguments in setupViews, so loadData relies on setupViews having run first.
     */
    private String email;

    @BindView(R.id.email_used_description)
    TextView mDescription;

    @Override
    public int getLayoutId() {
        return R.layout.auth_page_claim_guest_account_interim;
    }

    @Override
    public String getPageName() {
        return "flow_page_claim_guest";
    }

    @Override
    public String getPageTitle() {
        return "Auth Claim Guest";
    }

    @Override
    protected void setupViews() {
        this.email = getArguments().getString("email");
        mDescription.setText(getString(R.string.flow_claim_guest_interim_description, email));
    }

    /**
     * Empty because this page has no input fields to mark.
     */
    @Override
    public void showValidationErrors(AccountValidationError error) {}

    @Override
    protected void loadData(PageCallback callback) {
        Timber.d("validateDataRemote() called with: callback = [" + callback + "]");
        accountApi.requestMagicLink(email)
                .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                () ->
                                {
                                    callback.onPageValidated(ClaimGuestAccountPage.this);
                                },
                                error ->
                                {
                                    // Failure goes straight to the callback without showError, so
                                    // this page opens no dialog itself.
                                    callback.onValidationFailed(error);
                                });
    }


    /**
     * There is no input to check, so the page may always submit.
     */
    @Override
    protected boolean isFormValid() {
        return true;
    }

    @Override
    protected boolean canSubmit() {
        return true;
    }
}
