package com.lanrono.blinkandroid.ui.main;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanrono.blinkandroid.PagerMainActivity;
import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.ui.settings.SettingsFragment;

import java.util.function.Supplier;

/**
 * The main screen's bottom tabs: the pharmacy card (home, where the medication search starts), the
 * saved medications and the account. Each tab's fragment is shown in the screen's container under
 * the tab's id; "current_page" and the chat's modals name a tab by its menu id, or by the page
 * codes 100 (pharmacy card) and 101 (saved medications) of the deep-link handler.
 */
public class Navigator {
    private BottomNavigationView bottomNavigationView;
    private Supplier<FragmentManager> fragmentManager;

    public void setup(BottomNavigationView view, Supplier<FragmentManager> fragmentManager, int currentPage) {
        this.bottomNavigationView = view;
        this.fragmentManager = fragmentManager;
        view.setOnNavigationItemSelectedListener(this::showTab);
        select(toItemId(currentPage));
    }

    public int getHomeItemId() {
        return R.id.nav_pharmacy;
    }

    public void showHome() {
        select(R.id.nav_pharmacy);
    }

    public void showSearch() {
        select(R.id.nav_pharmacy);
    }

    public void showSavedMedications() {
        select(R.id.nav_my_meds);
    }

    public void showRefills() {
        select(R.id.nav_my_meds);
    }

    public void showAccount() {
        select(R.id.nav_account);
    }

    public void openModal(int modal) {
        select(toItemId(modal));
    }

    public void release() {
        if (bottomNavigationView != null) {
            bottomNavigationView.setOnNavigationItemSelectedListener(null);
        }
        bottomNavigationView = null;
        fragmentManager = null;
    }

    private int toItemId(int page) {
        if (page == PagerMainActivity.CURRENT_PAGE_MY_RX) {
            return R.id.nav_my_meds;
        }
        if (bottomNavigationView.getMenu().findItem(page) != null) {
            return page;
        }
        return R.id.nav_pharmacy;
    }

    private void select(int itemId) {
        if (bottomNavigationView != null) {
            bottomNavigationView.setSelectedItemId(itemId);
        }
    }

    private boolean showTab(MenuItem item) {
        FragmentManager fm = fragmentManager.get();
        String tag = String.valueOf(item.getItemId());
        if (fm.findFragmentByTag(tag) == null) {
            fm.beginTransaction().replace(R.id.main_container, createTab(item.getItemId()), tag).commitNow();
        }
        return true;
    }

    private Fragment createTab(int itemId) {
        if (itemId == R.id.nav_my_meds) {
            return new SavedMedicationFragment();
        }
        if (itemId == R.id.nav_account) {
            return SettingsFragment.newInstance();
        }
        return new PharmacyTabFragment();
    }
}
