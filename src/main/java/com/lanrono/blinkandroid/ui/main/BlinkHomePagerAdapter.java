/*
 * Supplies the two pages of a home pager, a pharmacy tab and a saved medication tab. Page titles
 * are taken by position from the array passed in, and getTabView builds custom tab views that
 * carry those titles.
 */
package com.lanrono.blinkandroid.ui.main;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanrono.blinkandroid.R;

public class BlinkHomePagerAdapter extends FragmentPagerAdapter {
    private String[] tabTitles;
    private Context context;
    /**
     * getItem relies on this fixed count, since any position other than 0 or 1 throws.
     */
    final int PAGE_COUNT = 2;

    public BlinkHomePagerAdapter(FragmentManager fm, Context context, String[] tabTitles) {
        super(fm);
        this.context = context;
        this.tabTitles = tabTitles;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new PharmacyTabFragment();
            case 1:
                return new SavedMedicationFragment();
            default:
                throw new IllegalArgumentException("illegal page count");
        }
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // tabTitles must hold at least PAGE_COUNT entries, or a lookup here goes out of bounds.
        return tabTitles[position];
    }

    public View getTabView(int position) {
        View tab = LayoutInflater.from(context).inflate(R.layout.custom_tab, null);
        ((TextView) tab.findViewById(R.id.text1)).setText(getPageTitle(position));
        // Position 0 starts selected, and every other tab starts unselected.
        tab.setSelected(position == 0);
        return tab;
    }
}
