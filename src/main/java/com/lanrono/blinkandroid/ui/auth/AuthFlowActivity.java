/*
 * Hosts the sign-in and sign-up screens as a ViewPager whose pages come from an AuthFlow chosen by
 * the EXTRA_START_MODE extra. init picks the flow. It then either jumps straight to the page the
 * flow derives from the current account, or shows a splash whose login and register buttons put
 * that page at the front of the flow before the pager is built. Pages and the navigation bar talk
 * back through @Subscribe handlers. A finished page advances the pager or ends the activity with
 * RESULT_OK, the nav bar can return to the splash or close, and events can show or hide a progress
 * dialog or ask for the step to be recomputed. mFlow is read by the adapter, the page listener and
 * the handlers, so the pager and nav bar are set up only after any page injection.
 */
package com.lanrono.blinkandroid.ui.auth;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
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

import butterknife.ButterKnife;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.db.models.v2.V2Account;
import com.lanrono.blinkandroid.ui.auth.flows.AuthFlow;
import com.lanrono.blinkandroid.ui.auth.flows.ProfileCaptureFlow;
import com.lanrono.blinkandroid.ui.auth.pages.BaseAuthPage;
import com.lanrono.blinkandroid.ui.base.BaseActivity;
import com.lanrono.blinkandroid.ui.misc.WebViewActivity;
import com.lanrono.blinkandroid.util.AccountUtils;
import com.lanrono.blinkandroid.util.CommonUtil;
import com.lanrono.blinkandroid.util.TrackingUtils;
import com.lanrono.blinkandroid.widgets.UnderlineClickSpan;
import com.lanrono.blinkandroid.widgets.account.AuthNavigationBar;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuthFlowActivity extends BaseActivity {

    /**
     * Intent extra holding one of the START_MODE values; init throws for any other value,
     * including the -1 used when the extra is missing.
     */
    public static final String EXTRA_START_MODE = "extra_start_mode";
    public static final int START_MODE_LOGIN = 300;
    public static final int START_MODE_REGISTRATION = 301;
    public static final int START_MODE_AUTH_FLOW = 302;

    FlowPagerAdapter mAdapter;
    ViewPager mViewPager;
    AuthNavigationBar mNavigationBar;
    View mSplashView;
    BaseAuthPage mCurrentPage;
    ProgressDialog mProgressDialog;
    AuthFlow mFlow;
    /**
     * Set once the splash is shown; passed to the nav bar, and checked when leaving page 0 to
     * switch the left button to CLOSE.
     */
    boolean mStartedWithSplash = false;
    int mStartMode;
    private ViewPager.OnPageChangeListener mPageChangeListener;
    /**
     * Live pages keyed by flow step key; instantiateItem adds each one, and destroyItem removes it
     * and unregisters it from mAppSessionListener.
     */
    private HashMap<String, BaseAuthPage> mPages = new HashMap<>();

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        // Calls BaseActivity's three-argument onCreate overload instead of onCreate(Bundle), which
        // is why the lint missing-super-call check is suppressed.
        super.onCreate(savedInstanceState, R.layout.activity_authflow, false);
        // The same listener that each pager page is registered with in instantiateItem.
        mAppSessionListener.register(this);
        init();
    }

    public void init() {
        mStartMode = getIntent().getIntExtra(EXTRA_START_MODE, -1);
        boolean allowSplash = true;
        switch (mStartMode) {
            case START_MODE_LOGIN:
                // login only flow
                mFlow = new AuthFlow(new ArrayList<String>() {{
                    add("flow_page_login");
                }}) {
                    @Override
                    public String accountToFlowStep(V2Account account) {
                        return "flow_page_login";
                    }
                };
                allowSplash = false;
                break;

            case START_MODE_REGISTRATION:
                // registration only flow
                mFlow = new AuthFlow(new ArrayList<String>() {{
                    add("flow_page_register");
                }}) {
                    @Override
                    public String accountToFlowStep(V2Account account) {
                        return "flow_page_register";
                    }
                };
                allowSplash = false;
                break;

            case START_MODE_AUTH_FLOW:
                // full out auth flow
                mFlow = new ProfileCaptureFlow();
                break;

            default:
                throw new IllegalStateException("You need to start AuthFlowActivity with a START_MODE");

        }

        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mNavigationBar = (AuthNavigationBar) findViewById(R.id.navigation_bar);
        mSplashView = findViewById(R.id.splash);
        mAdapter = new FlowPagerAdapter(this);
        V2Account account = getBlinkAccount();
        // Example: START_MODE_AUTH_FLOW with a signed-out account shows the splash, while the same
        // account in START_MODE_LOGIN goes straight to the login page.
        if (AccountUtils.isAuthenticatedAccount(account) || !allowSplash) {
            calculateStepAndGoToPage(account);
        } else {
            // show splash page with option to login or register
            setupSplash();
        }
    }

    /**
     * Maps the account to a step key and its index in mFlow, then builds the nav bar and pager and
     * moves both to that index; also run again for every RecalculateAccountToStepEvent on a
     * multi-step flow.
     */
    private void calculateStepAndGoToPage(V2Account account) {
        String startStep = mFlow.accountToFlowStep(account);
        int startIndex = mFlow.getPageIndex(startStep);
        // the flow reports -10 when no step is left
        if (startIndex == -10) {
            setResult(Activity.RESULT_OK);
            finish();
            return;
        }
        // Setup the nav bar & pager
        setupNavBar();
        setupPager();
        // Must follow setupPager, since ViewPager ignores setCurrentItem while it has no adapter.
        mViewPager.setCurrentItem(startIndex);
        mNavigationBar.updatePageIndex(startIndex);
        // ViewPager only dispatches onPageSelected when the item changes, so a start at index 0 on
        // a pager already at 0 is tracked here; other indexes reach the listener from setupPager.
        if (startIndex == 0) {
            TrackingUtils.trackView(BaseAuthPage.getTrackingNameFromKey(mFlow.get(startIndex)));
        }
    }

    private void setupSplash() {
        mStartedWithSplash = true;
        TrackingUtils.trackView("Auth Splash");
        mSplashView.setVisibility(View.VISIBLE);
        View loginButton = mSplashView.findViewById(R.id.login);
        View registerButton = mSplashView.findViewById(R.id.register);
        View closeButton = mSplashView.findViewById(R.id.splash_close);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackingUtils.trackEvent("Auth Sign In Clicked");
                // The chosen page is injected before setupNavBar and setupPager, so the nav bar
                // count and the adapter both include it and the fresh pager opens on it at index
                // 0.
                mFlow.injectAuthPageToFirstPosition("flow_page_login");
                surfaceFlow();
            }
        });
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackingUtils.trackEvent("Auth Create Account Clicked");
                mFlow.injectAuthPageToFirstPosition("flow_page_register");
                surfaceFlow();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackingUtils.trackEventWithPage("Auth Close Clicked", "Auth Splash");
                finish();
            }
        });
        setupAgreementText((TextView) mSplashView.findViewById(R.id.accept_agreements_text));
    }

    private void setupAgreementText(TextView textView) {
        // A transparent highlight hides the tap highlight drawn over a clicked span.
        textView.setHighlightColor(Color.TRANSPARENT);

        String tos = getString(R.string.login_terms_tos);
        String pp = getString(R.string.login_terms_pp);

        String text = getString(R.string.login_terms, tos, pp);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(text);

        // login_terms must contain both tos and pp, because the first occurrence of each sets its
        // span range; e.g. tos found at offset 20 with length 5 spans 20 to 25.
        int start = text.indexOf(tos);
        UnderlineClickSpan span = new UnderlineClickSpan(ContextCompat.getColor(this, R.color.bk_gray),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TrackingUtils.trackEvent("Auth TOS Clicked");
                        WebViewActivity.start(AuthFlowActivity.this,
                                "https://rxapp.example/m/terms-of-use", getString(R.string.settings_terms));
                    }
                });
        builder.setSpan(span, start, start + tos.length(), 0);
        start = text.indexOf(pp);
        span = new UnderlineClickSpan(ContextCompat.getColor(this, R.color.bk_gray),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TrackingUtils.trackEvent("Auth PP Clicked");
                        WebViewActivity.start(AuthFlowActivity.this,
                                "https://rxapp.example/m/privacy-policy", getString(R.string.settings_privacy_policy));
                    }
                });
        builder.setSpan(span, start, start + pp.length(), 0);

        textView.setText(builder);
        // LinkMovementMethod passes taps on the text to its click spans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setupPager() {
        // Keeps one page on each side of the current one; pages outside that window go through
        // destroyItem and are dropped from mPages.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setVisibility(View.VISIBLE);
        // setupPager can run more than once (surfaceFlow, and calculateStepAndGoToPage on each
        // recalculate event), so old listeners are cleared to keep every selection tracked once.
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
        // mAdapter.getCount() reads mFlow.getStepCount(), so this has to run after any page
        // injection for the count to include it.
        mNavigationBar.init(mFlow, mStartedWithSplash, mAdapter.getCount());
    }

    private void surfaceFlow() {
        setupNavBar();
        setupPager();
        mViewPager.setVisibility(View.VISIBLE);

        // fade out the splash, then take it out of the layout
        mSplashView.animate().alpha(0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mSplashView.setVisibility(View.GONE);
            }
        }).start();
        // Tracked here because attaching the adapter fires no onPageSelected for the item already
        // shown.
        TrackingUtils.trackView(BaseAuthPage.getTrackingNameFromKey(mFlow.get(mViewPager.getCurrentItem())));
    }

    private void generatePagesFromFlow() {
        for (String stepKey : mFlow.getFlowKeys()) {
        }
    }

    public void goToNextPage() {

    }

    private void showProgress() {
        // One dialog is created lazily and reused for every ShowProgressEvent; back cancels it,
        // but a touch outside does not.
        if (mProgressDialog == null)
            mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getString(R.string.login_progress));
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    private void hideProgress() {
        // Does nothing if showProgress never ran.
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
    }

    /**
     * Pager adapter whose count and page order follow mFlow directly, building each page from the
     * step key at its position.
     */
    public class FlowPagerAdapter extends PagerAdapter {

        private LayoutInflater mInflater;

        public FlowPagerAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return mFlow.getStepCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as the key object, so identity is
            // enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BaseAuthPage page = BaseAuthPage.getPageFromKey(AuthFlowActivity.this, mFlow.get(position));
            // Inflated without a parent and then added to the container explicitly, as a
            // PagerAdapter must do.
            View view = mInflater.inflate(page.getLayoutResId(), null);
            ButterKnife.bind(view, AuthFlowActivity.this);
            page.bindToView(view);
            container.addView(view);
            // Keyed by step key, so two positions sharing a key would share one entry.
            mPages.put(mFlow.get(position), page);
            mAppSessionListener.register(page);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // A missing key only skips the unregister; the entry removal and view removal still
            // happen.
            if (mPages.containsKey(mFlow.get(position))) {
                BaseAuthPage page = mPages.get(mFlow.get(position));
                mAppSessionListener.unregister(page);
            }
            mPages.remove(mFlow.get(position));
            container.removeView((View) object);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(BaseAuthPage.OnPageFinishedEvent event) {
        // Example with three steps: at index 0 the pager moves to 1 and updatePage gets 2; at
        // index 2 the check 3 < 3 fails and the activity finishes with RESULT_OK.
        int count = mViewPager.getAdapter().getCount();
        int currentIndex = mViewPager.getCurrentItem();
        if ((currentIndex + 1) < count) {
            // Leaving the first page of a splash-started flow switches the nav bar's left button
            // to CLOSE.
            if (mViewPager.getCurrentItem() == 0 && mStartedWithSplash) {
                mNavigationBar.switchLeftButtonMode(AuthNavigationBar.LeftButtonMode.CLOSE);
            }
            mViewPager.setCurrentItem(currentIndex + 1);
            mNavigationBar.updatePage(currentIndex + 2);
        } else {
            setResult(AuthFlowActivity.RESULT_OK);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(AuthNavigationBar.NavBackPressedEvent event) {
        CommonUtil.hideKeyboard(this);
        // The splash was left GONE at alpha 0 by surfaceFlow, so it is made visible before fading
        // back in; the pager is hidden only once the fade ends.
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

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(AuthNavigationBar.NavClosePressedEvent event) {
        CommonUtil.hideKeyboard(this);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(ShowProgressEvent event) {
        showProgress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(HideProgressEvent event) {
        hideProgress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEventMainThread(RecalculateAccountToStepEvent event) {
        // Single-step flows, such as the login and registration modes, skip recalculation: the
        // posted OnPageFinishedEvent finds no next page (0 + 1 < 1 fails) and finishes with
        // RESULT_OK.
        if (mFlow.getStepCount() == 1) {
            // Only a single step. Allow continuing.
            mAppController.postEvent(new BaseAuthPage.OnPageFinishedEvent());
            return;
        }
        calculateStepAndGoToPage(getBlinkAccount());
    }

    /**
     * Data-less events, each handled by one of the onEventMainThread methods above.
     */
    public static class ShowProgressEvent {
    }

    public static class HideProgressEvent {
    }

    public static class RecalculateAccountToStepEvent {

    }

}
