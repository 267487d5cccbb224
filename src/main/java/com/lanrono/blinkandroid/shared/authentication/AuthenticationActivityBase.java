/*
 * Hilt and New Relic setup for the authentication activity. Construction registers a
 * context-available listener that injects the concrete AuthenticationActivity once, through the
 * component held by a lazily created ActivityComponentManager. View models go through Hilt's
 * activity factory over the default, and onStart and onStop report each start and stop to New
 * Relic's ApplicationStateMonitor.
 */
package com.lanrono.blinkandroid.shared.authentication;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

@Instrumented
public abstract class AuthenticationActivityBase extends AppCompatActivity implements GeneratedComponentManagerHolder, TraceFieldInterface {
  /**
   * volatile pairs with the double-checked creation in componentManager, so an unlocked read never
   * sees a half-built manager.
   */
  private volatile ActivityComponentManager componentManagerInstance;

  public Trace trace;

  private final Object componentLock = new Object();

  private boolean injected = false;

  AuthenticationActivityBase() {
    // Registered in the constructor so the listener is in place before the activity's onCreate
    // makes its context available.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Lazily creates the component manager for this Activity.
   */
  public final ActivityComponentManager componentManager() {
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  /**
   * Creates the component manager. This method can be overridden if necessary to provide a different component manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory wraps the framework default, which it receives as its delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Guarded so that the listener, or any other caller, injects only once per instance. The flag
    // is set before the call.
    if (!injected) {
      injected = true;
      ((AuthenticationActivityInjector) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  // Receives the current New Relic trace.
  @Override
  public void _nr_setTrace(Trace trace) {
    try {
      this.trace = trace;
    } catch (Exception e) {
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Reports this start to the shared ApplicationStateMonitor instance, and onStop sends the
    // matching stop report.
    ApplicationStateMonitor.getInstance().activityStarted();
  }

  @Override
  protected void onStop() {
    super.onStop();
    ApplicationStateMonitor.getInstance().activityStopped();
  }
}
