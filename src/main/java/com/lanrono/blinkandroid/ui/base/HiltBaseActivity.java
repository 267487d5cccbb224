/*
 * Gives BaseActivity its Hilt wiring. The constructor registers a listener that calls inject once
 * a context is available during creation. inject asks the lazily built ActivityComponentManager's
 * component to inject the activity, and a flag limits this to one run. Because inject is
 * overridable, BaseActivity's override sets its own fields first and then calls this one. Start
 * and stop are reported to New Relic's ApplicationStateMonitor, and a trace field is kept for the
 * agent.
 */
package com.lanrono.blinkandroid.ui.base;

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
abstract class HiltBaseActivity extends AppCompatActivity implements GeneratedComponentManagerHolder, TraceFieldInterface {
  private volatile ActivityComponentManager componentManagerField;

  private final Object componentLock = new Object();

  private boolean injected = false;

  HiltBaseActivity() {
    // Registered in the constructor, so the listener is in place before onCreate, where
    // context-available callbacks are dispatched.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // The callback dispatches inject virtually, so a subclass override runs instead of the base
    // method.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final ActivityComponentManager componentManager() {
    // Only the first caller that still sees null under the lock builds the manager; all others
    // reuse it.
    if (componentManagerField == null) {
      synchronized (componentLock) {
        if (componentManagerField == null) {
          componentManagerField = createComponentManager();
        }
      }
    }
    return componentManagerField;
  }

  /**
   * Overridable factory, called at most once by componentManager.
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
    // Hilt's activity factory wraps the stock one for ViewModels requested from this activity.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag keeps a repeated context-available callback from injecting twice. The cast assumes
    // the instance is a BaseActivity.
    if (!injected) {
      injected = true;
      ((BaseActivityComponent) generatedComponent()).injectActivity((BaseActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  /*
  * Stores the trace handed over by the New Relic agent.
  */
  @Override
  public void _nr_setTrace(Trace newTrace) {
      try {
          this.nrTrace = newTrace;
      } catch (Exception e) {
      }
  }

  /**
   * Last trace handed to _nr_setTrace, or null before any.
   */
  public Trace nrTrace;

  @Override
  protected void onStart() {
    // Reported after the framework's onStart, pairing with the stop report in onStop.
    super.onStart();
    //Notify the application state monitor
    ApplicationStateMonitor.getInstance().activityStarted();
  }

  @Override
  protected void onStop() {
    // Sent only after the framework's own onStop has finished.
    super.onStop();
    //Notify the application state monitor
    ApplicationStateMonitor.getInstance().activityStopped();
  }
}
