/*
 * Runs a three-page tutorial in a ViewPager with a row of indicator dots, and logs page views,
 * page changes and skip or done presses. Two page-change listeners are registered: the one in
 * onCreate only logs, and the one from setupListeners moves the selected dot and slides a bottom
 * bar in when the last page is selected and out again when it is left. The bottom bar and the
 * indicator row always move together by mBottomBarHeight, and mBottomBarShown records which of the
 * two positions they are in. setupListeners relies on mIndicatorHolder, mBottomBar and mNext being
 * assigned, which onCreate does before calling it.
 */
package com.lanrono.blinkandroid.activities.info;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanrono.blinkandroid.BaseActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.util.TrackingUtils;

public class HowBlinkWorksActivity extends BaseActivity {
    private static final int NUM_PAGES = 3;
    private ViewPager mViewPager;
    PagerAdapter mAdapter;
    LinearLayout mIndicatorHolder;

    View mBottomBar;
    boolean mBottomBarShown = false;
    int mBottomBarHeight;

    View mNext;

    public static final String KEY_SHOW_SKIP = "key_show_skip";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_how_blink_works, false);

        mViewPager = (ViewPager) findViewById(R.id.onboarding_pager);
        // A limit of 4 exceeds the three pages, so every page stays instantiated once created and
        // the adapter's destroyItem is not reached during normal paging.
        mViewPager.setOffscreenPageLimit(4);
        mAdapter = new HowBlinkWorksPagerAdapter(this);

        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Logs the pager's current item as a decimal string rather than the position
                // argument.
                TrackingUtils.trackEvent("tutorial_page_change",
                        "current_page", Integer.toString(mViewPager.getCurrentItem()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mIndicatorHolder = (LinearLayout) findViewById(R.id.indicator_holder);
        // No page-selected event fires for the initial page, so the first dot is marked by hand
        // here, after mIndicatorHolder is assigned.
        moveIndicatorToPosition(0);
        // The slide distance is the bar's height plus its margin, for example 56 px + 16 px = 72
        // px, so the bar can move fully out of view and the dots lift by the same amount.
        mBottomBarHeight =
                getResources().getDimensionPixelSize(R.dimen.onboarding_bottombar_height)
                        + getResources().getDimensionPixelSize(R.dimen.onboarding_bottombar_margin);
        mBottomBar = findViewById(R.id.bottombar);
        mNext = findViewById(R.id.next);

        // Defaults to true, so the skip button appears unless the caller passes false.
        boolean showSkip = getIntent().getBooleanExtra(KEY_SHOW_SKIP, true);

        if (showSkip) {
            View skipView = findViewById(R.id.skip);

            skipView.setVisibility(View.VISIBLE);
            skipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrackingUtils.trackEvent("tutorial_skip_pressed",
                            "current_page", Integer.toString(mViewPager.getCurrentItem()));
                    // Closes the tutorial without setting a result.
                    finish();
                }
            });
        }

        setupListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TrackingUtils.trackView("tutorial");
    }

    /**
     * Builds the tutorial pages on demand, with each page's root view doing double duty as its key
     * object.
     */
    private class HowBlinkWorksPagerAdapter extends PagerAdapter {
        private LayoutInflater mInflater;

        public HowBlinkWorksPagerAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough to match a view to its page.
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
                    // Inflated without a parent, and then added to the pager container below.
                    page = mInflater.inflate(R.layout.tutorial_1, null);
                    break;
                case 1:
                    page = mInflater.inflate(R.layout.tutorial_2, null);
                    break;
                case 2:
                    page = mInflater.inflate(R.layout.tutorial_3, null);
                    break;
                // Unreachable while getCount returns 3; it falls back to the first layout.
                default:
                    page = mInflater.inflate(R.layout.tutorial_1, null);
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

    /**
     * Selects exactly the child at position and deselects the rest; it walks however many children
     * the layout holds, so a position outside that range leaves no dot selected.
     */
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

    private void setupListeners() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                moveIndicatorToPosition(position);
                // Shows the bar only on the transition onto the last page; selecting the last page
                // while the bar is already shown does nothing.
                if (position == NUM_PAGES - 1 && !mBottomBarShown) {
                    // Made visible before the first frame; the first update places it at
                    // translation mBottomBarHeight, just out of view.
                    mBottomBar.setVisibility(View.VISIBLE);
                    // The value runs from 0 to -H. With H = 72, the bar's translation goes 72 to 0
                    // as it rises into place, and the dots go 0 to -72 so they sit above it;
                    // halfway through, both are 36 px from where they started.
                    ValueAnimator animator = ValueAnimator.ofInt(0, -mBottomBarHeight)
                            .setDuration(200);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            mBottomBar.setTranslationY((Integer) animation.getAnimatedValue() + mBottomBarHeight);
                            mIndicatorHolder.setTranslationY((Integer) animation.getAnimatedValue());
                        }
                    });
                    animator.start();
                    // The flag flips as soon as the animation starts, so the next selection is
                    // decided by the state being animated towards.
                    mBottomBarShown = true;
                } else if (mBottomBarShown) {
                    ValueAnimator animator = ValueAnimator.ofInt(0, mBottomBarHeight)
                            .setDuration(200);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            mBottomBar.setTranslationY((Integer) animation.getAnimatedValue());
                            mIndicatorHolder.setTranslationY((Integer) animation.getAnimatedValue() - mBottomBarHeight);
                        }
                    });
                    animator.start();
                    mBottomBarShown = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the last page this asks for index 3, which ViewPager clamps to the last page,
                // so the button has no effect there.
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            }
        });

        // The slid-in bar acts as the done button: it logs the current page, then closes the
        // tutorial.
        mBottomBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrackingUtils.trackEvent("onboarding_done_pressed",
                        "current_page", Integer.toString(mViewPager.getCurrentItem()));
                finish();
            }
        });
    }

    private void finishAndStartSearch() {
        setResult(203);
        finish();
    }

}
