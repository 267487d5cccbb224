/*
 * Shows the account's invite code and lets the user share it. onCreate fills in the code, the
 * incentive header and the toolbar, then makes this activity the click listener for the four share
 * buttons and both copy targets, so onClick tells them apart by view id. Every shared text
 * contains the link root followed by the invite code. The long message from getLongReferral is
 * used by the toolbar share icon, email and SMS. The click handlers do nothing when no account is
 * available.
 */
package com.lanrono.blinkandroid.activities.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrono.blinkandroid.BaseActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.db.models.Account;
import com.lanrono.blinkandroid.util.CommonUtil;
import com.lanrono.blinkandroid.util.SharedPreferencesUtils;
import com.lanrono.blinkandroid.util.TrackingUtils;
import com.lanrono.blinkandroid.widgets.GoodToolBar;
import com.lanrono.blinkandroid.widgets.ToolBarAction;

public class InviteCodeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The invite code is appended directly with no separator, so code AB12 yields this root
     * followed by AB12.
     */
    public static final String INVITE_LINK_ROOT = "www.lanrono.com/i/";

    View mShareEmail, mShareFacebook, mShareSms, mShareTwitter;
    /**
     * Lint's missing-super-call check is suppressed because the base class's three-argument
     * onCreate overload is called instead of onCreate(Bundle).
     */
    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_invite_code, false);

        // Logged in onCreate rather than onResume, so it counts each creation of the screen, not
        // each return to it.
        TrackingUtils.trackEvent("Invite Friends");

        TextView inviteCode = (TextView) findViewById(R.id.invite_code);

        mShareFacebook = findViewById(R.id.button_facebook);
        mShareTwitter = findViewById(R.id.button_twitter);
        mShareEmail = findViewById(R.id.button_email);
        mShareSms = findViewById(R.id.button_sms);

        mShareFacebook.setOnClickListener(this);
        mShareTwitter.setOnClickListener(this);
        mShareEmail.setOnClickListener(this);
        mShareSms.setOnClickListener(this);

        TextView header = (TextView) findViewById(R.id.label_1);

        // referral_title receives the sender incentive first and the new-user incentive second,
        // each falling back to the default_referree_amount resource.
        header.setText(getString(R.string.referral_title,
                SharedPreferencesUtils.senderIncentiveAmount(getString(R.string.default_referree_amount)),
                SharedPreferencesUtils.newUserIncentiveAmount(getString(R.string.default_referree_amount))));

        GoodToolBar tb = getGoodToolBar();
        tb.setTitle(getString(R.string.invite_friends));
        tb.setBackIconEnabled(true);
        tb.setInvertColors(true);
        tb.setTitleLeft();

        // Without an account the code view keeps its layout text, and the share icon below does
        // nothing.
        Account account = getBlinkAccount();
        if (account != null) {
            inviteCode.setText(account.inviteCode);
        }

        // The icon uses the account captured at creation, not a fresh lookup, and offers the long
        // referral text through a system chooser.
        tb.addIconActionItem(new ToolBarAction.ToolBarIconAction(getResources(), R.drawable.share_icon) {
            @Override
            public void onClick(ImageView v) {
                // make sure we have a user
                if (account != null) {
                    // then we build the share intent and open a chooser
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, getLongReferral(account));
                    InviteCodeActivity.this.startActivity(Intent.createChooser(shareIntent, getString(R.string.referral_native_share_intent_chooser)));
                }
            }
        }, true);
        // Tapping either the copy label or the code itself copies just the code, because both ids
        // fall through to one case in onClick.
        View copyCodeTextView = findViewById(R.id.tap_to_copy);
        copyCodeTextView.setOnClickListener(this);
        inviteCode.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // The account is looked up again on each click, and every case below depends on it.
        Account account = getBlinkAccount();
        if (account == null) {
            return;
        }

        // Only the Facebook and Twitter cases use this ACTION_SEND intent; email and SMS build
        // their own, and copying needs none.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String urlToShare = INVITE_LINK_ROOT + account.inviteCode;

        switch (v.getId()) {
            case R.id.button_facebook:
                // The intent is started only if packageExists reports the app installed; otherwise
                // a toast says it is missing and nothing is sent.
                boolean facebookAppFound = CommonUtil.packageExists(this, "com.facebook.katana", shareIntent);
                if (facebookAppFound) {
                    // Only the bare link is sent here, and the same link also goes to the
                    // clipboard so the user can paste it.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, urlToShare);
                    this.startActivity(shareIntent);

                    // copy our content as well
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    android.content.ClipData clip = android.content.ClipData.newPlainText("Blink Referral Code", INVITE_LINK_ROOT + account.inviteCode);
                    clipboard.setPrimaryClip(clip);

                    Toast.makeText(this, getString(R.string.invite_code_copied_to_clipboard), Toast.LENGTH_SHORT).show();
                    TrackingUtils.trackEvent("Invite Facebook Clicked");
                } else {
                    Toast.makeText(this, getString(R.string.facebook_not_installed), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.button_twitter:
                boolean twitterFound = CommonUtil.packageExists(this, "com.twitter.android", shareIntent);
                if (twitterFound) {
                    shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.referral_twitter, urlToShare, SharedPreferencesUtils.newUserIncentiveAmount(getString(R.string.default_referree_amount))));
                    this.startActivity(shareIntent);

                    TrackingUtils.trackEvent("Invite Twitter Clicked");
                } else {
                    Toast.makeText(this, getString(R.string.twitter_not_installed), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.button_email:
                // ACTION_SENDTO with a mailto URI limits the chooser to email apps; the recipient
                // list is an empty array.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto","", null));
                String emailSubject;
                // A stored new_user_incentive_amount of 10 gives referral_email_title formatted
                // with 10; an empty or absent value falls back to the default amount resource.
                if (!TextUtils.isEmpty(SharedPreferencesUtils.getString("new_user_incentive_amount"))) {
                    emailSubject = getString(R.string.referral_email_title, SharedPreferencesUtils.getString("new_user_incentive_amount"));
                } else {
                    emailSubject = getString(R.string.referral_email_title, getString(R.string.default_referree_amount));
                }
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{});
                emailIntent.putExtra(Intent.EXTRA_TEXT, getLongReferral(account));
                TrackingUtils.trackEvent("Invite Email Clicked");
                startActivity(Intent.createChooser(emailIntent, getString(R.string.send_email_intent_chooser)));
                break;
            case R.id.button_sms:
                // The SMS app is opened through an sms: URI, with the long referral passed as the
                // sms_body extra.
                Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                sendIntent.setData(Uri.parse("sms:"));
                sendIntent.putExtra("sms_body", getLongReferral(account));
                TrackingUtils.trackEvent("Invite SMS Clicked");
                startActivity(sendIntent);
                break;
            case R.id.tap_to_copy:
            case R.id.invite_code:
                // copy just the code
                android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Unlike the Facebook case, only the raw code is copied, without the link root.
                android.content.ClipData clip = android.content.ClipData.newPlainText("Blink Referral Code", account.inviteCode);
                clipboard.setPrimaryClip(clip);

                Toast.makeText(InviteCodeActivity.this, getString(R.string.invite_code_copied_to_clipboard), Toast.LENGTH_SHORT).show();
                TrackingUtils.trackEvent("Invite Copy Code Clicked");
                break;
        }
    }

    /** creates the long referral string */
    private String getLongReferral(Account account) {
        // A non-empty stored share_message_long is joined to the link by one space, so message
        // Join and code AB12 give Join, a space, then the root and AB12. Otherwise
        // referral_native_share is formatted with the link and the new-user incentive amount.
        String referralString = "";
        if (!TextUtils.isEmpty(SharedPreferencesUtils.getString("share_message_long"))) {
            referralString = SharedPreferencesUtils.getString("share_message_long") + " " + INVITE_LINK_ROOT + account.inviteCode;
        } else {
            referralString = getString(R.string.referral_native_share, INVITE_LINK_ROOT + account.inviteCode, SharedPreferencesUtils.newUserIncentiveAmount(getString(R.string.default_referree_amount)));
        }
        return referralString;
    }
}
