/*
 * Hosts a multi-page authentication flow: the start mode in the launching intent picks an AuthFlow
 * of page keys, and a ViewPager shows them under an AuthNavigationBar, with the adapter building
 * one BaseAuthPage per key. In auth-flow mode with no authenticated account, a splash with login,
 * register and close buttons comes first. Choosing login or register puts that page at the front
 * of the flow before the pager is shown. Pages and the navigation bar drive progress by posting
 * events that the onEventMainThread handlers receive through mAppSessionListener. Finishing a page
 * advances or ends with RESULT_OK, back returns to the splash, and progress events show or hide a
 * dialog.
 */
package com.lanrono.blinkandroid;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanrono.blinkandroid.auth.flows.AuthFlow;
import com.lanrono.blinkandroid.auth.flows.ProfileCaptureFlow;
import com.lanrono.blinkandroid.auth.pages.BaseAuthPage;
import com.lanrono.blinkandroid.db.models.Account;
import com.lanrono.blinkandroid.util.CommonUtil;
import com.lanrono.blinkandroid.util.TrackingUtils;
import com.lanrono.blinkandroid.widgets.UnderlineClickSpan;
import com.lanrono.blinkandroid.widgets.account.AuthNavigationBar;

import java.util.ArrayList;
import java.util.HashMap;

public class AuthFlowActivity extends BaseActivity {

    /**
     * Intent extra key holding one of the START_MODE_* values; init throws if the extra is missing
     * (read as -1) or holds any other value.
     */
    final public static String EXTRA_START_MODE = "extra_start_mode";

    //flow defines
    public static final int START_MODE_LOGIN = 300;
    public static final int START_MODE_REGISTRATION = 301;
    public static final int START_MODE_AUTH_FLOW = 302;


    /**
     * Set only by setupSplash; it is passed to the nav bar, and the page-finished handler checks
     * it to switch the left button to CLOSE when leaving page 0.
     */
    boolean mStartedWithSplash = false;
    AuthNavigationBar mNavigationBar;
    ViewPager mViewPager;
    FlowPagerAdapter mAdapter;
    View mSplashView;

