/*
 * Shared submit step for profile pages: a subclass builds an AccountUpdateRequest from its fields
 * and the account manager sends it. On success, progress is hidden, success is tracked and the
 * page-finished event is posted. Any error goes to handleAuthFailure.
 */
package com.lanrono.blinkandroid.ui.auth.pages;

import com.lanrono.blinkandroid.cvo.network.account.AccountUpdateRequest;
import com.lanrono.blinkandroid.ui.base.BaseActivity;
import com.lanrono.blinkandroid.util.TrackingUtils;

public abstract class ProfileCapturePage extends BaseAuthPage {

    public ProfileCapturePage(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void remoteValidate() {
        AccountUpdateRequest updateRequest = createRequest();
        mAccountManager.updateAccount(updateRequest).subscribe(v2Account -> {
            onValidateFinished();
            TrackingUtils.trackEventWithPage("Auth Continue Success", getTrackingNameFromKey(getPageKey()));
            this.onValidationSuccess();
        }, throwable -> handleAuthFailure(throwable));
    }

    public abstract AccountUpdateRequest createRequest();
}
