/*
 * Declares one method taking a ReverieStartActivity; implementations decide what gets injected
 * into it.
 */
package com.lanrono.blinkandroid;

public interface ViewModelInjector {
  void inject(ReverieStartActivity reverieStartActivity);
}
