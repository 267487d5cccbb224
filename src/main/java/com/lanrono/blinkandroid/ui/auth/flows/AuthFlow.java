/*
 * Holds the ordered, mutable list of page keys that make up an authentication flow, and maps each
 * key to its position, with a sentinel index for the finished state. Pages can be inserted at run
 * time. Login and register are handled so that only the injected one of the two stays in the list.
 * Subclasses decide, from an account, which key the flow should resume at.
 */
package com.lanrono.blinkandroid.ui.auth.flows;

import com.lanrono.blinkandroid.db.models.v2.V2Account;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public abstract class AuthFlow implements Serializable {
    public static final int PAGE_INDEX_FLOW_FINISHED = -10;
    public static final String PAGE_KEY_FLOW_FINISHED = "page_finished";

    protected ArrayList<String> flowPages;

    /**
     * Keeps the given list itself rather than a copy, and turns null into an empty list.
     */
    protected AuthFlow(ArrayList<String> pages) {
        this.flowPages = pages;
        if (this.flowPages == null) {
            this.flowPages = new ArrayList<>();
        }
    }

    protected AuthFlow(String[] pages) {
        // Arrays.asList is wrapped in a new ArrayList so that injectPage can grow the list.
        this.flowPages = new ArrayList<>(Arrays.asList(pages));
    }

    public int getStepCount() {
        return flowPages.size();
    }

    public int getPageIndex(String pageKey) {
        // The finished key gives -10, and any other key not in the list gives -1 from indexOf.
        if (PAGE_KEY_FLOW_FINISHED.equals(pageKey)) {
            return PAGE_INDEX_FLOW_FINISHED;
        }
        return flowPages.indexOf(pageKey);
    }

    public ArrayList<String> getFlowKeys() {
        // Returns the live list, so changes made by callers alter the flow itself.
        return flowPages;
    }

    public String get(int position) {
        return flowPages.get(position);
    }

    public void injectPage(int position, String pageKey) {
        this.flowPages.add(position, pageKey);
    }

    public void injectAuthPage(int position, String pageKey) {
        // Both auth keys are removed first, so position counts in the shortened list:
        // [flow_page_login, flow_page_profile_name] with (0, flow_page_register) becomes
        // [flow_page_register, flow_page_profile_name].
        flowPages.remove("flow_page_login");
        flowPages.remove("flow_page_register");
        injectPage(position, pageKey);
    }

    public void injectAuthPageToFirstPosition(String pageKey) {
        injectAuthPage(0, pageKey);
    }

    public abstract String accountToFlowStep(V2Account account);
}
