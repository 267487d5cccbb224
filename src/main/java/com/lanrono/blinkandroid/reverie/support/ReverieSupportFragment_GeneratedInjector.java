package com.lanrono.blinkandroid.reverie.support;

/**
 * Contract a component fulfils to inject a ReverieSupportFragment's fields.
 */
public interface ReverieSupportFragment_GeneratedInjector {
  void injectReverieSupportFragment(ReverieSupportFragment reverieSupportFragment);
}
