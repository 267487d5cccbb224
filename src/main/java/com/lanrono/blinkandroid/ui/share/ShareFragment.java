/*
 * Shows the same invite screen as ShareActivity, hosted as a fragment. onCreateView inflates and
 * binds the layout, and each onResume reads the account from BlinkAccountManager, picks the
 * signed-in or signed-out panel and rewires the listeners. Unlike the activity, system sharing
 * comes from an in-layout button instead of a menu item, and the sign-in button logs a click
 * before it starts the wizard from the host activity. Every share action casts getActivity() to
 * BaseActivity, so the host must be a BaseActivity.
 */
package com.lanrono.blinkandroid.ui.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.db.DbHelper;
import com.lanrono.blinkandroid.db.models.v1.Account;
import com.lanrono.blinkandroid.db.models.v1.ReferralStats;
import com.lanrono.blinkandroid.db.models.v2.V2Account;
import com.lanrono.blinkandroid.managers.UserManager;
import com.lanrono.blinkandroid.managers.BlinkAccountManager;
import com.lanrono.blinkandroid.util.AccountUtils;
import com.lanrono.blinkandroid.util.SharedPreferencesUtils;
import com.lanrono.blinkandroid.util.ShareUtil;
import com.lanrono.blinkandroid.ui.auth.AuthenticationWizardActivity;
import com.lanrono.blinkandroid.ui.base.BaseActivity;
import com.lanrono.blinkandroid.ui.base.BaseFragment;
import com.lanrono.blinkandroid.ui.referral.ReferralStatsActivity;

/**
 * The views below are assigned by ShareFragment_ViewBinding during onCreateView.
 */
public class ShareFragment extends BaseFragment {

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
    @BindView(R.id.button_share)
    View mShareButton;
    @BindView(R.id.stats_link)
    View mStatsLink;
    @BindView(R.id.referral_credits)
    TextView mReferralCredits;
    @BindView(R.id.unauthenticated_view)
    View mUnauthenticatedView;
    @BindView(R.id.primary_action_unauth)
    View mPrimaryActionButtonUnauth;
    @BindView(R.id.body_unauth)
    TextView mBodyTextUnauth;

    /**
     * Null until the first onResume, then replaced on every resume; the eligibility check, the
     * image choice and the credit lookup all read it.
     */
    private V2Account user;

    /**
     * Kept so that the next setUpClickListeners call can detach it before it adds a new one.
     */
    private ViewTreeObserver.OnScrollChangedListener mScrollListener;

    public static ShareFragment newInstance() {
        return new ShareFragment();
    }

