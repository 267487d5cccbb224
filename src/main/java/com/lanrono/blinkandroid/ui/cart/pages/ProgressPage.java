/*
 * A wizard page that shows a progress layout and submits as soon as it resumes. Its validation and
 * submit checks always pass, and its error and progress hooks only log or do nothing. One shared
 * instance is created lazily and handed to every caller.
 */
package com.lanrono.blinkandroid.ui.cart.pages;

import com.lanrono.blinkandroid.R;

import timber.log.Timber;

public class ProgressPage extends BaseAddToCartPage{
    private static ProgressPage instance;

    /**
     * Returns the same page object on every call after the first, so any state held by the page
     * persists between uses.
     */
    public static ProgressPage getInstance() {
        if (instance == null)
            instance = new ProgressPage();
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_page_progress;
    }

    @Override
    public String getPageName() {
        return "Progress";
    }

    @Override
    public String getPageTitle() {
        return "Add To Cart Progress Page";
    }

    @Override
    protected void setupViews() {
        Timber.d("initViews() called");
    }

    @Override
    protected void showProgress() {

    }
    @Override
    public void showError(Throwable e) {
        Timber.d("handleRemoteValidationError() called with: e = [" + e + "]");
    }


    @Override
    protected boolean isFormValid() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Submits each time the page returns to the foreground, not only on first display, because
        // the call is tied to onResume.
        submit();
    }

    @Override
    protected boolean canSubmit() {
        return true;
    }
}
