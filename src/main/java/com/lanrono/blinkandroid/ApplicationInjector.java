/*
 * Component entry point that injects members into a BlinkApplication instance.
 */
package com.lanrono.blinkandroid;

public interface ApplicationInjector {

  void inject(BlinkApplication blinkApplication);
}
