/*
 * Declares the injection call HiltBaseActivity makes on its generated component.
 */
package com.lanrono.blinkandroid.ui.base;

public interface BaseActivityComponent {
  void injectActivity(BaseActivity activity);
}
