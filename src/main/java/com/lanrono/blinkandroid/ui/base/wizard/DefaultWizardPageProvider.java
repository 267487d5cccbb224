package com.lanrono.blinkandroid.ui.base.wizard;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * A default implementation for {@link WizardPageProvider} that contains the pages as well as the current position of the
 * view pager along with information about the current page.
 */
public class DefaultWizardPageProvider implements WizardPageProvider {

    private List<BaseWizardPage> mPages = new ArrayList<>();
    private BaseWizardPage mCurrentPage;
    private OnPageChangeListener mOnPageChangeListener;

    @Override
    public boolean isInitialized() {
        // The provider counts as initialized once it holds at least one page.
        return mPages.size() > 0;
    }

    @Override
    public List<BaseWizardPage> getPages() {
        return mPages;
    }

    @Override
    public int getPageCount() {
        return mPages.size();
    }

    @Override
    public void clearPages() {
        mPages.clear();
        // The active page is reset so it cannot point at a page that is no longer in the list.
        mCurrentPage = null;
    }

    @Override
    public BaseWizardPage getPage(int index) {
        if (isWithinRange(index)) {
            return mPages.get(index);
        }

        return null;
    }

    @Override
    public boolean isWithinRange(int position) {
        return position >= 0 && position < mPages.size();
    }

    @Override
    public void removePage(int index) {
        if (isWithinRange(index)) {
            BaseWizardPage page = mPages.remove(index);
            // After the removal the next page slides into the same index. If the last page was
            // removed, the previous page becomes active.
            if (mCurrentPage == page) {
                // removed the active page, show the next one if there is one
                if (isWithinRange(index)) {
                    // active page is the next one
                    setActivePage(index);
                } else if (isWithinRange(index - 1)) {
                    setActivePage(index - 1);
                } else {
                    mCurrentPage = null;
                }
            }
        }
    }

    @Override
    public void removePage(BaseWizardPage page) {
        removePage(getIndexForPage(page));
    }

    @Override
    public void addPage(BaseWizardPage page) {
        addPage(page, -1);
    }

    @Override
    public void addPage(BaseWizardPage page, int index) {
        if (!containsPage(page)) {
            // Out-of-range indexes fall through to appending at the end. Only 0
            // to size-1 insert in place.
            if (index >= 0 && index < mPages.size()) {
                mPages.add(index, page);
            } else {
                mPages.add(page);
            }
        }
        // if we've just added the first page, we'll need to set it to be displayed and active
        if (mPages.size() == 1) {
            setActivePage(page);
        }
    }

    @Override
    public void setPage(int index, BaseWizardPage page) {
        if (isWithinRange(index)) {
            mPages.set(index, page);
        }
    }

    @Override
    public void setActivePage(BaseWizardPage page) {
        Timber.d("setActivePage() called with: page = [" + page + "]");
        setActivePage(getIndexForPage(page));
    }

    @Override
    public BaseWizardPage setActivePage(int index) {
        Timber.d("setActivePage() called with: position = [" + index + "]");

        BaseWizardPage page = getPage(index);
        // An out-of-range index keeps the current page, but the listener is still notified, with
        // null.
        if (page != null) {
            mCurrentPage = page;
        }

        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageChanged(page);
        }

        return page;
    }

    @Override
    public BaseWizardPage getActivePage() {
        return mCurrentPage;
    }

    @Override
    public void moveBack() {
        int index = mCurrentPage == null ? -1 : getIndexForPage(mCurrentPage);
        if (index > 0) {
            setActivePage(index - 1);
        }
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.mOnPageChangeListener = onPageChangeListener;
    }

    @Override
    public int getIndexForPage(BaseWizardPage page) {
        for (int i = 0; i < mPages.size(); i++) {
            // Pages are matched by page key, not by identity. Two pages with equal keys count as
            // the same page.
            if (TextUtils.equals(mPages.get(i).getPageName(), page.getPageName())) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public boolean containsPage(BaseWizardPage page) {
        return getIndexForPage(page) > -1;
    }

}
