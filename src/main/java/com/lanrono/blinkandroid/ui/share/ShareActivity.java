/*
 * Runs the invite-friends screen, choosing on every resume between a signed-in panel (referral
 * link, credit balance, share buttons, stats link) and a signed-out panel that only offers
 * sign-in. onResume reads the account, decides eligibility with isReferralEligible, fills the text
 * through updateContent and then wires the listeners. The account field is shared by the
 * eligibility check, the image choice, the credit lookup and the menu item's visibility. Each
 * share action logs an analytics event first and then hands this activity to ShareUtil.
 */
package com.lanrono.blinkandroid.ui.share;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.db.DbHelper;
import com.lanrono.blinkandroid.db.models.v1.Account;
import com.lanrono.blinkandroid.db.models.v1.ReferralStats;
import com.lanrono.blinkandroid.db.models.v2.V2Account;
import com.lanrono.blinkandroid.managers.UserManager;
import com.lanrono.blinkandroid.util.AccountUtils;
import com.lanrono.blinkandroid.util.SharedPreferencesUtils;
import com.lanrono.blinkandroid.util.ShareUtil;
import com.lanrono.blinkandroid.ui.auth.AuthenticationWizardActivity;
import com.lanrono.blinkandroid.ui.base.BaseActivity;
import com.lanrono.blinkandroid.ui.referral.ReferralStatsActivity;

/**
 * Depends on BaseActivity for createWithLayout, getBlinkAccount and setToolbarTitle; the views
 * below are assigned by ShareActivity_ViewBinding.
 */
public class ShareActivity extends BaseActivity {

    /**
     * Serves both as the signed-in panel that updateContent shows or hides and as the scroll
     * source watched by the end-of-content listener.
     */
    @BindView(R.id.authenticated_view)
    ScrollView mAuthenticatedView;
    @BindView(R.id.body)
    TextView mBodyText;
    @BindView(R.id.link_text)
    TextView mLinkText;
    @BindView(R.id.copy_link_button)
    View mCopyLinkButton;
    @BindView(R.id.step_2_header)
    TextView mStep2Header;
    @BindView(R.id.step_2_body)
    TextView mStep2Body;
    @BindView(R.id.step_3_header)
    TextView mStep3Header;
    @BindView(R.id.step_3_body)
    TextView mStep3Body;
    @BindView(R.id.image)
    ImageView mGraphicImage;
    @BindView(R.id.primary_action)
    View mPrimaryActionButton;
    @BindView(R.id.button_email)
    View mEmailButton;
    @BindView(R.id.button_facebook)
    View mFacebookButton;
    @BindView(R.id.button_twitter)
    View mTwitterButton;
    @BindView(R.id.stats_link)
    View mStatsLink;
    @BindView(R.id.referral_credits)
    TextView mReferralCredits;
    /**
     * Signed-out panel; after updateContent exactly one of this and mAuthenticatedView is visible.
     */
    @BindView(R.id.unauthenticated_view)
    View mUnauthenticatedView;
    @BindView(R.id.primary_action_unauth)
    View mPrimaryActionButtonUnauth;
    @BindView(R.id.body_unauth)
    TextView mBodyTextUnauth;

    /**
     * Null until the first onResume, then re-read on every resume so a sign-in made elsewhere
     * shows up when the user comes back.
     */
    private V2Account account;
    private MenuItem shareMenuItem;
    /**
     * Held in a field so the next setUpClickListeners call can detach the old listener before it
     * attaches a new one.
     */
    private ViewTreeObserver.OnScrollChangedListener mScrollListener;

