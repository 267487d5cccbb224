/*
 * Hosts one form fragment, either payment or profile, chosen by intent extras. The toolbar Save
 * and the fragment's bottom button both call that fragment's onSave. The fragment is added under a
 * fixed tag only on first creation; after re-creation it is found by that tag and rebound. The
 * account is loaded asynchronously and passed to the fragment through bindAccount. A saved profile
 * either closes the screen, returns RESULT_OK when the account can purchase, or swaps in the
 * payment form. A saved payment may open the cart order screen, then closes.
 */
package com.lanrono.blinkandroid.activities.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.lanrono.blinkandroid.BaseActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.activities.medication.CartOrderActivity;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.db.models.Account;
import com.lanrono.blinkandroid.db.models.PaymentCard;
import com.lanrono.blinkandroid.fragments.UpdateFragment;
import com.lanrono.blinkandroid.fragments.UpdatePaymentFragment;
import com.lanrono.blinkandroid.fragments.UpdateProfileFragment;
import com.lanrono.blinkandroid.service.components.db.DatabaseComponent;
import com.lanrono.blinkandroid.service.components.db.account.GetAccountServiceAction;
import com.lanrono.blinkandroid.util.TrackingUtils;
import com.lanrono.blinkandroid.widgets.GoodToolBar;
import com.lanrono.blinkandroid.widgets.ToolBarAction;

import java.io.Serializable;
import java.util.List;

public class UpdateProfileInformationActivity extends BaseActivity {

    /**
     * Boolean extra. When true, a saved profile leads to RESULT_OK or to the payment form instead
     * of simply closing.
     */
    public static final String EXTRA_FINISH_PAYMENT_IF_NEEDED = "extra_finish_payment_next";

    public static final String LAUNCH_MODE_PAYMENT = "launch_mode_payment";
    /**
     * Serializable extra; when present, a saved payment opens the cart order screen with it.
     */
    public static final String EXTRA_ITEMS_TO_PURCHASE = "extra_items_to_purchase";
    public static final String EXTRA_FIRST_TIME = "extra_first_time";
    public static final String EXTRA_COMING_FROM_SETTINGS = "coming_from_settings";


    boolean mFirstTime;

    boolean launchPayment;
    boolean mFinishPaymentNext;
    /**
     * One tag shared by add, replace and lookup, so the current form can be found again after
     * re-creation.
     */
    private static final String FRAGMENT_TAG = "activity_fragment";
    /**
     * The form that toolbar Save, back press and the account event act on. It is replaced when the
     * profile step moves on to payment.
     */
    private UpdateFragment mUpdateFragment;

    public static class ProfileSavedEvent {
        Account account;

        public ProfileSavedEvent(Account account) {
            this.account = account;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Goes through the two-argument version, which passes the layout to the base class.
        // Calling the three-argument form on this class throws.
        onCreate(savedInstanceState, true);
        GoodToolBar tb = getGoodToolBar();

        // Read again here because createFragment, which also sets these flags, does not run when
        // the activity is re-created.
        mFirstTime = getIntent().getBooleanExtra(EXTRA_FIRST_TIME, false);

        launchPayment = getIntent().getBooleanExtra(LAUNCH_MODE_PAYMENT, false);

        if (launchPayment) {
            tb.setTitle( mFirstTime ? getString(R.string.enter_payment) : getString(R.string.update_payment));
        } else {
            tb.setTitle( mFirstTime ? getString(R.string.enter_profile) : getString(R.string.update_profile));

        }

        tb.setBackIconEnabled(true);
        tb.setInvertColors(true);
        tb.setTitleLeft();

        TextView saveTextView = tb.addTextActionItem(new ToolBarAction.ToolBarTextAction(R.string.save) {
            @Override
            public void onClick(TextView view) {
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);

                // Passes a null token when no view has focus.
                inputManager.hideSoftInputFromWindow((null == getCurrentFocus()) ? null :
                                getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

                if (mUpdateFragment != null) {
                    mUpdateFragment.onSave();
                }
            }
        }, ContextCompat.getColor(this, R.color.bk_red));

        // The toolbar label is Save in payment mode and Next for a first-time profile; otherwise
        // the action keeps the label it was created with.
        if (launchPayment) {
            saveTextView.setText(R.string.save);
        } else if (mFirstTime) {
            saveTextView.setText(R.string.next);
        }

        mFinishPaymentNext = getIntent().getBooleanExtra(EXTRA_FINISH_PAYMENT_IF_NEEDED, false);
        // Re-created, the screen takes back the form the fragment manager restored by its tag.
        if (mUpdateFragment == null) bindContextUi(mUpdateFragment = (UpdateFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG));

        // register with the DB component to get the current account.
        mAppSessionListener.register(this);
        // The result arrives as GetAccountEvent, handled below.
        DatabaseComponent.ACCOUNTS.getAccountAsync(mAppController);

    }

