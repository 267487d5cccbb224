/*
 * Provides the base for one wizard step: a fragment that inflates its layout, binds its views and
 * enables the bottom bar only while the form is valid. Change listeners on every EditText and
 * CheckBox in its view tree keep that state current. Tapping the bar runs the local check, then
 * submit shows a progress dialog and runs loadData. The result hides the dialog and reports
 * success or failure to the host through WizardControllerCallback. onAttach requires the host to
 * be a BaseWizardActivity implementing that callback. The older-named hooks pass on to newer-named
 * ones whose defaults accept everything, so a page overriding neither validates at once.
 */
package com.lanrono.blinkandroid.ui.base.wizard;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.util.AfterTextChangedWatcher;
import com.lanrono.blinkandroid.ui.base.BaseFragment;

public abstract class BaseWizardPage extends BaseFragment {

    protected BaseWizardActivity wizardActivity;
    protected WizardControllerCallback wizardCallback;
    protected ProgressDialog progressDialog;
    /**
     * One watcher instance is shared by every EditText in the page, so any text change
     * re-evaluates the whole form.
     */
    protected AfterTextChangedWatcher textChangeListener = new AfterTextChangedWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitState();
        }
    };

    @BindView(R.id.bottombar)
    protected View mBottombar;

    /*
     * The pages come in two forms: the older override getLayoutId, getPageName, getPageTitle,
     * setupViews, loadData, showError, isFormValid and canSubmit; the newer override getLayout,
     * getPageKey, getTrackingName, initViews, validateDataRemote, handleRemoteValidationError,
     * isPageContentValid and validateDataLocal, which the older ones hand on to.
     */
    protected int getLayoutId() {
        // getLayout returns 0 by default, so a subclass has to override one of these two to supply
        // a real layout resource.
        return getLayout();
    }

    protected int getLayout() {
        return 0;
    }

    protected void setupViews() {
        initViews();
    }

    protected void initViews() {
    }

    protected void loadData(PageCallback callback) {
        validateDataRemote(callback);
    }

    protected void validateDataRemote(WizardPageRemoteValidationResultCallback callback) {
        // The default reports success synchronously, so submit shows and dismisses its progress
        // dialog within the same call.
        callback.onPageValidated(this);
    }

    protected void updateSubmitState() {
        boolean isValid = isFormValid();
        setBottombarEnabled(isValid);
    }

    private void setBottombarEnabled(boolean isValid) {
        if (mBottombar != null) {
            mBottombar.setEnabled(isValid);
        }
    }

    protected boolean isFormValid() {
        return isPageContentValid();
    }

    protected boolean isPageContentValid() {
        return true;
    }

    /** The newer pages' names for updateSubmitState and showProgress. */
    protected void onPageContentChanged() {
        updateSubmitState();
    }

    protected void revalidate() {
        updateSubmitState();
    }

    protected void refreshSubmitState() {
        updateSubmitState();
    }

    protected void showLoading() {
        showProgress();
    }

    protected void showProgress() {
        // A new dialog replaces the field on each call; hideProgress dismisses only the one from
        // the most recent call.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getString(R.string.login_progress));
        progressDialog.setCanceledOnTouchOutside(false);
        // The dialog can be cancelled with back but not by touching outside it.
        progressDialog.setCancelable(true);
        progressDialog.show();
    }

    protected void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    // Walks the view tree so that every input change re-evaluates the submit state
    private void bindListeners(ViewGroup container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            // Containers are recursed into first, so listeners end up only on leaf EditText and
            // CheckBox views at any depth.
            if (child instanceof ViewGroup) {
                bindListeners((ViewGroup) child);
            } else if (child instanceof EditText) {
                EditText et = (EditText) child;
                et.addTextChangedListener(textChangeListener);
            } else if (child instanceof CheckBox) {
                CheckBox cb = (CheckBox) child;
                // setOnCheckedChangeListener keeps a single listener, so this replaces any
                // checked-change listener the page set earlier in setupViews.
                cb.setOnCheckedChangeListener((compoundButton, b) -> {
                    updateSubmitState();
                });
            }
        }
        if (mBottombar != null) {
            mBottombar.setOnClickListener(v -> {
                if (canSubmit()) {
                    submit();
                }
            });
        }
    }

    /**
     * Runs only after canSubmit passed; the host decides in the callbacks whether the wizard moves
     * on.
     */
    protected void submit() {
        showProgress();
        loadData(new PageCallback() {
            @Override
            public void onPageValidated(BaseWizardPage page) {
                hideProgress();
                notifyPageValidated(page);
            }

            @Override
            public void onValidationFailed(Throwable t) {
                hideProgress();
                // The page shows the error itself before the host is told, so both react to the
                // same failure.
                handleError(t);
            }
        });
    }

    private void notifyPageValidated(BaseWizardPage page) {
        wizardCallback.pageValidationSuccessful(page);
    }

    private void handleError(Throwable t) {
        showError(t);
        wizardCallback.pageValidationFailed(this, t);
    }

    public void showError(Throwable t) {
        handleRemoteValidationError(t);
    }

    protected void handleRemoteValidationError(Throwable t) {
    }

    protected boolean canSubmit() {
        return validateDataLocal();
    }

    protected boolean validateDataLocal() {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host of the wrong type throws ClassCastException here, which is rethrown with the
            // host named in the message.
            wizardActivity = (BaseWizardActivity) context;
        } catch (Exception e) {
            throw new ClassCastException(context.toString() + " must extend BaseWizardActivity");
        }
        try {
            wizardCallback = (WizardControllerCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement WizardControllerCallback");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout root must be a ViewGroup for this cast and for bindListeners to walk it.
        ViewGroup rootView = (ViewGroup) inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        // Views are bound before setupViews so it can use them, and the initial bar state is set
        // before listeners are attached.
        setupViews();
        updateSubmitState();
        // Listeners are attached after setupViews, so inputs it adds to the tree are also watched.
        bindListeners(rootView);
        if (mBottombar != null) {
            mBottombar.setOnClickListener(v -> {
                if (canSubmit()) {
                    submit();
                }
            });
        }
        return rootView;
    }

    public String getPageTitle() {
        return getTrackingName();
    }

    public String getTrackingName() {
        return null;
    }

    public String getPageName() {
        return getPageKey();
    }

    public String getPageKey() {
        return null;
    }

    @Override
    public String toString() {
        // The page name is what log lines such as the one in addPages2 print for a page.
        return getPageName();
    }

    public PageNavigation getNavigationType() {
        return PageNavigation.DEFAULT;
    }


    public interface WizardPageRemoteValidationResultCallback {
        void onPageValidated(BaseWizardPage page);

        void onValidationFailed(Throwable t);
    }

    /**
     * loadData takes this subtype; it adds no methods to the validation result callback.
     */
    public interface PageCallback extends WizardPageRemoteValidationResultCallback {
    }

    public enum PageNavigation {
        CLOSE, NONE, DEFAULT
    }
}
