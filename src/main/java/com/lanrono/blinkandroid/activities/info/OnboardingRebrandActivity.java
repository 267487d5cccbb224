/*
 * Runs the onboarding flow. A splash view is shown first and fades out after one second, revealing
 * the tutorial content. A start view with get-started and log-in buttons sits over the three-page
 * tutorial pager, and get-started fades it away. The pager drives an indicator row and a Next
 * button whose label becomes Done on the last page; pressing it there ends the activity with
 * result 203. Log-in opens AuthFlowActivity for a result, and this activity closes only if that
 * login succeeds. mNext is looked up in setClickListeners, after setupPager has registered the
 * listener that uses it; this works because page selections happen only after onCreate returns.
 */
package com.lanrono.blinkandroid.activities.info;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrono.blinkandroid.AuthFlowActivity;
import com.lanrono.blinkandroid.BaseActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.util.TrackingUtils;

/**
 * Onboarding screen with a splash view and a tutorial pager.
 * Leaving from the last page finishes with result code 203.
 */
public class OnboardingRebrandActivity extends BaseActivity {

    public static final String EXTRA_FROM_DEEPLINK = "from_deep_link";
    /**
     * Tags the login request so onActivityResult can recognise its reply.
     */
    private static final int REQUEST_CODE_LOGIN = 4564;

    private static final int NUM_PAGES = 3;
    PagerAdapter mAdapter;
    LinearLayout mIndicatorHolder;
    private TextView mNext;

    private View mSplashView;
    private View mContentView;
    private View mStartView;
    private View mGetStartedButton;
    private View mLoginButton;

    private ViewPager mViewPager;

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_onboarding_rebrand, false);
        mSplashView = findViewById(R.id.splash);
        mStartView = findViewById(R.id.onboarding_start);
        mContentView = findViewById(R.id.onboarding_tutorial);
        mGetStartedButton = findViewById(R.id.bottombar);
        mLoginButton = findViewById(R.id.log_in);

        setupPager();
        setClickListeners();

        // Created on the UI thread, so fadeOutSplash runs on that thread 1000 ms after onCreate.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fadeOutSplash();
            }
        }, 1000);
    }

    private void setupPager() {
        mViewPager = (ViewPager) findViewById(R.id.onboarding_pager);
        mAdapter = new OnBoardingPagerAdapter(this);
        mViewPager.setAdapter(mAdapter);

        mIndicatorHolder = (LinearLayout) findViewById(R.id.indicator_holder);
        // The initial page gets no page-selected callback, so the first dot is selected here.
        moveIndicatorToPosition(0);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                TrackingUtils.trackEvent("Onboarding Page Change",
                        "Current Page", Integer.toString(mViewPager.getCurrentItem()));
                // Switches the label to Done only when the last index (2) is selected, and back to
                // Next on any other page.
                mNext.setText(position == NUM_PAGES - 1 ? R.string.done : R.string.next);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // A second, independent listener; both are called on each selection, one handling the
        // logging and label and this one the dots.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                moveIndicatorToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private class OnBoardingPagerAdapter extends PagerAdapter {

        private LayoutInflater mInflater;

        public OnBoardingPagerAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return NUM_PAGES;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page;
            switch (position) {
                case 0:
                    page = mInflater.inflate(R.layout.onboarding_rebrand_1, null);
                    break;
                case 1:
                    page = mInflater.inflate(R.layout.onboarding_rebrand_2, null);
                    break;
                case 2:
                    page = mInflater.inflate(R.layout.onboarding_rebrand_3, null);
                    break;
                default:
                    page = mInflater.inflate(R.layout.onboarding_rebrand_1, null);
                    break;
            }

            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object view) {
            container.removeView((View) view);
        }
    }

    private void moveIndicatorToPosition(int position) {
        int numChildren = mIndicatorHolder.getChildCount();
        for (int i = 0; i < numChildren; i++) {
            if (i == position) {
                mIndicatorHolder.getChildAt(i).setSelected(true);
            } else {
                mIndicatorHolder.getChildAt(i).setSelected(false);
            }
        }
    }

    private void setClickListeners() {
        mGetStartedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrackingUtils.trackEvent("Get Started");
                mContentView.setVisibility(View.VISIBLE);
                // Fades the start view over 200 ms and then sets it GONE, so it stops covering the
                // pager and no longer takes touches. The content view is made visible first, in
                // case the splash fade has not yet done so.
                mStartView.animate().alpha(0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mStartView.setVisibility(View.GONE);
                    }
                });
            }
        });
        mLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrackingUtils.trackEventWithPage("Login Clicked", "Onboarding");
                Intent intent = new Intent(OnboardingRebrandActivity.this, AuthFlowActivity.class);
                intent.putExtra("extra_start_mode", 300);
                // The reply arrives in onActivityResult under REQUEST_CODE_LOGIN.
                startActivityForResult(intent, REQUEST_CODE_LOGIN);
            }
        });

        mNext = (TextView) findViewById(R.id.next);
        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // On the last page this sets result 203 and finishes. The setCurrentItem call
                // below still runs, but ViewPager clamps index 3 to the last page.
                if (mViewPager.getCurrentItem() == NUM_PAGES - 1) {
                    TrackingUtils.trackEventWithPage("Search", "Onboarding");
                    setResult(203);
                    finish();
                }
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            }
        });
    }

    private void fadeOutSplash() {
        // After the 400 ms fade the splash is removed from layout, and the tutorial content is
        // shown beneath it.
        mSplashView.animate().alpha(0f).setDuration(400).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mSplashView.setVisibility(View.GONE);
                mContentView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful login closes onboarding; a cancelled login returns here. No result is
        // set on this path, so the caller sees the default RESULT_CANCELED.
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == RESULT_OK) {
            finish();
        }
    }
}
