/*
 * Static helpers that each assign one dependency directly to a package-visible field of the given
 * EcommMoreFragment.
 */
package com.lanrono.blinkandroid.ecomm.more;

import app.account.AccountService;

public final class EcommMoreFragmentMembersInjector {
  public static void injectAccountRepository(EcommMoreFragment instance,
      AccountService accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectTracker(EcommMoreFragment instance, MoreTracker tracker) {
    instance.tracker = tracker;
  }
}
