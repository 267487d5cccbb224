/*
 * Base class for the app's activities. Its three-argument onCreate sets the layout, finds an
 * optional GoodToolBar, and registers session-expiry and service-failure listeners on a shared
 * AppSessionListener. That listener is attached to the AppController only between onResume and
 * onPause. On the first launch onboarding starts for a result; otherwise, if the caller requires a
 * session token and none exists, it opens AuthFlowActivity in auth-flow mode and finishes. Session
 * expiry either creates a new phantom account or shows one reusable logout prompt, and a completed
 * logout creates a phantom account and opens the login flow.
 */
package com.lanrono.blinkandroid;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.adjust.sdk.Adjust;
import com.lanrono.blinkandroid.activities.info.OnboardingRebrandActivity;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.db.models.Account;
import com.lanrono.blinkandroid.service.ServiceActionExecutor;
import com.lanrono.blinkandroid.service.components.ServiceAction;
import com.lanrono.blinkandroid.service.components.manageaccount.ManageAccountComponent;
import com.lanrono.blinkandroid.service.components.manageaccount.authenticate.CreatePhantomAccountServiceAction;
import com.lanrono.blinkandroid.service.components.manageaccount.authenticate.LogoutServiceAction;
import com.lanrono.blinkandroid.service.components.manageaccount.authenticate.SessionExpiredEvent;
import com.lanrono.blinkandroid.util.SharedPreferencesUtils;
import com.lanrono.blinkandroid.util.log.SLog;
import com.lanrono.blinkandroid.widgets.BaseCustomDialogFragment;
import com.lanrono.blinkandroid.widgets.GoodToolBar;
import com.lanrono.blinkandroid.widgets.PromptDialogFragment;
import com.raizlabs.android.dbflow.runtime.FlowContentObserver;

public class BaseActivity extends AppCompatActivity{

