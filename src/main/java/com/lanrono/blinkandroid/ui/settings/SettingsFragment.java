/*
 * Builds the settings screen as a list of sectioned rows whose content depends on whether the
 * account is signed in. The whole list and its adapter are rebuilt on every resume, so the screen
 * reflects changes made on the screens it opens. Each row carries a string id from a shared
 * counter, a label and a click action that logs analytics and then starts a screen, opens a page
 * or shows a dialog. Account data comes from the session and persistence managers fetched in
 * onCreateView, which must run before onResume reads them. The logout footer leads to one reusable
 * confirmation dialog, whose positive button performs the logout.
 */
package com.lanrono.blinkandroid.ui.settings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.db.DbHelper;
import com.lanrono.blinkandroid.db.models.v1.ReferralStats;
import com.lanrono.blinkandroid.db.models.v2.V2WalletBalance;
import com.lanrono.blinkandroid.db.models.v2.V2Account;
import com.lanrono.blinkandroid.managers.BlinkAccountManager;
import com.lanrono.blinkandroid.managers.PersistenceManager;
import com.lanrono.blinkandroid.util.KeyboardUtils;
import com.lanrono.blinkandroid.util.AccountUtils;
import com.lanrono.blinkandroid.activities.account.ChangePasswordActivity;
import com.lanrono.blinkandroid.ui.auth.AuthenticationWizardActivity;
import com.lanrono.blinkandroid.ui.base.BaseFragment;
import com.lanrono.blinkandroid.activities.account.CouponActivity;
import com.lanrono.blinkandroid.activities.info.ContactUsActivity;
import com.lanrono.blinkandroid.ui.info.HowBlinkWorksActivity;
import com.lanrono.blinkandroid.ui.info.PatientInstructionsActivity;
import com.lanrono.blinkandroid.ui.info.PharmacistInstructionsActivity;
import com.lanrono.blinkandroid.ui.misc.PromptDialogFragment;
import com.lanrono.blinkandroid.ui.misc.WebViewActivity;
import com.lanrono.blinkandroid.activities.account.OrderHistoryActivity;
import com.lanrono.blinkandroid.activities.account.UpdateMultiplePaymentActivity;
import com.lanrono.blinkandroid.activities.account.UpdateProfileInformationActivity;
import com.lanrono.blinkandroid.ui.referral.ReferralStatsActivity;
import com.lanrono.blinkandroid.reverie.expswitch.SwitchExperienceToReverieDialogFragment;
import com.lanrono.blinkandroid.common.DialogFragmentExtKt;
import com.lanrono.blinkandroid.ui.search.pharmacy.PharmacySearchMapActivity;
import com.lanrono.blinkandroid.activities.account.WalletTransactionActivity;
import com.lanrono.blinkandroid.ui.share.ShareActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import dagger.android.support.AndroidSupportInjection;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import timber.log.Timber;

/**
 * Acts as an injector host: Dagger's support injection looks for an enclosing HasAndroidInjector,
 * so objects injected beneath this fragment receive the injector returned by androidInjector().
 */
public class SettingsFragment extends BaseFragment implements HasAndroidInjector {
    /**
     * Bound by ButterKnife in onCreateView; this view shows the settings rows.
     */
    @BindView(R.id.settings)
    RecyclerView mRecyclerView;
    /**
     * Filled in by AndroidSupportInjection.inject in onAttach.
     */
    @Inject
    DispatchingAndroidInjector<Object> injector;
    /**
     * Both managers are fetched in onCreateView and stay null until it runs, so building the list
     * before that would throw on the session lookup.
     */
    private BlinkAccountManager session;
    private PersistenceManager walletManager;
    /**
     * Replaced with a fresh list on every rebuild; onResume creates the adapter from it right
     * afterwards.
     */
    private List<IFlexible> settingsItems;
    private FlexibleAdapter<IFlexible> adapter;
    /**
     * Nothing here assigns it after initialization, so every header receives false and the
     * adapter's auto-collapse on expand stays off.
     */
    private boolean collapsed = false;
    /**
     * Supplies row ids: each header, row and footer takes the next value. It is never reset, so
     * ids keep rising across rebuilds (a second resume continues from where the first list ended).
     * Ids are therefore unique within any one list.
     */
    private int nextId = 0;
    /**
     * Created on the first logout prompt and reused for every later one.
     */
    private PromptDialogFragment logoutDialog;