    /**
     * Copies the full referral link, not only the code, and uses the activity's clipboard service,
     * so the fragment must be attached when it runs.
     */
    private void copyReferralCodeToClipboard() {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

        ClipData clip = ClipData.newPlainText(getString(R.string.share_referral_code), getReferralLink());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getContext(), R.string.invite_code_copied_to_clipboard, Toast.LENGTH_SHORT).show();
        BlinkApplication.getAnalytics().trackEvent("Invite Copy Code Clicked");
    }

    /**
     * Like the other share actions, this logs the event first and then hands the host activity,
     * cast to BaseActivity, to ShareUtil.
     */
    private void sendInviteSms() {
        BlinkApplication.getAnalytics().trackEventWithProperty("Invite SMS Clicked", "page_name", "invite");
        ShareUtil.fireSmsActivity((BaseActivity) getActivity());
    }
    private void sendInviteEmail() {
        BlinkApplication.getAnalytics().trackEventWithProperty("Invite Email Clicked", "page_name", "invite");
        ShareUtil.fireEmailActivity((BaseActivity) getActivity());
    }

    private void shareOnFacebook() {
        BlinkApplication.getAnalytics().trackEventWithProperty("Invite Facebook Clicked", "page_name", "invite");
        ShareUtil.fireFacebookActivity((BaseActivity) getActivity());
    }

    private void shareOnTwitter() {
        BlinkApplication.getAnalytics().trackEventWithProperty("Invite Twitter Clicked", "page_name", "invite");
        ShareUtil.fireTwitterActivity((BaseActivity) getActivity());
    }


    /**
     * Opens the platform share flow after logging the event; the same call is reached from the
     * toolbar menu in ShareActivity.
     */
    private void shareFromSystem() {
        BlinkApplication.getAnalytics().trackEvent("Invite System Share Clicked");
        ShareUtil.fireNativeShare((BaseActivity) getActivity());
    }


    private String getReferralLink() {
        return "www.referral-site.example/i/" + UserManager.getReferralCode();
    }

    /**
     * Short-circuits on a null user, so AccountUtils is never handed null.
     */
    private boolean isReferralEligible() {
        return user != null && AccountUtils.isAuthenticatedAccount(user);
    }

    /**
     * Text common to both panels is always set; only visibility, the link and the credits depend
     * on the flag.
     */
    private void updateContent(boolean isAuthenticated) {
        final String arrearsAmount = SharedPreferencesUtils.senderIncentiveAmount(getString(R.string.default_sender_amount));
        final String debitAmount = SharedPreferencesUtils.newUserIncentiveAmount(getString(R.string.default_new_user_amount));

        // getGender is reached only when signed in, and equalsIgnoreCase on the constant returns
        // false for a null gender, which selects the female image.
        mGraphicImage.setImageResource(isAuthenticated && Account.GENDER_MALE.equalsIgnoreCase(user.getGender()) ? R.drawable.share_image_male : R.drawable.share_image_female);
        mBodyText.setText(getString(R.string.share_body, arrearsAmount));
        mStep2Header.setText(getString(R.string.share_step_2_header, debitAmount));
        mStep2Body.setText(getString(R.string.share_step_2_body, debitAmount));
        mStep3Header.setText(getString(R.string.share_step_3_header, arrearsAmount));
        mStep3Body.setText(getString(R.string.share_step_3_body, arrearsAmount));

        if (isAuthenticated) {
            mAuthenticatedView.setVisibility(View.VISIBLE);
            mUnauthenticatedView.setVisibility(View.GONE);
            mLinkText.setText(getReferralLink());

            // The only path that loads credits and wires the stats link.
            showReferralCredits();
        } else {
            mAuthenticatedView.setVisibility(View.GONE);
            mUnauthenticatedView.setVisibility(View.VISIBLE);
            mBodyTextUnauth.setText(getString(R.string.share_body, arrearsAmount));
        }
    }

    /**
     * Logs the sign-in click and then starts the wizard through the host activity, so the result
     * goes to the activity's onActivityResult. When the user returns, this fragment resumes and
     * re-reads the account.
     */
    private void startAuthentication() {
        BlinkApplication.getAnalytics().trackClick("Clicked", "Sign in", "button", "Free Meds Tab", null, "Sign In Screen", null, null);
        Intent intent = new Intent(getActivity(), AuthenticationWizardActivity.class);
        requireActivity().startActivityForResult(intent, 10903);
    }

    /**
     * Screen analytics fire once per view creation, and the views are bound here before any resume
     * code touches them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_share, container, false);
        ButterKnife.bind(this, v);
        BlinkApplication.getAnalytics().trackScreen("Invite Friends");
        ShareUtil.fireSegmentShareEvents();
        return v;
    }

    /**
     * Falls back to "$0" when the database has no stats for this user; otherwise it shows the
     * stored string as it is.
     */
    private void showReferralCredits() {
        ReferralStats creds = DbHelper.getReferralStats(user.getId());
        String balance = "$0";
        if (creds != null) balance = creds.senderIncentiveAmountAvailable;
        mReferralCredits.setText(balance);

        mStatsLink.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), ReferralStatsActivity.class));
            BlinkApplication.getAnalytics().trackEvent("Invite Friends Referral Stats Link Clicked");
        });
    }

    /**
     * Runs on every resume: click listeners are replaced, and the previous scroll listener is
     * removed before a new one is added to the observer.
     */
    private void setUpClickListeners() {
        mCopyLinkButton.setOnClickListener(v -> copyReferralCodeToClipboard());
        mPrimaryActionButton.setOnClickListener(v -> sendInviteSms());
        mPrimaryActionButtonUnauth.setOnClickListener(v -> startAuthentication());
        mEmailButton.setOnClickListener(v -> sendInviteEmail());
        mFacebookButton.setOnClickListener(v -> shareOnFacebook());
        mTwitterButton.setOnClickListener(v -> shareOnTwitter());
        mShareButton.setOnClickListener(v -> shareFromSystem());
        mAuthenticatedView.getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        // For example, a child bottom of 1800, bottom padding of 16, a height of 900 and a scrollY
        // of 916 give 1816 - 1816 = 0, which marks the end as viewed.
        mScrollListener = () -> {
            if (mAuthenticatedView != null) {
                int scrollY = mAuthenticatedView.getScrollY();
                // A ScrollView has one direct child, so this is the scrolled content.
                View scrollViewChild = mAuthenticatedView.getChildAt(mAuthenticatedView.getChildCount() - 1);
                int diff = (scrollViewChild.getBottom() + mAuthenticatedView.getPaddingBottom() - (mAuthenticatedView.getHeight() + scrollY));
                if (diff == 0) {
                    BlinkApplication.getAnalytics().trackEvent("Viewed End of Invite Content");
                }
            }
        };
        mAuthenticatedView.getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The account is fetched on every resume, so the panel follows sign-in or sign-out changes
        // that happen while the fragment is away.
        this.user = BlinkAccountManager.get().getAccount();
        boolean isAuthenticated = isReferralEligible();

        updateContent(isAuthenticated);
        setUpClickListeners();
    }
}
