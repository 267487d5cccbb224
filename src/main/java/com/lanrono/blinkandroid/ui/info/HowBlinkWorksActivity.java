/*
 * Shows a three-page swipeable tutorial with indicator dots and a bottom done bar. onCreate sets
 * up the pager and adapter, the first dot, the bar's travel distance and an optional skip button,
 * then setupListeners links page changes to the dots and to the bar animation. The bar slides up
 * on the third page and back down when another page is selected, and the indicator row moves by
 * the same distance. bottomBarVisible records which way the bar last moved, and tapping the bar or
 * skip logs the current page and finishes.
 */
package com.lanrono.blinkandroid.ui.info;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lanrono.blinkandroid.BlinkApplication;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.base.BaseActivity;

public class HowBlinkWorksActivity extends BaseActivity {

  @BindView(R.id.onboarding_pager)
  ViewPager mViewPager;

  @BindView(R.id.indicator_holder)
  LinearLayout mIndicatorHolder;

  @BindView(R.id.next)
  View mNext;

  @BindView(R.id.bottombar)
  View mBottomBar;

  @BindView(R.id.skip)
  View mSkip;

  // the bottom bar is animated in on the third slide
  boolean bottomBarVisible = false;
  /**
   * Travel distance in pixels, the bar's height plus its margin, computed in onCreate before any
   * page can be selected.
   */
  int bottomBarHeight;

  PagerAdapter pagerAdapter;

  private void setupListeners() {
    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override public void onPageSelected(int position) {
        updateIndicators(position);

        // Example with a 72 px distance: the animator runs 0 to -72, so the bar's translation goes
        // from 72 to 0 and slides it up into view while the indicator row rises from 0 to -72. The
        // bar is made visible first so the slide can be seen.
        if (position == 2 && !bottomBarVisible) {
          mBottomBar.setVisibility(View.VISIBLE);
          ValueAnimator animator = ValueAnimator.ofInt(0, -bottomBarHeight);
          animator.setDuration(200);
          animator.addUpdateListener(animation -> {
            mBottomBar.setTranslationY(bottomBarHeight + (int) animation.getAnimatedValue());
            mIndicatorHolder.setTranslationY((int) animation.getAnimatedValue());
          });
          animator.start();
          bottomBarVisible = true;
        } else if (bottomBarVisible) {
          ValueAnimator animator = ValueAnimator.ofInt(0, bottomBarHeight);
          animator.setDuration(200);
          animator.addUpdateListener(animation -> {
            mBottomBar.setTranslationY((int) animation.getAnimatedValue());
            mIndicatorHolder.setTranslationY((int) animation.getAnimatedValue() - bottomBarHeight);
          });
          animator.start();
          bottomBarVisible = false;
        }
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });

    // On the last page this asks for index 3, which ViewPager clamps to the last page, so Next
    // does nothing there.
    mNext.setOnClickListener(view -> mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1));

    mBottomBar.setOnClickListener(view -> {
          BlinkApplication.getAnalytics()
              .trackEvent("onboarding_done_pressed", "current_page", Integer.toString(mViewPager.getCurrentItem()));
          finish();
        }
    );
  }

  /**
   * Marks only the dot whose index equals position; a position with no matching child leaves every
   * dot unselected.
   */
  private void updateIndicators(int position) {
    int count = mIndicatorHolder.getChildCount();
    for (int i = 0; i < count; i++) {
      View indicator = mIndicatorHolder.getChildAt(i);
      if (i == position) {
        indicator.setSelected(true);
      } else {
        indicator.setSelected(false);
      }
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.createWithLayout(savedInstanceState, R.layout.activity_how_blink_works, false);

    // info slides
    mViewPager.setOffscreenPageLimit(4);
    // With three pages, the offscreen limit of 4 set above keeps every page attached once it has
    // been created.
    pagerAdapter = new OnboardingPagerAdapter(this);
    mViewPager.setAdapter(pagerAdapter);
    // A second page listener used only for analytics; it runs alongside the one added in
    // setupListeners.
    mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override public void onPageSelected(int position) {
        BlinkApplication.getAnalytics().trackEvent("tutorial_page_change", "current_page", Integer.toString(mViewPager.getCurrentItem()));
      }
    });

    mIndicatorHolder = (LinearLayout) findViewById(R.id.indicator_holder);
    // ViewPager does not report the initial page through onPageSelected, so the first dot is
    // marked here by hand.
    updateIndicators(0);

    bottomBarHeight = getResources().getDimensionPixelSize(R.dimen.onboarding_bottombar_height) + getResources()
        .getDimensionPixelSize(R.dimen.onboarding_bottombar_margin);

    // The skip button appears unless the caller passes key_show_skip as false.
    if (getIntent().getBooleanExtra("key_show_skip", true)) {
      mSkip.setVisibility(View.VISIBLE);
      mSkip.setOnClickListener(view -> {
        BlinkApplication.getAnalytics()
            .trackEvent("tutorial_skip_pressed", "current_page", Integer.toString(mViewPager.getCurrentItem()));
        finish();
      });
    }

    setupListeners();
  }

  @Override protected void onResume() {
    super.onResume();
    BlinkApplication.getAnalytics().trackScreen("How PillHub Works");
  }

  private class OnboardingPagerAdapter extends PagerAdapter {
    private LayoutInflater inflater;

    public OnboardingPagerAdapter(Context context) {
      inflater = LayoutInflater.from(context);
    }

    /**
     * Positions 1 and 2 have their own layouts, and any other position, in practice 0, gets the
     * search layout. The view is inflated without a parent, added to the pager and returned as the
     * page key.
     */
    @Override public Object instantiateItem(ViewGroup collection, int position) {
      View layout = null;
      switch (position) {
        case 1:
          layout = inflater.inflate(R.layout.onboarding_select_type, null);
          break;
        case 2:
          layout = inflater.inflate(R.layout.onboarding_pay_in_app, null);
          break;
        default:
          layout = inflater.inflate(R.layout.onboarding_search_med, null);
          break;
      }
      collection.addView(layout);
      return layout;
    }

    @Override public void destroyItem(ViewGroup container, int position, Object object) {
      View view = (View) object;
      container.removeView(view);
    }

    /**
     * Must stay in step with the position-2 check that shows the bar and with the layouts chosen
     * in instantiateItem.
     */
    @Override public int getCount() {
      return 3;
    }

    @Override public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }
  }
}
