/*
 * Keeps one DefaultWizardPageProvider for the whole process and forwards every page operation to
 * it. Screens that obtain the manager through get() therefore share the same page list and active
 * page. reset empties that provider instead of replacing it. addPages skips pages the provider
 * already contains.
 */
package com.lanrono.blinkandroid.managers;

import com.lanrono.blinkandroid.ui.base.wizard.BaseWizardPage;
import com.lanrono.blinkandroid.ui.base.wizard.DefaultWizardPageProvider;

import java.util.List;

import timber.log.Timber;

/**
 * Holds the state of the signup wizard flow: the pages of the flow and the active page,
 * kept in a shared page provider.
 */
public class SignupFlowStateManager {
    private static SignupFlowStateManager sInstance;
    private DefaultWizardPageProvider mPageProvider;

    public static SignupFlowStateManager get() {
        if (sInstance == null) sInstance = new SignupFlowStateManager();

        return sInstance;
    }

    private SignupFlowStateManager() {
        Timber.d("SignupFlowStateManager() called");
        // Created once per process. reset() clears pages on this same object, so a reference
        // returned by getPageProvider stays valid across resets.
        mPageProvider = new DefaultWizardPageProvider();
    }

    public DefaultWizardPageProvider getPageProvider() {
        return mPageProvider;
    }

    public void reset() {
        mPageProvider.clearPages();
    }

    public void setActivePage(BaseWizardPage page) {
        mPageProvider.setActivePage(page);
    }

    public BaseWizardPage getActivePage() {
        return mPageProvider.getActivePage();
    }

    public List<BaseWizardPage> getPages() {
        return mPageProvider.getPages();
    }

    public BaseWizardPage getPage(int pageIndex) {
        return mPageProvider.getPage(pageIndex);
    }

    public void removePage(int pageIndex) {
        mPageProvider.removePage(pageIndex);
    }

    public void addPage(BaseWizardPage page) {
        addPages(page);
    }

    /**
     * Adds pages in argument order and skips any page the provider already contains, so adding the
     * same flow twice keeps one copy of each page.
     */
    public void addPages(BaseWizardPage... pages) {
        for (BaseWizardPage page : pages) {
            if (!mPageProvider.containsPage(page)) {
                mPageProvider.addPage(page);
            }
        }
    }
}
