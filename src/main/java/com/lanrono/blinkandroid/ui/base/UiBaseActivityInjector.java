package com.lanrono.blinkandroid.ui.base;

import com.lanrono.blinkandroid.ui.account.ForgotPasswordActivity;
import com.lanrono.blinkandroid.ui.main.MainActivity;

/**
 * The name the activity component (ActivityComponentBase) implements for BaseActivity's injector.
 */
public interface UiBaseActivityInjector extends BaseActivityComponent {
  void inject(ForgotPasswordActivity activity);

  void inject(MainActivity activity);
}