    /**
     * Assembles the rows in an order that depends on sign-in. A signed-in account gets the
     * funding, usage and account sections, in that order. A signed-out account gets the account
     * section first, so its sign-in and create-account rows lead the list, then usage, and no
     * funding section. The information section and the optional pharmacy section follow in both
     * cases, and the logout footer always comes last.
     */
    private void rebuildSettingsList() {
        Timber.d("buildSettingsList() called");
        V2Account account = session.getAccount();
        settingsItems = new ArrayList<>();

        if (AccountUtils.isAuthenticatedAccount(account)) {
            settingsItems.addAll(buildFundingItems(account));
            settingsItems.addAll(buildUsageItems(account));
            settingsItems.addAll(buildAccountItems(account));
        } else {
            settingsItems.addAll(buildAccountItems(account));
            settingsItems.addAll(buildUsageItems(account));
        }

        settingsItems.addAll(buildBlinkItems(account));
        addPharmacyItem(settingsItems);

        // The logout footer is added whether or not the account is signed in; it tracks the tap
        // before opening the confirmation prompt.
        settingsItems.add(new SettingsLogoutFooter(String.valueOf(nextId++),
                                                   getString(R.string.logout),
                                                   getActivity().getApplicationContext(),
                                                   () -> {
                                       BlinkApplication.getAnalytics().trackEvent("Log Out Clicked");
                                       // Opens the prompt with confirm and cancel labels and with
                                       // the cancelable flag set to false.
                                       showLogoutDialog(R.string.logout_confirmation_title,
                                                        R.string.logout_confirmation_description,
                                                        R.string.confirm,
                                                        R.string.cancel,
                                                        false);
                                   }));
    }

