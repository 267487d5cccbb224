/*
 * Popup menu whose items open sign-in, account, information, pharmacy search, settings and web
 * pages from the given activity. The constructor finds ten TextViews by id in the supplied content
 * view. It routes all their clicks through one listener that switches on the clicked view's id.
 * updateVisibleItems reads the session and swaps which items show for users with and without a
 * real account, so it should run whenever the session may have changed. The last constructor
 * argument creates the popup as non-focusable.
 */
package com.lanrono.blinkandroid.widgets;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanrono.blinkandroid.AuthFlowActivity;
import com.lanrono.blinkandroid.BaseActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.SettingsActivity;
import com.lanrono.blinkandroid.WebViewActivity;
import com.lanrono.blinkandroid.activities.account.InviteCodeActivity;
import com.lanrono.blinkandroid.activities.info.ContactUsActivity;
import com.lanrono.blinkandroid.activities.info.HowBlinkWorksActivity;
import com.lanrono.blinkandroid.ui.search.pharmacy.PharmacySearchMapActivity;
import com.lanrono.blinkandroid.auth.BlinkSession;
import com.lanrono.blinkandroid.util.TrackingUtils;

public class BlinkPopupWindow extends PopupWindow {

    /**
     * Item views are kept as fields so updateVisibleItems can toggle them after construction.
     */
    private TextView loginView;
    private TextView createAccountView;
    private TextView inviteCodeView;
    private TextView howBlinkWorksView;
    private TextView findPharmacyView;
    private TextView aboutView;
    private TextView contactUsView;
    private TextView privacyPolicyView;
    private TextView termsView;
    private TextView settingsView;

    public BlinkPopupWindow(final BaseActivity activity, View contentView, int width, int height) {
        super(contentView, width, height, false);

        // One listener is shared by all items and keyed on the view id; an id not listed falls
        // through the switch and does nothing.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.menu_log_in: {
                        // Only the login item sends tracking events, two of them, before
                        // navigating.
                        TrackingUtils.trackEvent("more_log_in");
                        TrackingUtils.trackEventWithPage("Login Clicked", "Settings");

                        Intent intent = new Intent(activity, AuthFlowActivity.class);
                        // Login and create account open the same auth screen and differ only in
                        // this extra's value (300 here, 302 below).
                        intent.putExtra("extra_start_mode", 300);
                        activity.startActivity(intent);
                        break;
                    }
                    case R.id.menu_create_account: {
                        Intent intent = new Intent(activity, AuthFlowActivity.class);
                        intent.putExtra("extra_start_mode", 302);
                        activity.startActivity(intent);
                        break;
                    }
                    case R.id.menu_invite_code:
                        activity.startActivity(new Intent(activity, InviteCodeActivity.class));
                        break;
                    case R.id.menu_how_blink_works: {
                        Intent intent = new Intent(activity, HowBlinkWorksActivity.class);
                        intent.putExtra("key_show_skip", true);
                        // Started for a result with request code 202, so the outcome returns to
                        // the activity's onActivityResult.
                        activity.startActivityForResult(intent, 202);
                        break;
                    }
                    case R.id.menu_find_pharm: {
                        Intent intent = new Intent(activity, PharmacySearchMapActivity.class);
                        activity.startActivity(intent);
                        break;
                    }
                    case R.id.menu_about:
                        // Static pages open in WebViewActivity with a fixed address and a
                        // localized title from string resources.
                        WebViewActivity.start(activity, "https://www.company.example/m/about", activity.getString(R.string.settings_about));
                        break;
                    case R.id.menu_contact_us: {
                        Intent intent = new Intent(activity, ContactUsActivity.class);
                        activity.startActivity(intent);
                        break;
                    }
                    case R.id.menu_privacy_policy:
                        WebViewActivity.start(activity, "https://www.company.example/m/privacy-policy", activity.getString(R.string.settings_privacy_policy));
                        break;
                    case R.id.menu_terms:
                        WebViewActivity.start(activity, "https://www.company.example/m/terms-of-use", activity.getString(R.string.settings_terms));
                        break;
                    case R.id.menu_settings:
                        // Settings also returns a result, under request code 205.
                        activity.startActivityForResult(new Intent(activity, SettingsActivity.class), 205);
                        break;
                }
            }
        };

        // Each id must resolve to a TextView inside contentView; a missing one leaves a null
        // field, and the setOnClickListener calls below then throw a NullPointerException.
        loginView = (TextView) contentView.findViewById(R.id.menu_log_in);
        createAccountView = (TextView) contentView.findViewById(R.id.menu_create_account);
        inviteCodeView = (TextView) contentView.findViewById(R.id.menu_invite_code);
        howBlinkWorksView = (TextView) contentView.findViewById(R.id.menu_how_blink_works);
        findPharmacyView = (TextView) contentView.findViewById(R.id.menu_find_pharm);
        aboutView = (TextView) contentView.findViewById(R.id.menu_about);
        contactUsView = (TextView) contentView.findViewById(R.id.menu_contact_us);
        privacyPolicyView = (TextView) contentView.findViewById(R.id.menu_privacy_policy);
        termsView = (TextView) contentView.findViewById(R.id.menu_terms);
        settingsView = (TextView) contentView.findViewById(R.id.menu_settings);

        loginView.setOnClickListener(onClickListener);
        createAccountView.setOnClickListener(onClickListener);
        inviteCodeView.setOnClickListener(onClickListener);
        howBlinkWorksView.setOnClickListener(onClickListener);
        findPharmacyView.setOnClickListener(onClickListener);
        aboutView.setOnClickListener(onClickListener);
        contactUsView.setOnClickListener(onClickListener);
        privacyPolicyView.setOnClickListener(onClickListener);
        termsView.setOnClickListener(onClickListener);
        settingsView.setOnClickListener(onClickListener);
    }

    /**
     * Login, create account, privacy policy, terms and about show only without a real account;
     * invite code and settings show only with one. How-it-works, find pharmacy and contact us keep
     * their visibility.
     */
    public void updateVisibleItems(Context context) {
        // hide some menu items when authenticated
        boolean hasRealAccount = BlinkSession.get(context).hasRealAccount();

        // For example, with a real account these five become GONE while invite code and settings
        // below become VISIBLE.
        loginView.setVisibility(hasRealAccount ? View.GONE : View.VISIBLE);
        createAccountView.setVisibility(hasRealAccount ? View.GONE : View.VISIBLE);
        privacyPolicyView.setVisibility(hasRealAccount ? View.GONE : View.VISIBLE);
        termsView.setVisibility(hasRealAccount ? View.GONE : View.VISIBLE);
        aboutView.setVisibility(hasRealAccount ? View.GONE : View.VISIBLE);


        inviteCodeView.setVisibility(hasRealAccount ? View.VISIBLE : View.GONE);
        settingsView.setVisibility(hasRealAccount ? View.VISIBLE : View.GONE);
    }
}