    private static final int DIALOG_LOGOUT = 99;
    public static final int REQUEST_ONBOARDING = 202;
    protected AppController mAppController;
    protected GoodToolBar mToolBar;
    /**
     * Subclasses register their own handlers here as well, as AuthFlowActivity does for itself and
     * its pages; any handler fires only while this listener is added to the AppController.
     */
    protected final AppSessionListener mAppSessionListener = new AppSessionListener();
    /**
     * Unregistered in onDestroy; getDbObserver hands it out so it can be registered for content
     * changes.
     */
    protected final FlowContentObserver mObserver = new FlowContentObserver();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forces subclasses through the three-argument overload, which sets up the layout,
        // listeners and session check.
        throw new IllegalAccessError("Please you the three parameter variation of this function.");
    }

    protected void onCreate(final Bundle savedInstanceState, @LayoutRes final int layoutResId, final boolean requireSessionToken) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResId);

        View toolbar = findViewById(R.id.toolbar);
        // The toolbar may be nested, so a good_toolbar child inside it is used when present;
        // mToolBar stays null unless the view found is a GoodToolBar.
        if (toolbar != null && toolbar.findViewById(R.id.good_toolbar) != null) {
            // activity_pager_main holds it in the ui/ main screen's androidx Toolbar
            toolbar = toolbar.findViewById(R.id.good_toolbar);
        }
        if (toolbar instanceof GoodToolBar) {
            mToolBar = (GoodToolBar) toolbar;
        }

        mAppController = AppController.getInstance(this);
        mAppSessionListener.register(new SessionExpiredListener(requireSessionToken));
        mAppSessionListener.register(new ServiceFailureListener());

        // When the onboarding flag reads false, the defer flag is set and onboarding runs for a
        // result, and the session-token check below is skipped for this create.
        if(!SharedPreferencesUtils.getBooleanAndWriteTrueIfFalse("onboarding_shown")) {
            SharedPreferencesUtils.putBoolean("defer_deeplink_to_onboarding", true);
            startActivityForResult(new Intent(this, OnboardingRebrandActivity.class), REQUEST_ONBOARDING);
        } else if (requireSessionToken && !BlinkSession.get(this).hasSessionToken()) {
            final Intent intent = new Intent(this, AuthFlowActivity.class);
            intent.putExtra(AuthFlowActivity.EXTRA_START_MODE, AuthFlowActivity.START_MODE_AUTH_FLOW);
            startActivity(intent);

            // onCreate still returns normally after finish, so subclass code that follows
            // super.onCreate runs on an activity that is finishing.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mObserver.unregisterForContentChanges(this);
    }

    @Override
    public void onBackPressed() {
        // If our action view is open then we should close it first.
        if (mToolBar != null && mToolBar.onBackPressed()) {
            // Nothing more needs to happen. On back pressed will handle closing the search view
        } else {
            super.onBackPressed();
        }
    }

    public FlowContentObserver getDbObserver() {
        return mObserver;
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        if (mToolBar != null) {
            mToolBar.attachToActivity(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        Adjust.onResume();
        // Pairs with removeListener in onPause, so the activity and everything registered on
        // mAppSessionListener handle events only while in the foreground.
        mAppController.addListener(mAppSessionListener);
    }

    public void onDialogDone(int requestCode, BaseCustomDialogFragment fragment, int resultCode, Bundle arguments) {
    }

    /**
     * Default handling for ServiceFailureListener, which only logs the failing action's class
     * name; subclasses can override it.
     */
    protected void onServiceActionFailed(Class<? extends ServiceAction> actionClass, Bundle args) {
        SLog.e("Service action " + actionClass.getSimpleName() + " has failed.");
    }

    public void navigateToSearch() {
        getGoodToolBar().showCustomView();
    }

    /**
     * Reads the account from the session on every call instead of caching it, so
     * AuthFlowActivity's recalculation sees the latest account.
     */
    public Account getBlinkAccount() {
        return BlinkSession.get(getBaseContext()).getBlinkAccount();
    }

    @Override
    protected void onPause() {
        super.onPause();

        Adjust.onPause();
        mAppController.removeListener(mAppSessionListener);
    }

    public GoodToolBar getGoodToolBar() {
        return mToolBar;
    }

    public class SessionExpiredListener {
        private PromptDialogFragment mFragment;
        private final boolean requireLogin;

        public SessionExpiredListener(boolean requireLogin) {
            this.requireLogin = requireLogin;
        }

        public void onEventMainThread(final SessionExpiredEvent event) {
            if (!BlinkSession.get(BaseActivity.this).hasRealAccount()) {
                SLog.d("we need to refresh our phantom account now");
                // we're not logged in with a real account so just regenerate the phantom and go on
                ManageAccountComponent.AUTH.createPhantomAccount(mAppController);
            } else {
                // The dialog is built once and reused, and the isAdded check keeps repeated expiry
                // events from stacking dialogs; the show is carried out at once, so an expiry told
                // twice in one pass (two requests refused together) finds it added.
                if (mFragment == null) {
                    mFragment = PromptDialogFragment.newInstance(DIALOG_LOGOUT);
                    mFragment.setTitle(R.string.session_expired_title);
                    mFragment.setMessage(R.string.session_expired_message);
                    mFragment.setPositiveButton(R.string.ok);
                    mFragment.setListener(new PromptDialogFragment.OnDialogDoneListener() {
                        @Override
                        public void onDialogDone(DialogInterface dialog, int id, int which) {
                            SLog.i("session expired, logging out now");
                            // Confirming the prompt starts the logout; its LogoutEvent, handled
                            // below, creates a phantom account and opens the login flow.
                            ManageAccountComponent.AUTH.logout(mAppController);
                        }
                    });
                }
                if (!mFragment.isAdded()) {
                    mFragment.show(getFragmentManager());
                    getFragmentManager().executePendingTransactions();
                }
            }
        }

        public void onEventMainThread(final CreatePhantomAccountServiceAction.CreatePhantomAccountComplete event) {
            SLog.i("SessionExpiredListener: Phantom account created.");
            try {
                String email = BlinkSession.get(getApplicationContext()).getBlinkAccount().email;
            } catch (Exception e) {
            }
        }

        public void onEventMainThread(final LogoutServiceAction.LogoutEvent event) {
            // add a phantom account so that we have a session token
            ManageAccountComponent.AUTH.createPhantomAccount(mAppController);

            // Started with startActivity rather than for a result, so the login flow's RESULT_OK
            // does not come back here.
            final Intent intent = new Intent(BaseActivity.this, AuthFlowActivity.class);
            intent.putExtra(AuthFlowActivity.EXTRA_START_MODE, AuthFlowActivity.START_MODE_LOGIN);
            startActivity(intent);
        }
    }

    /**
     * Forwards service exceptions to onServiceActionFailed, which subclasses can override.
     */
    private class ServiceFailureListener {
        @SuppressWarnings("unused")
        public void onEventMainThread(ServiceActionExecutor.ServiceExceptionEvent exceptionEvent) {
            onServiceActionFailed(exceptionEvent.actionClass, exceptionEvent.args);
        }
    }

}