    /**
     * Attaches an empty argument bundle; nothing in this class reads from it.
     */
    public static SettingsFragment newInstance() {
        Bundle bundle = new Bundle();
        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Signed in, the section offers order, payment, profile, address and password rows; signed
     * out, it offers only sign-in and create-account. Each branch ends by setting lastItem, a row
     * built with the extra null and true arguments. That row is appended after the branch, so the
     * section always ends with it.
     */
    private List<IFlexible> buildAccountItems(V2Account account) {
        List<IFlexible> items = new ArrayList<>();

        boolean signedIn = AccountUtils.isAuthenticatedAccount(account);

        SettingsItem lastItem;
        // The header goes first so the rows beneath it belong to this section.
        items.add(new SettingsHeader(String.valueOf(nextId++), getString(R.string.header_account_info), collapsed));
        if (signedIn) {
            // Each signed-in row logs an interaction with its own label, the More tab as source,
            // its destination screen and the Signed In status before starting that screen.
            items.add(new SettingsItem(String.valueOf(nextId++),
                                       getString(R.string.order_history),
                                       () -> {
                                           BlinkApplication.getAnalytics()
                                                   .trackInteraction("Clicked",
                                                      "Your Orders",
                                                      "button",
                                                      "More Tab",
                                                      null,
                                                      "Transactions & Refunds Screen",
                                                      null,
                                                      "Signed In");
                                           startActivity(new Intent(getActivity(), OrderHistoryActivity.class));
                                       }));
            items.add(new SettingsItem(String.valueOf(nextId++),
                                       getString(R.string.update_payment),
                                       () -> {
                                           BlinkApplication.getAnalytics()
                                                   .trackInteraction("Clicked",
                                                      "Payment Methods",
                                                      "button",
                                                      "More Tab",
                                                      null,
                                                      "Payment Method Screen",
                                                      null,
                                                      "Signed In");
                                           // The payment screen gets two extras: one allows
                                           // deleting payment methods, and one marks that it was
                                           // opened from settings.
                                           Intent intent = new Intent(getActivity(), UpdateMultiplePaymentActivity.class);
                                           intent.putExtra("allow_delete", true);
                                           intent.putExtra("coming_from_settings", true);
                                           startActivity(intent);
                                       }));
            items.add(new SettingsItem(String.valueOf(nextId++),
                                       getString(R.string.update_profile),
                                       () -> {
                                           BlinkApplication.getAnalytics()
                                                   .trackInteraction("Clicked",
                                                      "Profile and Settings",
                                                      "button",
                                                      "More Tab",
                                                      null,
                                                      "Update Profile Screen",
                                                      null,
                                                      "Signed In");
                                           Intent intent = new Intent(getActivity(), UpdateProfileInformationActivity.class);
                                           intent.putExtra("coming_from_settings", true);
                                           startActivity(intent);
                                       }));
            items.add(new SettingsItem(String.valueOf(nextId++),
                                       getString(R.string.delivery_address),
                                       () -> {
                                           BlinkApplication.getAnalytics()
                                                   .trackInteraction("Clicked",
                                                      "Shipping Address",
                                                      "button",
                                                      "More Tab",
                                                      null,
                                                      "Update Shipping Address Screen",
                                                      null,
                                                      "Signed In");
                                           // Opens the same profile screen with the same extra as
                                           // the profile row above; only the analytics labels
                                           // differ.
                                           Intent intent = new Intent(getActivity(), UpdateProfileInformationActivity.class);
                                           intent.putExtra("coming_from_settings", true);
                                           startActivity(intent);
                                       }));
            // Change password is kept in lastItem rather than added here, so it is appended after
            // the branch as the closing row.
            lastItem = new SettingsItem(String.valueOf(nextId++),
                                        getString(R.string.change_password),
                                        () -> {
                                            BlinkApplication.getAnalytics()
                                                    .trackInteraction("Clicked",
                                                       "Change Password",
                                                       "button",
                                                       "More Tab",
                                                       null,
                                                       "Change Password Screen",
                                                       null,
                                                       "Signed In");
                                            startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
                                        },
                                        null,
                                        true);
        } else {
            items.add(new SettingsItem(String.valueOf(nextId++), getString(R.string.sign_in), () -> {
                BlinkApplication.getAnalytics().trackEvent("Nav Drawer Sign In Clicked");
                // Started from the host activity with request code 10903, so the result goes to
                // the activity rather than to this fragment. When the user returns, onResume
                // rebuilds the list for the new sign-in state.
                requireActivity().startActivityForResult(new Intent(getActivity(), AuthenticationWizardActivity.class),
                                                         10903);
            }));

            // Create account becomes the signed-out section's closing row through lastItem.
            lastItem = new SettingsItem(String.valueOf(nextId++),
                                        getString(R.string.settings_create_account),
                                        () -> {
                                            BlinkApplication.getAnalytics()
                                                    .trackInteraction("Clicked",
                                                       "Create Account",
                                                       "button", "More Tab", null,
                                                       "Create Account Screen",
                                                       null,
                                                       "Signed Out");
                                            Intent intent = new Intent(getActivity(), AuthenticationWizardActivity.class);
                                            // Passes the undetermined auth mode, whereas the
                                            // sign-in row starts the same wizard with no extras.
                                            intent.putExtra("auth_mode",
                                                            AuthenticationWizardActivity.AuthMode.MODE_UNDETERMINED);
                                            startActivity(intent);
                                        },
                                        null,
                                        true);
        }
        items.add(lastItem);

        return items;
    }

    /**
     * Builds the information section with rate, about, privacy and terms rows. Terms is the
     * closing row and carries the extra null and true arguments.
     */
    private List<IFlexible> buildBlinkItems(V2Account account) {
        List<IFlexible> items = new ArrayList<>();
        items.add(new SettingsHeader(String.valueOf(nextId++), getString(R.string.header_blink), collapsed));
        items.add(new SettingsItem(String.valueOf(nextId++),
                                   getString(R.string.settings_rate),
                                   () -> {
                                       // Tries the store app first, through a market URI for this
                                       // package's id.
                                       Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                                       Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                       // The document flags exist only from Lollipop on. Together
                                       // they open the listing as its own separate task that is
                                       // not kept in history.
                                       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                           intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                       }
                                       try {
                                           startActivity(intent);
                                       } catch (ActivityNotFoundException e) {
                                           startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                                   "http://play.google.com/store/apps/details?id=" + getActivity().getPackageName())));
                                       }
                                   }));
        items.add(new SettingsItem(String.valueOf(nextId++),
                                   getString(R.string.settings_about),
                                   () -> {
                                       BlinkApplication.getAnalytics().trackEventWithSource("About Us Clicked", "Settings");
                                       // Opens the page in the app's web view screen, with the row
                                       // label as its title.
                                       WebViewActivity.start(getActivity(), "https://www.app-host.example/m/about", getString(R.string.settings_about));
                                   }));
        items.add(new SettingsItem(String.valueOf(nextId++),
                                   getString(R.string.settings_privacy_policy),
                                   () -> {
                                       BlinkApplication.getAnalytics().trackEventWithSource("Privacy Policy Clicked", "Settings");
                                       WebViewActivity.start(getActivity(),
                                                         "https://www.app-host.example/m/privacy-policy",
                                                         getString(R.string.settings_privacy_policy));
                                   }));
        items.add(new SettingsItem(String.valueOf(nextId++),
                                   getString(R.string.settings_terms),
                                   () -> {
                                       BlinkApplication.getAnalytics().trackEventWithSource("Terms Of Service Clicked", "Settings");
                                       WebViewActivity.start(getActivity(),
                                                         "https://www.app-host.example/m/terms-of-use",
                                                         getString(R.string.settings_terms_of_service));
                                   },
                                   null,
                                   true));
        return items;
    }

    /**
     * Adds a pharmacy section only when the session reports the feature as enabled; otherwise the
     * list is left untouched. Unlike the other builders, it appends straight to the list it is
     * given instead of returning a new one.
     */
    private void addPharmacyItem(List<IFlexible> items) {
        if (!session.isPharmacyEnabled()) {
            return;
        }

        items.add(new SettingsHeader(String.valueOf(nextId++), getString(R.string.header_pharmacy), collapsed));
        // This single row also takes a description string resource as a fifth argument, after the
        // null and true arguments.
        items.add(new SettingsItem(String.valueOf(nextId++),
                                   getString(R.string.jaldero_switch_go_to_blink_pharmacy),
                                   () -> {
                                       BlinkApplication.getAnalytics()
                                               .trackClick("Clicked", "Go to Acme Pharmacy", null, "More Tab", null, null, null, null);
                                       // Shown through showOnce on the child fragment manager
                                       // under a fixed tag; one click event is tracked before the
                                       // show call and a second one after it.
                                       DialogFragmentExtKt.showOnce(new SwitchExperienceToReverieDialogFragment(),
                                                                    getChildFragmentManager(),
                                                                    "SwitchExpToReverieDialog");
                                       BlinkApplication.getAnalytics().trackEvent("Nav Drawer Switch To Reverie Clicked");
                                   },
                                   null,
                                   true,
                                   R.string.settings_switch_to_pharmacy_description));
    }

    /**
     * Builds the funding section, which rebuildSettingsList adds only for a signed-in account:
     * referral credits, wallet activity, promo code and share rows. The two amounts are read once
     * here, so they change only on the next rebuild.
     */
    private List<IFlexible> buildFundingItems(V2Account account) {
        List<IFlexible> items = new ArrayList<>();
        items.add(new SettingsHeader(String.valueOf(nextId++), getString(R.string.header_funding_credits), collapsed));

        // Stays the default when there is no account or no stored referral stats. The assignment
        // inside the condition both fetches and tests the stats, and a null account short-circuits
        // before any lookup.
        String creditsText = "$0";
        ReferralStats referralCredits;
        if (account == null || ((referralCredits = DbHelper.getReferralStats(account.getId())) == null)) {
            // No referral credits available; keep the default $0
        } else {
            // The stored amount string is shown as it is, with no formatting added here.
            creditsText = referralCredits.senderIncentiveAmountAvailable;
        }

        items.add(new SettingsItem(String.valueOf(nextId++),
                                   getString(R.string.settings_referral_stats),
                                   () -> {
                                       BlinkApplication.getAnalytics().trackEvent("Settings Referral Credits Clicked");
                                       startActivity(new Intent(getActivity(), ReferralStatsActivity.class));
                                   },
                                   creditsText));

        // The wallet follows the same pattern: it shows "$0" unless a stored balance exists for
        // the account id, and then uses the display value of the available balance.
        String walletBalance = "$0";
        if (account != null) {
            V2WalletBalance accountSummary = walletManager.getWalletBalance(account.getId());
            if (accountSummary != null) {
                walletBalance = accountSummary.getAvailableBalance().getDisplayValue();
            }
        }

        items.add(new SettingsItem(String.valueOf(nextId++),
                                   getString(R.string.wallet_activity),
                                   () -> {
                                       // The wallet row tracks no analytics event, unlike the rows
                                       // around it.
                                       startActivity(new Intent(getActivity(), WalletTransactionActivity.class));
                                   },
                                   walletBalance));


        items.add(new SettingsItem(String.valueOf(nextId++),
                                   getString(R.string.settings_apply_promo_code),
                                   () -> {
                                       BlinkApplication.getAnalytics()
                                               .trackInteraction("Clicked", "Apply Promo Code", "button", "More Tab", null, "Enter Promo Code Screen", null, "Signed In");
                                       BlinkApplication.getAnalytics().trackEvent("Settings Add Promo Clicked ");
                                       startActivity(new Intent(getActivity(), CouponActivity.class));
                                   }));
        // Closing row of the funding section, built with the extra null and true arguments.
        items.add(new SettingsItem(String.valueOf(nextId++),
                                   getString(R.string.more_free_meds_label),
                                   () -> {
                                       startActivity(new Intent(getActivity(), ShareActivity.class));
                                   },
                                   null,
                                   true));
        return items;
    }

    /**
     * Builds the help section. Every state gets the how-it-works, FAQ and contact rows. Patient
     * and pharmacist help need a signed-in account, and the pharmacy finder row appears unless the
     * session hides it. The click actions capture signedIn, so their analytics status reflects the
     * state at build time; rebuilding on each resume keeps it current.
     */
    private List<IFlexible> buildUsageItems(V2Account account) {
        boolean signedIn = AccountUtils.isAuthenticatedAccount(account);
        List<IFlexible> items = new ArrayList<>();
        items.add(new SettingsHeader(String.valueOf(nextId++), getString(R.string.header_using_blink), collapsed));
        items.add(new SettingsItem(String.valueOf(nextId++),
                                   getString(R.string.how_blink_works),
                                   () -> {
                                       BlinkApplication.getAnalytics().trackEventWithSource("How It Works Clicked", "Settings");
                                       Intent intent = new Intent(getActivity(), HowBlinkWorksActivity.class);
                                       intent.putExtra("key_show_skip", true);
                                       // Started from the fragment itself with request code 202
                                       // and a skip flag, unlike the sign-in row, which starts
                                       // from the host activity.
                                       startActivityForResult(intent, 202);
                                   }));
        if (signedIn) {
            items.add(new SettingsItem(String.valueOf(nextId++),
                                       getString(R.string.patient_instructions),
                                       () -> {
                                           BlinkApplication.getAnalytics()
                                                   .trackInteraction("Clicked",
                                                      "Patient Help",
                                                      "button",
                                                      "More Tab",
                                                      null,
                                                      "Patient Help Screen",
                                                      null,
                                                      "Signed In");
                                           startActivity(new Intent(getActivity(), PatientInstructionsActivity.class));
                                       }));
            items.add(new SettingsItem(String.valueOf(nextId++),
                                       getString(R.string.pharmacist_help),
                                       () -> {
                                           BlinkApplication.getAnalytics()
                                                   .trackInteraction("Clicked",
                                                      "Pharmacist Help",
                                                      "button",
                                                      "More Tab",
                                                      null,
                                                      "Pharmacist Help Screen",
                                                      null,
                                                      "Signed In");
                                           startActivity(new Intent(getActivity(), PharmacistInstructionsActivity.class));
                                       }));
        }
        // The finder row is the only one here controlled by a session flag rather than by sign-in
        // state.
        if (!session.isPharmacyFinderHidden()) {
            items.add(new SettingsItem(String.valueOf(nextId++),
                                       getString(R.string.settings_find_your_pharmacy),
                                       () -> {
                                           String status = signedIn ? "Signed In" : "Signed Out";
                                           BlinkApplication.getAnalytics()
                                                   .trackInteraction("Clicked",
                                                      "Participating Pharmacies",
                                                      "button",
                                                      "More Tab",
                                                      null,
                                                      "Participating Pharmacies Screen",
                                                      null,
                                                      status);
                                           startActivity(new Intent(getActivity(), PharmacySearchMapActivity.class));
                                       }));
        }
        items.add(new SettingsItem(String.valueOf(nextId++),
                                   getString(R.string.settings_faqs),
                                   () -> {
                                       BlinkApplication.getAnalytics().trackEvent("FAQ Clicked");
                                       // The FAQ opens through KeyboardUtils.openUrl with the host
                                       // activity, not through the in-app web view used for the
                                       // information pages.
                                       KeyboardUtils.openUrl(requireActivity(), "https://www.app-host.example/m/faq");
                                   }));
        items.add(new SettingsItem(String.valueOf(nextId++),
                                   getString(R.string.settings_contact_us),
                                   () -> {
                                       String status = signedIn ? "Signed In" : "Signed Out";
                                       BlinkApplication.getAnalytics()
                                               .trackInteraction("Clicked",
                                                  "Contact Us",
                                                  "button",
                                                  "More Tab",
                                                  null,
                                                  "Contact Us Screen",
                                                  null,
                                                  status);
                                       // Contact is the section's closing row and carries the
                                       // extra null and true arguments.
                                       startActivity(new Intent(getActivity(), ContactUsActivity.class));
                                   },
                                   null,
                                   true));
        return items;
    }

    /**
     * Shows the logout prompt and reuses one PromptDialogFragment across calls. reset() clears
     * anything a previous call configured before the new title, message and buttons are applied;
     * passing -1 for a button resource leaves that button unset. The listener is replaced on each
     * call, and show runs only when the dialog is not already added, so a second tap while it is
     * open reconfigures it instead of adding it twice.
     */
    public void showLogoutDialog(int title_res_id, int description_id, int positive_res_id, int negative_res_id, boolean cancelable) {
        if (logoutDialog == null) {
            // Created on the first call; later calls keep this instance.
            logoutDialog = PromptDialogFragment.newInstance(17);
        }

        logoutDialog.reset();
        logoutDialog.setTitle(title_res_id);
        logoutDialog.setMessage(description_id);
        logoutDialog.setCancelable(cancelable);
        if (positive_res_id != -1) {
            logoutDialog.setPositiveButton(positive_res_id);
        }
        if (negative_res_id != -1) {
            logoutDialog.setNegativeButton(negative_res_id);
        }
        // Only the positive button logs out, after tracking the confirmation. The negative button
        // only tracks an event, and any other code is ignored.
        logoutDialog.setListener((dialog, which, code) -> {
            switch (code) {
                case DialogInterface.BUTTON_POSITIVE:
                    BlinkApplication.getAnalytics().trackEvent("Log Out Confirmed");
                    session.performLogout();
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    BlinkApplication.getAnalytics().trackEvent("more_log_out_cancel");
                    break;
                default:
                    break;
            }
        });
        if (!logoutDialog.isAdded()) {
            // Shown on the activity's fragment manager, not this fragment's child manager, under a
            // fixed tag.
            logoutDialog.show(requireActivity().getSupportFragmentManager(), "settingsdialog");
        }
    }


    @Override
    public AndroidInjector<Object> androidInjector() {
        // Returns the injector that onAttach filled in.
        return injector;
    }

    @Override
    public void onAttach(Context context) {
        // Injects before super.onAttach, so the injected fields are set before the superclass's
        // attach logic runs.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout, binds views, runs the setup hook and fetches the two managers; the
        // list itself is built later, in onResume.
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        ButterKnife.bind(this, view);
        // Called after ButterKnife.bind, so the bound views are already set when it runs.
        SettingsFragmentSetup.init(this);
        session = BlinkAccountManager.get();
        walletManager = PersistenceManager.get();
        // Sets a vertical linear layout; the adapter is attached only in onResume.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the list and installs a new adapter on every resume, so the rows reflect
        // sign-in, balance and feature changes made on the screens this fragment opens.
        rebuildSettingsList();
        adapter = new FlexibleAdapter<>(settingsItems);
        // Receives collapsed, which is false as it stands, so expanding one header does not
        // collapse the others.
        adapter.setAutoCollapseOnExpand(collapsed);
        // Headers appear as soon as the adapter is attached; for a signed-in account, the funding
        // header is the first row.
        adapter.setDisplayHeadersAtStartUp(true);
        mRecyclerView.setAdapter(adapter);
    }
}
