package com.lanrono.blinkandroid.reverie.singlefragmentactivity;

/**
 * Declares the call a component uses to inject members into SingleFragmentActivity.
 */
public interface SingleFragmentActivity_GeneratedInjector {
  void injectSingleFragmentActivity(SingleFragmentActivity singleFragmentActivity);
}
