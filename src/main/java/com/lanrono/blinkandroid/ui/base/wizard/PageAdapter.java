package com.lanrono.blinkandroid.ui.base.wizard;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import android.text.TextUtils;

/**
 * The wizard's ViewPager2 adapter: the pages come from the activity's {@link WizardPageProvider}, and
 * each page object is its own item, so a page replaced under the same name is shown anew.
 */
public class PageAdapter extends FragmentStateAdapter {

    private final WizardPageProvider pages;

    public PageAdapter(FragmentActivity activity, WizardPageProvider pages) {
        super(activity);
        this.pages = pages;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return pages.getPage(position);
    }

    @Override
    public int getItemCount() {
        return pages.getPageCount();
    }

    @Override
    public long getItemId(int position) {
        return System.identityHashCode(pages.getPage(position));
    }

    @Override
    public boolean containsItem(long itemId) {
        for (BaseWizardPage page : pages.getPages()) {
            if (System.identityHashCode(page) == itemId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds the pages; a page whose name is already there takes that page's place.
     */
    public void addPages(BaseWizardPage... newPages) {
        for (BaseWizardPage page : newPages) {
            int index = pages.getIndexForPage(page);
            if (index == -1) {
                pages.addPage(page);
            } else {
                pages.setPage(index, page);
            }
        }
        notifyDataSetChanged();
    }

    public void addPage(BaseWizardPage page) {
        addPages(page);
    }

    public void clearPages() {
        pages.clearPages();
        notifyDataSetChanged();
    }

    public void replacePage(BaseWizardPage oldPage, BaseWizardPage newPage) {
        if (oldPage == null || newPage == null || !pages.containsPage(oldPage)) {
            return;
        }
        pages.setPage(pages.getIndexForPage(oldPage), newPage);
        notifyDataSetChanged();
    }

    public void removePage(int index) {
        pages.removePage(index);
        notifyDataSetChanged();
    }

    /**
     * The position of the page with that name, or -1.
     */
    public int indexOf(String pageName) {
        for (int index = 0; index < pages.getPageCount(); index++) {
            if (TextUtils.equals(pages.getPage(index).getPageName(), pageName)) {
                return index;
            }
        }
        return -1;
    }
}
