/*
 * Abstract pager adapter whose pages are plain Views and which also builds the custom tab views
 * and the tab listener for a TabLayout. getTabListener stores the selected and unselected color
 * resources that getTabView and the select/unselect helpers read. It must therefore run before any
 * tab view is built; until then the color fields hold 0. Selecting a tab restyles its text and
 * moves the ViewPager to the same position, and unselecting restyles it back. Subclasses still
 * provide getCount and the page views.
 */
package com.lanrono.blinkandroid.widgets;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrono.blinkandroid.R;

public abstract class BaseViewPagerAdapter extends PagerAdapter {
    protected LayoutInflater mInflater;
    protected Context mContext;
    /**
     * Position that getTabView draws as selected; nothing in this class changes it from 0, so the
     * first tab is built selected.
     */
    int mSelectedPosition = 0;

    @ColorRes
    protected int mSelectedColor;
    @ColorRes
    protected int mUnselectedColor;


    public BaseViewPagerAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages act as their own keys, which pairs with destroyItem casting the key back to a
        // View.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast only works if the subclass's instantiateItem returned the page View it added to
        // the container.
        container.removeView((View) object);
    }

    public View getTabView(int position) {
        // Inflated without a parent so the caller can attach it; the layout must hold a
        // TypefacesTextView with id text1.
        View v = LayoutInflater.from(mContext).inflate(R.layout.custom_tab, null);
        TypefacesTextView tv = (TypefacesTextView) v.findViewById(R.id.text1);
        tv.setText(getPageTitle(position));

        if (position == mSelectedPosition) {
            v.setSelected(true);
            selectTabText(tv);
        } else {
            tv.setTextColor(ContextCompat.getColor(mContext, mUnselectedColor));
            unselectTabText(tv);
        }
        return v;
    }

    /**
     * Let subclasses override this function if they want to control the selection of the tabview item.
     */
    public void selectTabText(TypefacesTextView tv) {
        tv.setTextColor(ContextCompat.getColor(mContext, mSelectedColor));
        tv.setTypeface(5);
    }

    /**
     * Let subclasses override this function if they want to control the selection of the tabview item.
     */
    public void unselectTabText(TypefacesTextView tv) {
        tv.setTextColor(ContextCompat.getColor(mContext, mUnselectedColor));
        tv.setTypeface(2);
    }

    public TabLayout.OnTabSelectedListener getTabListener(final ViewPager viewPager,
                                                          @ColorRes int selectedColorId,
                                                          @ColorRes int unSelectedColorId) {
        // Stored on the adapter, not the listener, so getTabView and both helpers use these colors
        // for every tab built after this call.
        mSelectedColor = selectedColorId;
        mUnselectedColor = unSelectedColorId;
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs without a custom view are ignored entirely, including the page change.
                if (tab.getCustomView() != null) {
                    TypefacesTextView tv = (TypefacesTextView) tab.getCustomView().findViewById(R.id.text1);
                    selectTabText(tv);

                    // Keeps the pager in step with the tabs; selecting the tab at position 2 moves
                    // the pager to page 2.
                    viewPager.setCurrentItem(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TypefacesTextView tv = (TypefacesTextView) tab.getCustomView().findViewById(R.id.text1);
                unselectTabText(tv);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
    }
}