    @Override
    protected void onResume() {
        super.onResume();
        TrackingUtils.trackEvent(launchPayment ? "Add Payment" : "Update Profile");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState, @LayoutRes int layoutRes, boolean requireSessionToken) {
        // Any call to the three-argument form on this activity fails at once. The two-argument
        // form reaches the base class through super, which skips this override.
        throw new IllegalAccessError("Please use the two argument version");
    }


    // on back pressed, let the update fragment show its confirm dialog if there is one.
    @Override
    public void onBackPressed() {
        // While a form exists, back always goes to its confirm dialog; super.onBackPressed runs
        // only when there is no form.
        if (null != mUpdateFragment) {
            mUpdateFragment.showConfirmDialog();
        } else {
            super.onBackPressed();
        }
    }

    protected void onCreate(Bundle savedInstanceState, boolean requireLogin) {
        super.onCreate(savedInstanceState, R.layout.fragment_layout, requireLogin);

        // Adds the fragment only on first creation. After re-creation the fragment manager
        // restores it, and adding again would make a second copy.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().add(R.id.fragment_container,
                    createFragment(getIntent()), FRAGMENT_TAG).commit();

        }
    }

    /**
     * Reads the flags itself because it runs before onCreate sets them, including
     * mFinishPaymentNext for account capture.
     */
    public Fragment createFragment(Intent intent) {

        launchPayment = getIntent().getBooleanExtra(LAUNCH_MODE_PAYMENT, false);
        mFirstTime = getIntent().getBooleanExtra(EXTRA_FIRST_TIME, false);
        mFinishPaymentNext = getIntent().getBooleanExtra(EXTRA_FINISH_PAYMENT_IF_NEEDED, false);

        mUpdateFragment = launchPayment ? new UpdatePaymentFragment() : new UpdateProfileFragment();

        bindContextUi(mUpdateFragment);
        mUpdateFragment.setAccountCapture(mFinishPaymentNext);
        return mUpdateFragment;
    }

    private void bindContextUi(final UpdateFragment updateFragment) {
        // Assumes the launching intent carries extras; getExtras() is used without a null check.
        boolean fromSettings = getIntent().getExtras().getBoolean(EXTRA_COMING_FROM_SETTINGS);
        if (fromSettings) {
            updateFragment.hideBreadCrumbs(true);
        }

        if (updateFragment instanceof UpdateProfileFragment) {
            ((UpdateProfileFragment) updateFragment).setComingFromSettings(fromSettings);
        }

        updateFragment.setBottomClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);

                inputManager.hideSoftInputFromWindow((null == getCurrentFocus()) ? null :
                                getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

                // Uses the captured parameter, not mUpdateFragment, so each bottom button saves
                // its own form.
                if (null != updateFragment) {
                    updateFragment.onSave();
                }
            }
        });

        // Bottom button text: save for payment, continue for a first-time profile, otherwise save.
        if (launchPayment) {
            updateFragment.setBottomButtonString(getString(R.string.payment_capture_bottom_save_button));

        } else if (mFirstTime) {
            updateFragment.setBottomButtonString(getString(R.string.account_capture_bottom_continue_button));

        } else {
            updateFragment.setBottomButtonString(getString(R.string.account_capture_bottom_save_button));

        }
    }

    public void onEventMainThread(GetAccountServiceAction.GetAccountEvent event) {
        // An account that arrives when there is no form is dropped.
        if (null != mUpdateFragment) {
            mUpdateFragment.bindAccount(event.account);
        }
    }

    public void onEventMainThread(ProfileSavedEvent event) {
        // Without the finish flag, a saved profile simply closes the screen.
        if (mFinishPaymentNext) {
            if (event.account.canPurchase) {
                setResult(RESULT_OK);
                finish();
            } else {
                // The new payment form replaces the profile form under the same tag and goes on
                // the back stack. mUpdateFragment is pointed at it so toolbar Save and back act on
                // the payment form.
                final UpdatePaymentFragment paymentFragment = new UpdatePaymentFragment();
                bindContextUi(paymentFragment);

                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fragment_container, paymentFragment, FRAGMENT_TAG);
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.addToBackStack(null);
                transaction.commit();
                mUpdateFragment = paymentFragment;

                getGoodToolBar().setTitle( mFirstTime ? getString(R.string.enter_payment) : getString(R.string.update_payment));
            }

        } else {
            finish();
        }
    }

    public static class PaymentSavedEvent {}

    public void onEventMainThread(PaymentSavedEvent event) {
        // Present only when this screen was opened with items to buy.
        Serializable medications = getIntent().getSerializableExtra(UpdateProfileInformationActivity.EXTRA_ITEMS_TO_PURCHASE);
        if (null != medications) {
            Account ba = BlinkSession.get(getApplicationContext()).getBlinkAccount();
            List<PaymentCard> paymentCards = ba.getPaymentCards();
            // The cart opens only if the session account has at least one card.
            if (paymentCards != null && paymentCards.size() > 0) {
                Intent intent = new Intent(getApplicationContext(), CartOrderActivity.class);
                intent.putExtra("com.lanrono.blinkandroid.extra_medications", medications);
                startActivity(intent);
            }
        }
        // Closes in every case, including after starting the cart screen.
        finish();
    }
}
