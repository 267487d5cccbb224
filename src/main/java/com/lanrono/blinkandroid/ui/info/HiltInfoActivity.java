/*
 * Base class for AcceptedPharmacyActivity that wires up Hilt injection. It builds one activity
 * component manager on first use and injects the activity through PharmacyActivityComponent once a
 * context becomes available during creation. It also routes view-model creation through Hilt's
 * activity factory and reports start and stop events to the application state monitor.
 */
package com.lanrono.blinkandroid.ui.info;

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
abstract class HiltInfoActivity extends AppCompatActivity
    implements GeneratedComponentManagerHolder, TraceFieldInterface {
  public Trace _nr_trace;
  private final Object lock = new Object();
  /**
   * Declared volatile so that the double-checked read in componentManager sees a fully built
   * instance on any thread.
   */
  private volatile ActivityComponentManager componentManager;
  /**
   * Guards inject so the activity is injected at most once.
   */
  private boolean injected = false;

  HiltInfoActivity() {
    // Registering from the constructor puts the listener in place before the activity's context is
    // attached.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(final Context context) {
        inject();
      }
    });
  }

  public final ActivityComponentManager componentManager() {
    // The check outside the lock skips locking once the manager exists, and the second check
    // inside the lock stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (lock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models requested from this activity go through Hilt.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      PharmacyActivityComponent component =
          ((PharmacyActivityComponent) generatedComponent());
      // The cast assumes this instance is an AcceptedPharmacyActivity, the one type the
      // component's inject method accepts.
      component.inject((AcceptedPharmacyActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void _nr_setTrace(Trace trace) {
    try {
      _nr_trace = trace;
    } catch (Exception e) {
      // Do nothing.
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    ApplicationStateMonitor.getInstance().activityStarted();
  }

  @Override
  protected void onStop() {
    super.onStop();
    ApplicationStateMonitor.getInstance().activityStopped();
  }
}
