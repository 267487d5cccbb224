/*
 * Builds the account settings screen as a list of row elements shown by a settings adapter, where
 * each row opens another screen, opens a web page, flips a stored preference or starts logout.
 * onCreateView inflates the layout and finds the list view, and onActivityCreated, which runs
 * after it, builds every row and hands them to the adapter. Each section is a header followed by
 * rows, and the closing row of most sections turns on a bottom shadow. Logout goes through a
 * reused confirmation dialog that calls the account component. The fragment registers with the
 * session listener, so the later logout event finishes the host activity.
 */
package com.lanrono.blinkandroid.fragments;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.lanrono.blinkandroid.BaseActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.WebViewActivity;
import com.lanrono.blinkandroid.activities.account.ChangePasswordActivity;
import com.lanrono.blinkandroid.activities.account.CouponActivity;
import com.lanrono.blinkandroid.activities.account.EmployerCodeActivity;
import com.lanrono.blinkandroid.activities.account.InviteCodeActivity;
import com.lanrono.blinkandroid.activities.account.OrderHistoryActivity;
import com.lanrono.blinkandroid.activities.account.UpdateMultiplePaymentActivity;
import com.lanrono.blinkandroid.activities.account.UpdateProfileInformationActivity;
import com.lanrono.blinkandroid.activities.account.WalletTransactionActivity;
import com.lanrono.blinkandroid.activities.info.ContactUsActivity;
import com.lanrono.blinkandroid.activities.info.HowBlinkWorksActivity;
import com.lanrono.blinkandroid.activities.info.PatientInstructionsActivity;
import com.lanrono.blinkandroid.ui.info.PharmacistInstructionsActivity;
import com.lanrono.blinkandroid.ui.search.pharmacy.PharmacySearchMapActivity;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.db.models.Account;
import com.lanrono.blinkandroid.service.components.manageaccount.ManageAccountComponent;
import com.lanrono.blinkandroid.service.components.manageaccount.authenticate.LogoutServiceAction;
import com.lanrono.blinkandroid.util.SharedPreferencesUtils;
import com.lanrono.blinkandroid.util.TrackingUtils;
import com.lanrono.blinkandroid.widgets.PromptDialogFragment;
import com.lanrono.blinkandroid.widgets.settings.HeaderElement;
import com.lanrono.blinkandroid.widgets.settings.LogoutFooterElement;
import com.lanrono.blinkandroid.widgets.settings.SettingsAdapter;
import com.lanrono.blinkandroid.widgets.settings.SettingsElement;
import com.lanrono.blinkandroid.widgets.settings.TextOnlyElement;
import com.lanrono.blinkandroid.widgets.settings.ToggleElement;

import java.util.ArrayList;

public class SettingsFragment extends BaseFragment {

    /**
     * Dialog ids passed to PromptDialogFragment.newInstance, keeping the logout confirmation apart
     * from the provider-mode prompt.
     */
    private static final int DIALOG_CONFIRM = 17;
    private static final int DIALOG_PROVIDER_MODE = 939;
    /**
     * Logout confirmation dialog, created lazily by showDialog on first use and reused after that.
     */
    private PromptDialogFragment mDialog;

    /**
     * Rows in display order: the order of the add calls below is the order on screen.
     */
    private ArrayList<SettingsElement> mSettings;

    private SettingsAdapter mSettingsAdapter;
    private ListView mSettingsList;
    private View mRootView;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registration routes the logout event to onEventMainThread below; without it the host
        // activity would stay open after logout finishes.
        mAppSessionListener.register(this);

