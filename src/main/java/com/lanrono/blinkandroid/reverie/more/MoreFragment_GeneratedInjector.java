/*
 * Injection entry point that Hilt_MoreFragment.inject casts its component to.
 */
package com.lanrono.blinkandroid.reverie.more;

public interface MoreFragment_GeneratedInjector {
  void injectMoreFragment(MoreFragment moreFragment);
}