    /**
     * Copies the whole link, not only the code, under a label taken from a string resource; the
     * toast and the analytics event follow the copy.
     */
    private void copyReferralCodeToClipboard() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        ClipData clip = ClipData.newPlainText(getString(R.string.share_referral_code), getReferralLink());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, R.string.invite_code_copied_to_clipboard, Toast.LENGTH_SHORT).show();
        BlinkApplication.getAnalytics().trackEvent("Invite Copy Code Clicked");
    }

    /**
     * Each share action logs its event with page_name set to invite, then passes this activity to
     * ShareUtil, which launches the matching channel.
     */
    private void sendInviteSms() {
        BlinkApplication.getAnalytics().trackEventWithProperty("Invite SMS Clicked", "page_name", "invite");
        ShareUtil.fireSmsActivity(this);
    }
    private void sendInviteEmail() {
        BlinkApplication.getAnalytics().trackEventWithProperty("Invite Email Clicked", "page_name", "invite");
        ShareUtil.fireEmailActivity(this);
    }

    private void shareOnFacebook() {
        BlinkApplication.getAnalytics().trackEventWithProperty("Invite Facebook Clicked", "page_name", "invite");
        ShareUtil.fireFacebookActivity(this);
    }

    private void shareOnTwitter() {
        BlinkApplication.getAnalytics().trackEventWithProperty("Invite Twitter Clicked", "page_name", "invite");
        ShareUtil.fireTwitterActivity(this);
    }

    private String getReferralLink() {
        return "www.referral-site.example/i/" + UserManager.getInviteCode();
    }

    /**
     * A null account returns false before AccountUtils is called, so callers may pass the result
     * to code that reads account.
     */
    private boolean isReferralEligible() {
        return account != null && AccountUtils.isAuthenticatedAccount(account);
    }

    /**
     * The text shared by both panels is set first. The sender and new-user amounts come from
     * preferences, with string-resource defaults when nothing is stored.
     */
    private void updateContent(boolean isAuthenticated) {
        final String arrearsAmount = SharedPreferencesUtils.senderIncentiveAmount(getString(R.string.default_sender_amount));
        final String debitAmount = SharedPreferencesUtils.newUserIncentiveAmount(getString(R.string.default_new_user_amount));

        // Because && short-circuits, getGender is read only when signed in, which means account is
        // non-null there. A null or non-male gender gives the female image.
        mGraphicImage.setImageResource(isAuthenticated && Account.GENDER_MALE.equalsIgnoreCase(account.getGender()) ? R.drawable.share_image_male : R.drawable.share_image_female);
        mBodyText.setText(getString(R.string.share_body, arrearsAmount));
        mStep2Header.setText(getString(R.string.share_step_2_header, debitAmount));
        mStep2Body.setText(getString(R.string.share_step_2_body, debitAmount));
        mStep3Header.setText(getString(R.string.share_step_3_header, arrearsAmount));
        mStep3Body.setText(getString(R.string.share_step_3_body, arrearsAmount));

        // The two conditions are complementary, so each call runs exactly one of these blocks.
        if (isAuthenticated) {
            mAuthenticatedView.setVisibility(View.VISIBLE);
            mUnauthenticatedView.setVisibility(View.GONE);
            mLinkText.setText(getReferralLink());

            // Credits are loaded only for a signed-in user, so the stats link gets its click
            // listener only on this path.
            showReferralCredits();
        }

        if (!isAuthenticated) {
            mAuthenticatedView.setVisibility(View.GONE);
            mUnauthenticatedView.setVisibility(View.VISIBLE);
            mBodyTextUnauth.setText(getString(R.string.share_body, arrearsAmount));
        }
    }

    /**
     * Nothing here handles the result. When the wizard closes, this activity resumes and onResume
     * re-reads the account, which switches the panel.
     */
    private void startAuthentication() {
        startActivityForResult(new Intent(this, AuthenticationWizardActivity.class), 10903);
    }

    /**
     * Analytics fire once per creation here, not once per resume.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.createWithLayout(savedInstanceState, R.layout.activity_share, false);
        BlinkApplication.getAnalytics().trackScreen("Invite Friends");
        ShareUtil.fireSegmentShareEvents();
    }

    /**
     * Shows "$0" when there is no stats row for this account; otherwise it shows the stored string
     * exactly as it is.
     */
    private void showReferralCredits() {
        ReferralStats creds = DbHelper.getReferralStats(account.getId());
        String balance = "$0";
        if (creds != null) balance = creds.senderIncentiveAmountAvailable;
        mReferralCredits.setText(balance);

        // Set again on each resume while signed in, replacing the previous listener.
        mStatsLink.setOnClickListener(v -> {
            startActivity(new Intent(this, ReferralStatsActivity.class));
            BlinkApplication.getAnalytics().trackEvent("Invite Friends Referral Stats Link Clicked");
        });
    }

    /**
     * Called from every onResume, so each setOnClickListener replaces the previous listener, and
     * the previous scroll listener is removed before a new one is added.
     */
    private void setUpClickListeners() {
        mCopyLinkButton.setOnClickListener(v -> copyReferralCodeToClipboard());
        mPrimaryActionButton.setOnClickListener(v -> sendInviteSms());
        mPrimaryActionButtonUnauth.setOnClickListener(v -> startAuthentication());
        mEmailButton.setOnClickListener(v -> sendInviteEmail());
        mFacebookButton.setOnClickListener(v -> shareOnFacebook());
        mTwitterButton.setOnClickListener(v -> shareOnTwitter());
        mAuthenticatedView.getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        // diff is the number of pixels still hidden below the viewport. For example, a child
        // bottom of 2000, bottom padding of 0, a height of 800 and a scrollY of 1200 give 2000 + 0
        // - (800 + 1200) = 0, which counts as the end.
        mScrollListener = () -> {
            if (mAuthenticatedView != null) {
                int scrollY = mAuthenticatedView.getScrollY();
                // A ScrollView holds a single direct child, so the last child is the content whose
                // bottom is measured.
                View scrollViewChild = mAuthenticatedView.getChildAt(mAuthenticatedView.getChildCount() - 1);
                int diff = (scrollViewChild.getBottom() + mAuthenticatedView.getPaddingBottom() - (mAuthenticatedView.getHeight() + scrollY));
                // Needs an exact match, so the event can fire again each time a scroll lands on
                // the bottom.
                if (diff == 0) {
                    BlinkApplication.getAnalytics().trackEvent("Viewed End of Invite Content");
                }
            }
        };
        mAuthenticatedView.getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // inflate menu
        getMenuInflater().inflate(R.menu.menu_share, menu);
        // find share icon
        shareMenuItem = menu.findItem(R.id.app_bar_share);
        // Depends on account as it stands when the menu is built; a null account hides the item.
        shareMenuItem.setVisible(isReferralEligible());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true to consume the share item; other items, such as toolbar navigation, fall
        // through to the base class.
        if (item.getItemId() == R.id.app_bar_share) {
            BlinkApplication.getAnalytics().trackEvent("Invite System Share Clicked");
            ShareUtil.fireNativeShare(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The order matters: the account must be read before eligibility is checked, and the
        // content must be filled before the listeners are wired.
        account = getBlinkAccount();
        boolean isAuthenticated = isReferralEligible();

        setToolbarTitle(getString(R.string.invite_friends));
        updateContent(isAuthenticated);
        setUpClickListeners();

    }
}
