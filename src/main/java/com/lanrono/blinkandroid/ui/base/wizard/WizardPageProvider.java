package com.lanrono.blinkandroid.ui.base.wizard;

import java.util.List;

/**
 * <br><br> For a wizard a list of pages are added, each page is represented by a {@link BaseWizardPage}. The provider
 * should be able to give back the list of pages, add/remove pages of their own, find what and where pages are located
 * and if they are displayed or not. </br>
 */
public interface WizardPageProvider {

    /**
     * onPageChanged may receive null when an out-of-range index is made active.
     */
    interface OnPageChangeListener {

        void onPageChanged(BaseWizardPage page);

    }

    boolean isInitialized();

    List<BaseWizardPage> getPages();

    int getPageCount();

    void clearPages();

    BaseWizardPage getPage(int index);

    /**
     * True only for 0 <= position < getPageCount().
     */
    boolean isWithinRange(int position);

    void removePage(int index);

    void removePage(BaseWizardPage page);

    void addPage(BaseWizardPage page);

    /**
     * An index outside 1 to count-1 appends to the end. A page whose key is already present is not
     * added.
     */
    void addPage(BaseWizardPage page, int index);

    void setPage(int index, BaseWizardPage page);

    void setActivePage(BaseWizardPage page);

    /**
     * Set the page at the given position to display and be the active page on the full screen.
     *
     * @param index the index to set to display.
     */
    BaseWizardPage setActivePage(int index);

    BaseWizardPage getActivePage();

    /**
     * Makes the page before the active one active; on the first page nothing changes.
     */
    void moveBack();

    void setOnPageChangeListener(OnPageChangeListener onPageChangeListener);

    /**
     * Get the index of the given page. The default implementation is to simply iterate over each page, check if they are
     * a match for the same page keys. The only way for this to be reliable is if each page has a unique key that is set
     * in its constructor.
     *
     * @param page the page to find the index for.
     * @return the index for the page or -1 if it is not found
     */
    int getIndexForPage(BaseWizardPage page);

    boolean containsPage(BaseWizardPage page);

}