    ProgressDialog mProgressDialog;
    AuthFlow mFlow;
    /**
     * Pages the adapter has instantiated, keyed by flow step key; destroyItem uses it to
     * unregister a page from the session listener, and a repeated key replaces the earlier entry.
     */
    private HashMap<String, BaseAuthPage> mPages = new HashMap<>();
    int mStartMode;
    BaseAuthPage mCurrentPage;
    private ViewPager.OnPageChangeListener mPageChangeListener;

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        // Goes through BaseActivity's three-argument onCreate, since the one-argument version
        // throws, and passes requireSessionToken false so this activity is never redirected to
        // itself for a missing token.
        super.onCreate(savedInstanceState, R.layout.activity_authflow, false);
        // Registers the activity itself so its onEventMainThread handlers receive events while
        // BaseActivity has the listener attached, between onResume and onPause.
        mAppSessionListener.register(this);
        init();
    }

    public void init() {
        // A missing extra reads as -1, which falls to the default branch and throws.
        mStartMode = getIntent().getIntExtra(EXTRA_START_MODE, -1);

        boolean enableSplash = false;

        switch (mStartMode) {
            case START_MODE_LOGIN: {
                final ArrayList<String> flowSteps = new ArrayList<>();
                flowSteps.add("flow_page_login");
                // single-step flow that always lands on the login page
                mFlow = new AuthFlow(flowSteps) {
                    @Override
                    public String accountToFlowStep(Account account) {
                        return "flow_page_login";
                    }
                };

                break;
            }

            case START_MODE_REGISTRATION: {
                final ArrayList<String> flowSteps = new ArrayList<>();
                flowSteps.add("flow_page_register");
                // single-step flow that always lands on the register page
                mFlow = new AuthFlow(flowSteps) {
                    @Override
                    public String accountToFlowStep(Account account) {
                        return "flow_page_register";
                    }
                };

                break;
            }
            case START_MODE_AUTH_FLOW: {
                // The only mode that can show the splash; its steps come from ProfileCaptureFlow.
                mFlow = new ProfileCaptureFlow();
                enableSplash = true;
                break;
            }

            default: {
                // we need a start mode dude
                throw new IllegalStateException("You need to start AuthFlowActivity with a START_MODE");
            }
        }
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mNavigationBar = (AuthNavigationBar) findViewById(R.id.navigation_bar);
        mSplashView = findViewById(R.id.splash);

        // The adapter's count reads mFlow, so the switch above must set mFlow before any paging
        // happens.
        mAdapter = new FlowPagerAdapter(this);


        final Account account = getBlinkAccount();
        // The splash appears only in auth-flow mode without an authenticated account; every other
        // case goes straight to the page for the account's step, e.g. login mode always maps to
        // its single page at index 0.
        if (!Account.isAuthenticatedAccount(account) && enableSplash) {
            setupSplash();
        } else {
            calculateStepAndGoToPage(account);
        }
    }

    private void calculateStepAndGoToPage(Account account) {
        //figure out what page we are at.. the word is 'step'
        int pageIndex = mFlow.getPageIndex(mFlow.accountToFlowStep(account));

        // A -10 index from getPageIndex is handled as nothing left to do: the activity returns
        // RESULT_OK at once without building the pager.
        if (pageIndex == -10) {
            //we are all done...
            setResult(RESULT_OK);
            finish();
        } else {
            //setup and show the nav bar
            setupNavBar();
            setupPager();
            mViewPager.setCurrentItem(pageIndex);
            mNavigationBar.updatePageIndex(pageIndex);

            // Only index 0 is tracked here; for a later index, setCurrentItem moves the pager and
            // the onPageSelected listener added by setupPager tracks the view.
            if (pageIndex == 0) {
                TrackingUtils.trackView(BaseAuthPage.getTrackingNameFromKey(mFlow.get(pageIndex)));
            }
        }
    }

    /**
     * Shows the splash over the pager; the pager and nav bar are only set up once the user picks
     * login or register, through surfaceFlow.
     */
    private void setupSplash() {
        mStartedWithSplash = true;
        TrackingUtils.trackView("Auth Splash");
        mSplashView.setVisibility(View.VISIBLE);
        final View login = mSplashView.findViewById(R.id.login);
        final View register = mSplashView.findViewById(R.id.register);
        final View closeSplash = mSplashView.findViewById(R.id.splash_close);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackingUtils.trackEvent("Auth Sign In Clicked");
                // Puts the chosen auth page ahead of the flow's own steps, so it becomes pager
                // position 0 and is included in the count that setupNavBar passes on.
                mFlow.injectAuthPageToFirstPosition("flow_page_login");
                surfaceFlow();
            }
        });
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackingUtils.trackEvent("Auth Create Account Clicked");
                mFlow.injectAuthPageToFirstPosition("flow_page_register");
                surfaceFlow();
            }
        });
        closeSplash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackingUtils.trackEventWithPage("Auth Close Clicked", "Auth Splash");
                // Close finishes without calling setResult, so the caller gets the default
                // canceled result.
                finish();
            }
        });


        //set up the variable agreements part and its prettification
        setupAgreementText((TextView) mSplashView.findViewById(R.id.accept_agreements_text));
    }

    /**
     * Builds the agreement sentence from the login_terms format with the TOS and privacy strings,
     * then finds each inserted string so that only its range becomes an underlined clickable span
     * opening a WebViewActivity.
     */
    private void setupAgreementText(final TextView view) {
        view.setHighlightColor(Color.TRANSPARENT);
        String tosText = getString(R.string.login_terms_tos);
        String privacyText = getString(R.string.login_terms_pp);
        String terms = getString(R.string.login_terms, tosText, privacyText);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(terms);
        // Span bounds come from the first occurrence of each string in the formatted text, e.g. a
        // 12-character TOS string found at 30 covers 30 to 42.
        int startIndex = terms.indexOf(tosText);
        builder.setSpan(new UnderlineClickSpan(ContextCompat.getColor(this, R.color.bk_gray), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackingUtils.trackEvent("Auth TOS Clicked");
                WebViewActivity.start(AuthFlowActivity.this, "https://vendor.example/m/terms-of-use", getString(R.string.settings_terms));
            }
        }), startIndex, startIndex + tosText.length(), 0);
        startIndex = terms.indexOf(privacyText);
        builder.setSpan(new UnderlineClickSpan(ContextCompat.getColor(this, R.color.bk_gray), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackingUtils.trackEvent("Auth PP Clicked");
                WebViewActivity.start(AuthFlowActivity.this, "https://vendor.example/m/privacy-policy", getString(R.string.settings_privacy_policy));
            }
        }), startIndex, startIndex + privacyText.length(), 0);
        view.setText(builder);
        // LinkMovementMethod routes taps to the click spans; the transparent highlight set above
        // hides the tap tint.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Can run more than once, from surfaceFlow and from each recalculation, so old listeners are
     * cleared first to keep onPageSelected from tracking a view twice.
     */
    private void setupPager() {
        // Keeps one page on each side of the current one alive, so mPages holds at most three
        // registered pages at a time.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setVisibility(View.VISIBLE);
        mViewPager.clearOnPageChangeListeners();
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                TrackingUtils.trackView(BaseAuthPage.getTrackingNameFromKey(mFlow.get(position)));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        mViewPager.addOnPageChangeListener(mPageChangeListener);
    }

    private void setupNavBar() {
        // Passes the adapter's page count, which includes any page injected from the splash.
        mNavigationBar.init(mFlow, mStartedWithSplash, mAdapter.getCount());
    }

    private void surfaceFlow() {
        setupNavBar();
        setupPager();
        mViewPager.setVisibility(View.VISIBLE);
        // Fades the splash out and only then removes it from layout, with the pager already
        // visible underneath.
        mSplashView.animate().alpha(0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mSplashView.setVisibility(View.GONE);
            }
        }).start();
        TrackingUtils.trackView(BaseAuthPage.getTrackingNameFromKey(mFlow.get(mViewPager.getCurrentItem())));
    }

    private void generatePagesFromFlow() {
        for (String s : mFlow.getFlowKeys()) {
        }
    }

    public void goToNextPage() {
    }

    /**
     * Reuses a single dialog across calls; back can cancel it, but a touch outside cannot.
     */
    private void showProgress() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }

        mProgressDialog.setMessage(getString(R.string.login_progress));
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    private void hideProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(BaseAuthPage.OnPageFinishedEvent event) {
        // Advances one page: finishing page 0 of 3 moves to page 1 and gives the nav bar 2, its
        // one-based number, while finishing the last page returns RESULT_OK.
        final int numItems = mViewPager.getAdapter().getCount();
        final int nextPage = mViewPager.getCurrentItem() + 1;
        if (nextPage < numItems) {

            if (mViewPager.getCurrentItem() == 0 && mStartedWithSplash) {
                mNavigationBar.switchLeftButtonMode(AuthNavigationBar.LeftButtonMode.CLOSE);
            }
            mViewPager.setCurrentItem(nextPage);
            mNavigationBar.updatePage(nextPage + 1);
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(AuthNavigationBar.NavBackPressedEvent event) {
        CommonUtil.hideKeyboard(this);
        // Shows the splash at once and fades it in, hiding the pager only after the fade; the flow
        // and pager keep their state.
        mSplashView.setVisibility(View.VISIBLE);
        mSplashView.animate().alpha(1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mViewPager.setVisibility(View.INVISIBLE);
            }
        }).start();

        TrackingUtils.trackView("Auth Splash");
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(AuthNavigationBar.NavClosePressedEvent event) {
        CommonUtil.hideKeyboard(this);
        finish();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(ShowProgressEvent event) {
        showProgress();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(HideProgressEvent event) {
        hideProgress();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(RecalculateAccountToStepEvent event) {
        // A single-step flow (login or register mode) is ended by posting a page-finished event,
        // which the handler above treats as finishing the last page; longer flows work out the
        // step again from the current account.
        if (mFlow.getStepCount() == 1) {
            //just post this event... and return result ok
            mAppController.postEvent(new BaseAuthPage.OnPageFinishedEvent());
        } else {
            Account account = getBlinkAccount();
            calculateStepAndGoToPage(account);
        }
    }


    /**
     * Creates pages on demand from the flow key at each position; the object returned is the
     * page's inflated view, which isViewFromObject matches by identity.
     */
    public class FlowPagerAdapter extends PagerAdapter {

        private LayoutInflater mInflater;

        public FlowPagerAdapter(Context context) {
            super();
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return mFlow.getStepCount();
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BaseAuthPage page = BaseAuthPage.getPageFromKey(AuthFlowActivity.this, mFlow.get(position));
            // Inflated without a parent; addView below attaches it to the pager.
            View view = mInflater.inflate(page.getLayoutResId(), null);
            page.bindToView(view);
            container.addView(view);
            mPages.put(mFlow.get(position), page);

            // Registering the page lets it receive events, and destroyItem reverses this so pages
            // leaving the pager stop listening.
            mAppSessionListener.register(page);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            if (mPages.containsKey(mFlow.get(position))) {
                mAppSessionListener.unregister(mPages.get(mFlow.get(position)));
            }
            mPages.remove(mFlow.get(position));
            container.removeView((View) view);
        }
    }

    /**
     * Empty marker events: only their type matters, because it selects the matching
     * onEventMainThread handler.
     */
    public static class ShowProgressEvent {

    }

    public static class HideProgressEvent {

    }

    public static class RecalculateAccountToStepEvent {

    }
}
