/*
 * Runs a multi-step wizard as a ViewPager2 whose fragment pages come from a PageAdapter backed by
 * a WizardPageProvider. Swiping is switched off, so the page only changes through setCurrentItem
 * calls made by the methods here. onCreate builds the provider and adapter when none exist. It
 * then either restores the provider's active page or lets the subclass add its first pages through
 * initPages2. A page-change callback keeps currentPagePos, currentPage and the provider's active
 * page in step. Each add, replace or remove goes through the adapter and then recomputes the
 * progress bar's maximum and visibility.
 */
package com.lanrono.blinkandroid.ui.base.wizard;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.lanrono.blinkandroid.R;
import com.lanrono.blinkandroid.util.KeyboardUtils;
import logging.AppLogger;
import com.lanrono.blinkandroid.ui.base.BaseActivity;

import java.util.Arrays;

public abstract class BaseWizardActivity extends BaseActivity implements WizardControllerCallback {

    protected BaseWizardPage currentPage;
    protected WizardPageProvider pageController;
    protected PageAdapter pageAdapter;
    protected ViewPager2 viewPager;
    protected int currentPagePos;

    @BindView(R.id.wizard_progress)
    ProgressBar mWizardProgress;

    protected void initPages2() {
        addInitialPages();
        updateProgress();
    }

    private void updateProgress() {
        // The maximum is one more than the page count while the progress is set to position + 1,
        // so with 3 pages the bar reaches 3 of 4 on the last page.
        mWizardProgress.setMax(pageAdapter.getItemCount() + 1);
        // The bar is hidden when the subclass turns progress off or when only one page exists.
        mWizardProgress.setVisibility(isProgressEnabled() && pageAdapter.getItemCount() > 1 ? View.VISIBLE : View.GONE);
    }

    protected boolean isProgressEnabled() {
        return true;
    }

    protected abstract void addInitialPages();

    protected void moveToNextPage2() {
        timber.log.Timber.d("moveToNextPage(): mPageAdapter.getCount() = [%s]", pageAdapter.getItemCount());
        timber.log.Timber.d("moveToNextPage(): mCurrentPagePos = [%s]", currentPagePos);

        // On the last page nothing happens; currentPagePos itself is only updated by the
        // page-change callback once the pager moves.
        if (currentPagePos + 1 < pageAdapter.getItemCount()) {
            viewPager.setCurrentItem(currentPagePos + 1);
        }
    }

    protected void replacePage(BaseWizardPage oldPage, BaseWizardPage newPage) {
        pageAdapter.replacePage(oldPage, newPage);
        updateProgress();
    }

    protected void addPages2(BaseWizardPage... pages) {
        timber.log.Timber.d("addPages() called with: pages = %s", Arrays.toString(pages));

        AppLogger.log("[" + getClass().getSimpleName() + "] Adding pages => " + Arrays.toString(pages));

        pageAdapter.addPages(pages);
        updateProgress();
    }

    protected void selectPage(String pageName) {
        int index = pageAdapter.indexOf(pageName);
        // A negative index means the name was not found, and the pager is left where it is.
        if (index > -1) {
            viewPager.setCurrentItem(index);
        }
    }

    protected void moveToPage(BaseWizardPage page) {
        timber.log.Timber.d("moveToNextPage(): mPageAdapter.getCount() = [%s]", pageAdapter.getItemCount());
        timber.log.Timber.d("moveToNextPage(): mCurrentPagePos = [%s]", currentPagePos);

        int index = pageAdapter.indexOf(page.getPageName());
        if (index < pageAdapter.getItemCount()) {
            viewPager.setCurrentItem(index);
        }
    }

    protected void removePage(int index) {
        pageAdapter.removePage(index);
        updateProgress();
    }

    protected void setWizardProgress(int progress) {
        mWizardProgress.setProgress(progress);
    }

    @Override
    public void onBackPressed() {
        // At the first page, back closes the activity instead of stepping further.
        if (currentPagePos <= 0) {
            finish();
        } else {
            KeyboardUtils.hideKeyboard(viewPager);

            // The pre-decrement updates the position at once; the page-change callback then sets
            // it again to the same value.
            viewPager.setCurrentItem(--currentPagePos);
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        timber.log.Timber.d("onCreate() called with: savedInstanceState = [" + savedInstanceState + "]");
        super.createWithLayout(savedInstanceState, R.layout.activity_wizard, false);
        viewPager = findViewById(R.id.view_pager);
        // With user input off, the pages can only change through the navigation methods of this
        // class and its subclasses.
        viewPager.setUserInputEnabled(false);

        // A fresh activity instance has no adapter, so the provider, the adapter and the initial
        // pages are created only here.
        if (pageAdapter == null) {
            timber.log.Timber.d("onCreate(): Adapter is null!");

            pageController = new DefaultWizardPageProvider();
            pageAdapter = new PageAdapter(this, pageController);

            // When the provider already holds pages, the active page and its index are taken from
            // it and addInitialPages is not called.
            if (pageController.isInitialized()) {
                currentPage = pageController.getActivePage();
                currentPagePos = pageController.getIndexForPage(currentPage);
            } else {
                initPages2();
            }
        }

        viewPager.setAdapter(pageAdapter);

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                timber.log.Timber.d("onPageSelected() called with: position = [" + position + "]");
                BaseWizardPage page = pageController.getPage(position);
                // Positions that the provider has no page for are ignored, so the tracked position
                // and active page stay unchanged.
                if (page != null) {
                    currentPagePos = position;
                    currentPage = page;
                    pageController.setActivePage(position);
                    // Positions are zero-based while progress is shown one-based, so the first
                    // page shows 1.
                    setWizardProgress(position + 1);
                }
            }
        });
    }
}
