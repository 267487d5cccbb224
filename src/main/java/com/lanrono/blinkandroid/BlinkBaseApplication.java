/*
 * Builds the app's root dependency component and injects the application with it before the rest
 * of Application.onCreate runs. The constructor gives ApplicationComponentManager a supplier that
 * builds DaggerAppComponents with this application as its context module. generatedComponent reads
 * the component from that manager, and both injectIfNeeded and androidInjector cast that one
 * component to the interface they need.
 */
package com.lanrono.blinkandroid;

import android.app.Application;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

public abstract class BlinkBaseApplication extends Application implements GeneratedComponentManager<Object>,
    HasAndroidInjector {
  private final ApplicationComponentManager componentManagerHolder;
  /**
   * Makes sure members are injected at most once per instance.
   */
  private boolean injected = false;

  public BlinkBaseApplication() {
    super();
    componentManagerHolder =
        new ApplicationComponentManager(
            new ComponentSupplier() {
              @Override
              public Object get() {
                return DaggerAppComponents.newBuilder()
                    .applicationContextModule(new ApplicationContextModule(BlinkBaseApplication.this))
                    .build();
              }
            });
  }

  public final ApplicationComponentManager getComponentManager() {
    return componentManagerHolder;
  }

  protected void injectIfNeeded() {
    // The flag is set before the inject call, so a repeat call does nothing. The cast assumes the
    // runtime object is a BlinkApplication.
    if (!injected) {
      injected = true;
      ((ApplicationInjector) generatedComponent())
          .inject((BlinkApplication) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /** The fragments that inject themselves through dagger-android find the root component's injector here. */
  @Override
  public AndroidInjector<Object> androidInjector() {
    return ((HasAndroidInjector) generatedComponent()).androidInjector();
  }

  @Override
  public void onCreate() {
    // Injection comes first so that injected fields are already set when super.onCreate and any
    // later lifecycle code use them.
    injectIfNeeded();
    super.onCreate();
  }
}
