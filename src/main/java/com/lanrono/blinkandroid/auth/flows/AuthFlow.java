/*
 * An ordered, serializable list of page keys that a flow steps through; subclasses supply the
 * first keys and map an account's state to the key of the step to show. Positions come from the
 * list, with a separate sentinel key and index for a finished flow. Auth pages can be injected,
 * replacing any login or register key already present.
 */
package com.lanrono.blinkandroid.auth.flows;

import com.lanrono.blinkandroid.auth.pages.LoginPage;
import com.lanrono.blinkandroid.db.models.Account;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public abstract class AuthFlow implements Serializable {

  /**
   * A null list becomes an empty one so later calls never see null; a non-null list is kept by
   * reference, so the caller's later changes show up here.
   */
  protected AuthFlow(ArrayList<String> flowsteps) {
    this.flowPages = flowsteps;
    if (this.flowPages == null) {
      this.flowPages = new ArrayList<>();
    }
  }

  protected AuthFlow(String[] flowsteps) {
    // Copied into a new ArrayList because Arrays.asList is fixed-size and injectPage needs add.
    this.flowPages = new ArrayList<>(Arrays.asList(flowsteps));
  }

  public static final String PAGE_KEY_FLOW_FINISHED = "page_finished";
  public static final int PAGE_INDEX_FLOW_FINISHED = -10;

  protected ArrayList<String> flowPages;

  public int getStepCount() {
    return flowPages.size();
  }

  /**
   * Returns -10 for the finished key, -1 from indexOf for a key not in the list, otherwise its
   * position.
   */
  public int getPageIndex(String flowString) {
    if (PAGE_KEY_FLOW_FINISHED.equals(flowString)) {
      return PAGE_INDEX_FLOW_FINISHED;
    } else {
      return flowPages.indexOf(flowString);
    }
  }

  /**
   * Returns the live list, so changes made by the caller alter this flow.
   */
  public ArrayList<String> getFlowKeys() {
    return flowPages;
  }

  public abstract String accountToFlowStep(Account account);

  public String get(int position) {
    return flowPages.get(position);
  }

  public void injectPage(int position, String pageKey) {
    flowPages.add(position, pageKey);
  }

  public void injectAccountSplash() {
    //noop
  }

  /**
   * remove drops only the first copy of each key, and position then counts in the shortened list:
   * ["flow_page_login", "a"] with injectAuthPage(1, "x") becomes ["a"] and then ["a", "x"].
   */
  public void injectAuthPage(int position, String pageKey) {
    // remove any existing routes for creating an account or logging in
    flowPages.remove(LoginPage.PAGE_KEY);
    flowPages.remove("flow_page_register");
    injectPage(position, pageKey);
  }

  public void injectAuthPageToFirstPosition(String pageKey) {
    injectAuthPage(0, pageKey);
  }
}
