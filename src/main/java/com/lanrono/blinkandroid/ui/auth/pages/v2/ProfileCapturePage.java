/*
 * Base for profile pages. On submit it asks the subclass for an AccountUpdateRequest and sends it
 * through the account manager. Success validates the page and logs a success event under the page
 * title; failure only goes to the callback.
 */
package com.lanrono.blinkandroid.ui.auth.pages.v2;

import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.cvo.network.account.AccountUpdateRequest;

/**
 * Pages that collect profile data and send it as an account update
 */
public abstract class ProfileCapturePage extends BaseAccountWizardPage {

    /**
     * Built fresh on each submit from the subclass's current state.
     */
    public abstract AccountUpdateRequest buildUpdateRequest();

    @Override
    protected void loadData(final PageCallback callback) {
        final AccountUpdateRequest accountUpdateRequest = buildUpdateRequest();

        accountApi
                .updateAccount(accountUpdateRequest)
                .subscribe(
                        (accountData) ->
                        {
                            callback.onPageValidated(ProfileCapturePage.this);
                            BlinkApplication.getAnalytics().trackPageEvent("Auth Continue Success", getPageTitle());
                        },
                        (error) ->
                        {
                            callback.onValidationFailed(error);
                        });
    }
}
