package com.lanrono.blinkandroid.reverie.taltazo;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;
import app.util.base.Cast;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base class that gives TaltaZoActivity its injected members and its view model factory, and
 * reports start and stop to the New Relic state monitor.
 */
@Instrumented
public abstract class Hilt_TaltaZoActivity extends AppCompatActivity implements GeneratedComponentManager, TraceFieldInterface {
  /**
   * The internal {@link ActivityComponentManager} to retrieve the generated component.
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * The lock for {@link #activityComponentManager()}.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Guards inject() so members are set at most once, even when the context listener fires again.
   */
  private boolean injected = false;

  public Trace _nr_trace;

  /**
   * Creates a new instance of the {@link TaltaZoActivity} without a layout.
   */
  Hilt_TaltaZoActivity() {
    super();
    // Injection waits for the context-available callback, so injected fields are not yet set while
    // the constructor runs.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public GeneratedComponentManager componentManager() {
    return activityComponentManager();
  }

  /**
   * Returns the {@link ActivityComponentManager}, creating it on first use.
   *
   * @return The {@link ActivityComponentManager} of this activity.
   */
  public final ActivityComponentManager activityComponentManager() {
    // Double-checked locking: the volatile field lets the fast path skip the lock once the manager
    // exists, and the second check stops two threads from both creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates and returns a new {@link ActivityComponentManager} for this activity.
   *
   * @return A new {@link ActivityComponentManager}
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return activityComponentManager().generatedComponent();
  }

  /**
   * Injects the members of {@link TaltaZoActivity} the first time it is called.
   */
  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a re-entrant call does not inject twice.
      injected = true;
      ((TaltaZoActivity_GeneratedInjector) generatedComponent()).injectTaltaZoActivity((TaltaZoActivity) Cast.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models in this activity can get their injected
    // dependencies.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Creates a new instance of the {@link TaltaZoActivity} with a layout.
   */
  Hilt_TaltaZoActivity(int contentLayoutId) {
    super(contentLayoutId);
    // Both constructors must register the listener, or an activity built with a layout id would
    // never be injected.
    _initHiltInternal();
  }

  @Override
  public void _nr_setTrace(Trace nr_trace) {
    // The catch is empty, so a failure while storing the trace is swallowed.
    try {
        this._nr_trace = nr_trace;
    } catch (Exception e) {
    }
  }

  @Override
  protected void onStart() {
      super.onStart();
      // Called after super.onStart() so the monitor sees the activity only once it has started.
      ApplicationStateMonitor.getInstance().activityStarted();
  }

  @Override
  protected void onStop() {
      super.onStop();
      ApplicationStateMonitor.getInstance().activityStopped();
  }
}