        // The host activity is cast to BaseActivity, so hosting this fragment in any other
        // activity type throws ClassCastException here.
        mSettingsAdapter = new SettingsAdapter((BaseActivity) getActivity());
        // mSettingsList was found in onCreateView, which the framework runs before
        // onActivityCreated, so it is already set here.
        mSettingsList.setAdapter(mSettingsAdapter);
        mSettings = new ArrayList<>();
        mSettings.add(new HeaderElement(getString(R.string.header_funding_credits)));
        mSettings.add(new TextOnlyElement(getString(R.string.settings_invite_friends)) {
            @Override
            protected void onRowClicked(View v) {
                startActivity(new Intent(getActivity(), InviteCodeActivity.class));
            }

            @Override
            protected void bindValue(View value) {
                // Keeps the base binding, then colors the value green and fills it with the
                // referral text formatted around the result of senderIncentiveAmount, which
                // receives "$5" as its argument.
                super.bindValue(value);
                ((TextView) value).setTextColor(ContextCompat.getColor(getActivity(), R.color.bk_green));
                ((TextView) value).setText(
                        getString(R.string.settings_invite_referral_amount, SharedPreferencesUtils.senderIncentiveAmount("$5")));
            }
        });
        mSettings.add(new TextOnlyElement(getString(R.string.settings_apply_promo_code)) {
            @Override
            protected void onRowClicked(View v) {
                startActivity(new Intent(getActivity(), CouponActivity.class));
            }
        });
        // The wallet row shows the account's available balance as its value and closes the funding
        // section with a bottom shadow.
        mSettings.add(new TextOnlyElement(getString(R.string.wallet_activity)) {
            @Override
            protected void onRowClicked(View v) {
                startActivity(new Intent(getActivity(), WalletTransactionActivity.class));
            }

            @Override
            protected void bindValue(View value) {
                // Unlike the invite row this override skips super.bindValue, and when the session
                // has no account the value view is left untouched.
                Account account = BlinkSession.get(getActivity()).getBlinkAccount();
                if (account != null) {
                    String balance = account.availableBalance;
                    ((TextView) value).setTextColor(ContextCompat.getColor(getActivity(), R.color.bk_medium_gray));
                    ((TextView) value).setText(balance);
                }
            }
        }.setShowBottomShadow(true));
        mSettings.add(new HeaderElement(getString(R.string.header_using_blink)));
        mSettings.add(new TextOnlyElement(getString(R.string.how_blink_works)) {
            @Override
            protected void onRowClicked(View v) {
                // Tracked together with the page name, so the event records which screen the tap
                // came from.
                TrackingUtils.trackEventWithPage("How It Works Clicked", "Settings");

                Intent onboardingIntent = new Intent(getActivity(), HowBlinkWorksActivity.class);
                // The onboarding screen is started for a result with request code 202 and receives
                // key_show_skip set to true.
                onboardingIntent.putExtra("key_show_skip", true);
                startActivityForResult(onboardingIntent, 202);
            }
        });
        mSettings.add(new TextOnlyElement(getString(R.string.patient_instructions)) {
            @Override
            protected void onRowClicked(View v) {
                Intent intent = new Intent(getActivity(), PatientInstructionsActivity.class);
                startActivity(intent);
            }
        });
        mSettings.add(new TextOnlyElement(getString(R.string.pharmacist_help)) {
            @Override
            protected void onRowClicked(View v) {
                Intent intent = new Intent(getActivity(), PharmacistInstructionsActivity.class);
                startActivity(intent);
            }
        });
        mSettings.add(new TextOnlyElement(getString(R.string.settings_find_your_pharmacy)) {
            @Override
            protected void onRowClicked(View v) {
                Intent intent = new Intent(getActivity(), PharmacySearchMapActivity.class);
                startActivity(intent);
            }
        });
        mSettings.add(new TextOnlyElement(getString(R.string.settings_faqs)) {
            @Override
            protected void onRowClicked(View v) {
                TrackingUtils.trackEvent("FAQ Clicked");
                // Opens the FAQ page in the in-app web view, with the row's own label reused as
                // the screen title.
                WebViewActivity.start(getActivity(), "https://pharmacy-app.example/m/faq", getString(R.string.settings_faqs));
            }
        });
        mSettings.add(new TextOnlyElement(getString(R.string.settings_contact_us)) {
            @Override
            protected void onRowClicked(View v) {
                Intent intent = new Intent(getActivity(), ContactUsActivity.class);
                startActivity(intent);
            }
        }.setShowBottomShadow(true));
        mSettings.add(new HeaderElement(getString(R.string.header_account_info)));
        mSettings.add(new TextOnlyElement(getString(R.string.order_history)) {
            @Override
            protected void onRowClicked(View v) {
                startActivity(new Intent(getActivity(), OrderHistoryActivity.class));
            }
        });
        mSettings.add(new TextOnlyElement(getString(R.string.update_payment)) {
            @Override
            protected void onRowClicked(View v) {
                Intent paymentIntent = new Intent(getActivity(), UpdateMultiplePaymentActivity.class);
                // Both flags travel as boolean extras so the payment screen can tell it was opened
                // from settings and may allow deleting entries.
                paymentIntent.putExtra("allow_delete", true);
                paymentIntent.putExtra("coming_from_settings", true);
                startActivity(paymentIntent);
            }
        });
        mSettings.add(new TextOnlyElement(getString(R.string.update_profile)) {
            @Override
            protected void onRowClicked(View v) {
                Intent updateProfileIntent = new Intent(getActivity(), UpdateProfileInformationActivity.class);
                updateProfileIntent.putExtra("coming_from_settings", true);
                startActivity(updateProfileIntent);
            }
        });
        mSettings.add(new TextOnlyElement(getString(R.string.change_password)) {
            @Override
            protected void onRowClicked(View v) {
                startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
            }
        }.setShowBottomShadow(true));
        mSettings.add(new HeaderElement(getString(R.string.header_services)));
        mSettings.add(new TextOnlyElement(getString(R.string.employer_code)) {
            @Override
            protected void onRowClicked(View v) {
                startActivity(new Intent(getActivity(), EmployerCodeActivity.class));
            }
        });
        // The provider-mode switch is stored as the boolean preference doctor_mode_enabled.
        mSettings.add(new ToggleElement(getString(R.string.provider_mode)) {
            @Override
            public void onToggle(boolean toggled, Switch toggleButton) {
                // The new state is written before the prompt is answered, so turning the switch on
                // is stored at once; any answer other than positive writes false back and unchecks
                // the switch. For example, Cancel gives which == BUTTON_NEGATIVE, which lands in
                // the else branch and reverts both.
                SharedPreferencesUtils.putBoolean("doctor_mode_enabled", toggled);
                if (toggled) {
                    // Each time the switch is turned on, a new prompt is built with OK and Cancel.
                    PromptDialogFragment fragment = PromptDialogFragment.newInstance(DIALOG_PROVIDER_MODE);
                    fragment.setTitle(R.string.provider_mode);
                    fragment.setMessage(R.string.provider_mode_dialog_text);
                    fragment.setPositiveButton(R.string.ok);
                    fragment.setNegativeButton(R.string.cancel);
                    fragment.setListener(new PromptDialogFragment.OnDialogDoneListener() {
                        @Override
                        public void onDialogDone(DialogInterface dialog, int id, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                TrackingUtils.trackEvent("Provider Mode Toggled", "Enabled", "On");
                            } else {
                                SharedPreferencesUtils.putBoolean("doctor_mode_enabled", false);
                                toggleButton.setChecked(false);
                                TrackingUtils.trackEvent("Provider Mode Toggled", "Enabled", "Off");
                            }
                        }
                    });
                    // Shown through the activity's framework fragment manager rather than the
                    // support fragment manager.
                    if (!fragment.isAdded())
                        fragment.show(getActivity().getFragmentManager());
                } else {
                    // Turning the switch off needs no confirmation: false is already stored above,
                    // and only the event is tracked.
                    TrackingUtils.trackEvent("Provider Mode Toggled", "Enabled", "Off");
                }
            }

            // Taps on the row body are ignored; the state changes only through the switch and
            // onToggle.
            @Override
            protected void onRowClicked(View v) {
                //do nothing
            }

            @Override
            protected void bindValue(View value) {
                // Reads doctor_mode_enabled with false as the default and sets the switch to
                // match, so every bind reflects the stored value.
                boolean docModeEnabled = SharedPreferencesUtils.getBooleanAndWriteValue("doctor_mode_enabled", false);
                ((Switch) value).setChecked(docModeEnabled);
            }
        });
        mSettings.add(new HeaderElement(getString(R.string.header_blink)));
        mSettings.add(new TextOnlyElement(getString(R.string.settings_rate)) {
            @Override
            protected void onRowClicked(View v) {
                // Builds the store link from this app's own package name, so it points at the
                // installed app whatever its id.
                Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // NO_HISTORY keeps the store screen out of the back stack once the user leaves
                    // it, and MULTIPLE_TASK with CLEAR_WHEN_TASK_RESET keep it apart from this
                    // app's task.
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                } else {
                    //noinspection deprecation
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                }
                // If no installed app handles the market scheme, startActivity throws
                // ActivityNotFoundException, and the catch block opens the same listing as an http
                // page.
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // This second startActivity has no handler around it, so if nothing can view
                    // http links either, the exception leaves this method.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                }
            }
        });
        mSettings.add(new TextOnlyElement(getString(R.string.settings_about)) {
            @Override
            protected void onRowClicked(View v) {
                // Like the FAQ row, this opens an in-app web page with the row label as title, and
                // the tracked event is tagged with the settings page.
                TrackingUtils.trackEventWithPage("About Us Clicked", "Settings");
                WebViewActivity.start(getActivity(), "https://pharmacy-app.example/m/about", getString(R.string.settings_about));
            }
        });
        mSettings.add(new TextOnlyElement(getString(R.string.settings_privacy_policy)) {
            @Override
            protected void onRowClicked(View v) {
                TrackingUtils.trackEventWithPage("Privacy Policy Clicked", "Settings");
                WebViewActivity.start(getActivity(), "https://pharmacy-app.example/m/privacy-policy", getString(R.string.settings_privacy_policy));
            }
        });
        mSettings.add(new TextOnlyElement(getString(R.string.settings_terms)) {
            @Override
            protected void onRowClicked(View v) {
                TrackingUtils.trackEventWithPage("Terms Of Service Clicked", "Settings");
                WebViewActivity.start(getActivity(), "https://pharmacy-app.example/m/terms-of-use", getString(R.string.settings_terms_of_service));
            }
        }.setShowBottomShadow(true));
        // Footer row whose body taps are ignored; only its logout button acts, through
        // onLogoutClicked.
        mSettings.add(new LogoutFooterElement(getString(R.string.logout)) {
            @Override
            protected void onRowClicked(View v) {
                //do nothing
            }

            @Override
            protected void onLogoutClicked(View v) {
                TrackingUtils.trackEvent("Log Out Clicked");
                // Opens the confirmation with Confirm as the positive button and Cancel as the
                // negative one; logout happens only if Confirm is pressed.
                showDialog(R.string.logout_confirmation_title, R.string.logout_confirmation_description,
                        R.string.confirm, R.string.cancel, false);
            }
        });

        // Replaces whatever the adapter holds with the rows built above, in the same order.
        mSettingsAdapter.clear();
        mSettingsAdapter.addAll(mSettings);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the framework attaches the returned
        // view itself.
        mRootView = inflater.inflate(R.layout.fragment_account, container, false);
        mSettingsList = (ListView) mRootView.findViewById(R.id.settings);
        return mRootView;
    }

    /**
     * Called through the session listener once logout completes. getActivity returns null while
     * the fragment is detached, so the check skips finishing when the event arrives late.
     */
    public void onEventMainThread(LogoutServiceAction.LogoutEvent event) {
        FragmentActivity activity = getActivity();
        if (activity != null)
            activity.finish();
    }

    /**
     * Configures the shared dialog and shows it. A button id of -1 means that button is left out,
     * so showDialog(t, m, -1, R.string.ok, false) would show only a negative button. The positive
     * answer logs out through ManageAccountComponent.AUTH, and the negative one is only tracked;
     * completion comes back later as a LogoutEvent.
     */
    public void showDialog(final @StringRes int title, final @StringRes int message, final @StringRes int positiveButton,
                           final @StringRes int negativeButton, final boolean shouldDismissView) {
        if (mDialog == null) {
            mDialog = PromptDialogFragment.newInstance(DIALOG_CONFIRM);
        }
        // The dialog instance is reused across calls, so it is reset before the new title, message
        // and buttons go in.
        mDialog.removeAllItems();
        mDialog.setTitle(title);
        mDialog.setMessage(message);
        if (positiveButton != -1) {
            mDialog.setPositiveButton(positiveButton);
        }
        if (negativeButton != -1) {
            mDialog.setNegativeButton(negativeButton);
        }
        mDialog.setListener(new PromptDialogFragment.OnDialogDoneListener() {
            @Override
            public void onDialogDone(DialogInterface dialog, int id, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    TrackingUtils.trackEvent("Log Out Confirmed");
                    ManageAccountComponent.AUTH.logout(mAppController);
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    TrackingUtils.trackEvent("more_log_out_cancel");
                }
            }
        });
        // Showing a dialog fragment that is already added throws an IllegalStateException, so a
        // second tap while the dialog is open must not show it again.
        if (!mDialog.isAdded())
            mDialog.show(getActivity().getFragmentManager());
    }
}
