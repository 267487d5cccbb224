package com.lanrono.blinkandroid.reverie.reveriesplash;

/**
 * Declares the single call a component uses to fill the splash dialog fragment's injected members.
 */
public interface ReverieSplashDialogFragment_GeneratedInjector {
  void injectReverieSplashDialogFragment(ReverieSplashDialogFragment reverieSplashDialogFragment);
}
