/*
 * Shows autopay information as three swipeable pages (benefits, payment and FAQ) under tabs, with
 * a close button that finishes the activity. ButterKnife fills the view fields, so binding must
 * run before setupViewPager and setupViews use them. The tabs are linked to the pager first, and
 * then each tab's default view is replaced by the adapter's custom view. The adapter's tab
 * listener is given two colors for the tabs.
 */
package com.lanrono.blinkandroid.activities.info;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrono.blinkandroid.BaseActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.widgets.BaseViewPagerAdapter;

public class AutoPayInfoActivity extends BaseActivity {

    @BindView(R.id.back_button)
    View mClose;

    @BindView(R.id.sliding_tabs)
    TabLayout mTabLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    AutoPayInfoAdapter mAdapter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.activity_autopay_info, false);
        // The @BindView fields stay null until this runs, and it must follow super.onCreate, which
        // supplies the layout.
        ButterKnife.bind(this);
        setupViewPager();
        setupViews();
    }

    private void setupViews() {
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                AutoPayInfoActivity.this.finish();
            }
        });
    }

    private void setupViewPager() {
        mAdapter = new AutoPayInfoAdapter(this);
        mViewPager.setAdapter(mAdapter);
        // With three pages, a limit of 2 keeps every page alive, so swiping never inflates a page
        // again.
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.addOnTabSelectedListener(mAdapter.getTabListener(mViewPager, R.color.bk_white, R.color.bk_half_white));

        // use the adapter's custom tab views
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(mAdapter.getTabView(i));
        }
    }

    private class AutoPayInfoAdapter extends BaseViewPagerAdapter {

        /**
         * Must match the length of PAGE_TITLES and the cases in instantiateItem, because
         * getPageTitle indexes the array directly by position.
         */
        private static final int NUM_PAGES = 3;

        private final int[] PAGE_TITLES = {
                R.string.autopay_title_benefits,
                R.string.autopay_title_payment,
                R.string.autopay_title_faq
        };

        public AutoPayInfoAdapter(Context context) {
            super(context);
        }

        @Override public int getCount() {
            return NUM_PAGES;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mContext.getString(PAGE_TITLES[position]);
        }

        /**
         * Inflates the layout for the position without a parent, adds it to the pager and returns
         * the view itself as the page object; any position outside 0 to 2 falls back to the first
         * page.
         */
        @Override public Object instantiateItem(ViewGroup container, int position) {
            View page;
            switch (position) {
                case 0:
                    page = mInflater.inflate(R.layout.page_autopay_info_1, null);
                    break;
                case 1:
                    page = mInflater.inflate(R.layout.page_autopay_info_2, null);
                    break;
                case 2:
                    page = mInflater.inflate(R.layout.page_autopay_info_3, null);
                    break;
                default:
                    page = mInflater.inflate(R.layout.page_autopay_info_1, null);
                    break;
            }
            container.addView(page);
            return page;
        }
    }

}
