/*
 * Activity component entry point that injects members into a StartActivity.
 */
package com.lanrono.blinkandroid;

public interface StartActivityInjector {

  void inject(StartActivity main);
}
