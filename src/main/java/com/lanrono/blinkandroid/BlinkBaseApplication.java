package com.lanrono.blinkandroid;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import th.a_2;

public abstract class BlinkBaseApplication extends Application implements uh.b_2 {
  private final ApplicationComponentManager componentManagerHolder;
  private boolean injected = false;

  public BlinkBaseApplication() {
    super();
    // The supplier is called only when the component is first requested, not in the constructor.
    componentManagerHolder =
        new ApplicationComponentManager(
            new ComponentSupplier() {
              @Override
              public Object get() {
                return DaggerAppComponents.newBuilder()
                    .applicationContextModule(new a_2(BlinkBaseApplication.this))
                    .build();
              }
            });
  }

  public final ApplicationComponentManager getComponentManager() {
    return componentManagerHolder;
  }

  /**
   * The flag makes repeat calls no-ops, so fields are set only once.
   */
  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((ApplicationInjector) generatedComponent())
          .inject((BlinkApplication) uh.d_2.a(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate so the fields are set before any later startup code
    // uses them.
    injectIfNeeded();
    super.onCreate();
  }
}
