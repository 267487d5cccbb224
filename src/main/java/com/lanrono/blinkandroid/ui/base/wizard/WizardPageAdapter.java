package com.lanrono.blinkandroid.ui.base.wizard;

import android.os.Parcelable;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.ViewGroup;

import timber.log.Timber;

/**
 * A Pager adapter for a view pager. Fragments are supplied directly from the {@link WizardPageProvider} so this class
 * acts as just a proxy to allow the fragments to be displayed.
 */
public class WizardPageAdapter extends FragmentStatePagerAdapter {

  /**
   * This must be set through setPageProvider before any page or pager call, or those calls throw.
   */
  protected WizardPageProvider mPages;

  public WizardPageAdapter(FragmentManager fm) {
    super(fm);
  }

  public void addPage(BaseWizardPage wizardPage) {
    addPage(wizardPage, true);
  }

  public void addPage(BaseWizardPage wizardPage, int index) {
    addPage(wizardPage, index, true);
  }

  public void addPage(BaseWizardPage wizardPage, int index, boolean refresh) {
    mPages.addPage(wizardPage, index);
    if (refresh) {
      notifyDataSetChanged();
    }
  }

  public void addPage(BaseWizardPage wizardPage, boolean refresh) {
    mPages.addPage(wizardPage);
    if (refresh) {
      notifyDataSetChanged();
    }
  }

  public void removePage(BaseWizardPage page) {
    mPages.removePage(page);
    notifyDataSetChanged();
  }

  public void clearPages() {
    clearPages(true);
  }

  public void clearPages(boolean refresh) {
    mPages.clearPages();
    if (refresh) {
      notifyDataSetChanged();
    }
  }

  @Override
  public Fragment getItem(int position) {
    // The provider's page objects are handed out directly as the pager's fragments.
    return mPages.getPage(position);
  }

  @Override
  public int getCount() {
    return mPages.getPageCount();
  }

  @Override
  public int getItemPosition(@NonNull Object object) {
    Timber.d("getItemPosition() called with: object = [" + object + "]");

    // every page is recreated whenever the data set changes
    return POSITION_NONE;
  }

  public boolean containsPage(BaseWizardPage page) {
    return mPages.containsPage(page);
  }

  @Override
  @NonNull
  public Object instantiateItem(ViewGroup container, int position) {
    Timber.d("instantiateItem() called with: position = [" + position + "]");
    return super.instantiateItem(container, position);
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    Timber.d("destroyItem() called with: position = [" + position + "], object = [" + object + "]");

    super.destroyItem(container, position, object);
  }

  @Override
  public Parcelable saveState() {
    Timber.d("saveState() called");
    return super.saveState();
  }

  @Override
  public void restoreState(Parcelable state, ClassLoader loader) {
    Timber.d("restoreState() called with: state = [" + state + "], loader = [" + loader + "]");
    super.restoreState(state, loader);
  }

  public boolean hasPageForKey(String key) {
    return getIndexForPageWithKey(key) > -1;
  }

  public int getIndexForPageWithKey(String key) {
    for (int index = 0; index < mPages.getPageCount(); index++) {
      BaseWizardPage page = mPages.getPage(index);
      if (TextUtils.equals(page.getPageName(), key)) {
        return index;
      }
    }

    return -1;
  }

  public void clearPagesAfter(int index) {
    // Removes pages from the end until the one at index is the last. For example, with 5 pages and
    // index 1, pages 4, 3 and 2 are removed.
    while (index < mPages.getPageCount() - 1) {
      mPages.removePage(mPages.getPageCount() - 1);
    }

    notifyDataSetChanged();
  }

  /**
   * Will add the pages but if the page already exists, this will replace it instead of duplicating it.
   *
   * @param pages the pages to add or replace
   */
  public void addPages(BaseWizardPage... pages) {
    // Every page is added or replaced without a refresh, and there is a single notify after the
    // loop.
    for (BaseWizardPage page : pages) {
      int index = mPages.getIndexForPage(page);
      if (index == -1) {
        // is new, add it
        addPage(page, false);
      } else {
        // already contained within the pages so replace it
        replacePage(index, page, false);
      }
    }
    //notify that the pages have been updated
    notifyDataSetChanged();
  }

  /**
   * Will replace the page at the given index. This will not insert but simply replace a page.
   *
   * @param index the index of the page to replace
   * @param page the new page
   */
  public void replacePage(int index, BaseWizardPage page) {
    replacePage(index, page, true);
  }

  public void replacePage(int index, BaseWizardPage page, boolean shouldRefresh) {
    // A null page or an out-of-range index makes this a no-op with no refresh.
    if (page == null || !mPages.isWithinRange(index)) {
      return;
    }

    mPages.setPage(index, page);
    if (shouldRefresh) {
      notifyDataSetChanged();
    }
  }

  /**
   * Will replace the page and will only update if the old page exists.
   *
   * @param oldPage The page to replace
   * @param newPage The page to take its place
   */
  public void replacePage(BaseWizardPage oldPage, BaseWizardPage newPage) {
    if (oldPage == null || newPage == null) {
      return;
    }

    if (mPages.containsPage(oldPage)) {
      int index = mPages.getIndexForPage(oldPage);
      // The index comes from a key match, so newPage takes over the old page's slot.
      mPages.setPage(index, newPage);
    } else {
      return;
    }

    //notify that the page has been updated
    notifyDataSetChanged();
  }

  public void setPageProvider(WizardPageProvider pages) {
    mPages = pages;
  }

}
