/*
 * Hilt base activity that injects MainEcommActivity. The constructor registers a context listener
 * that calls inject(), which casts the lazily created activity component and hands this activity
 * to its injectActivity. The component manager is built once under a lock and shared by
 * generatedComponent and the injection path. The activity also keeps the trace New Relic hands it
 * and tells ApplicationStateMonitor when it starts and stops.
 */
package com.lanrono.blinkandroid.ecomm;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import app.util.base.Cast;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

/**
 * Base class of MainEcommActivity that injects its members through Hilt and reports its
 * lifecycle to New Relic.
 */
@Instrumented
public abstract class BaseEcommActivity extends AppCompatActivity implements GeneratedComponentManager<Object>, TraceFieldInterface  {
  /**
   * Volatile, so the unlocked read in componentManager sees a fully built manager.
   */
  private volatile ActivityComponentManager hiltComponentManager;

  private final Object componentLock = new Object();

  /**
   * Set before the component call, so any later context callback skips injection.
   */
  private boolean injected = false;

  BaseEcommActivity() {
    _initHiltInternal();
  }

  /**
   * Registers the listener at construction, so injection runs the first time the activity's
   * context becomes available.
   */
  private void _initHiltInternal() {
    // Injects as soon as a context is available.
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  public final ActivityComponentManager componentManager() {
    // The outer null check skips the lock once the manager is set; the inner check stops two
    // threads from each creating one.
    if (hiltComponentManager == null) {
      synchronized (componentLock) {
        if (hiltComponentManager == null) {
          hiltComponentManager = createComponentManager();
        }
      }
    }
    return hiltComponentManager;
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
    // Wraps the default factory from AppCompatActivity with Hilt's activity factory, so view
    // models can be built through Hilt.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((EcommActivityComponent) generatedComponent()).injectActivity(Cast.unsafeCast(this));
    }
  }

    public Trace trace;

    /* (non-Javadoc)
     * @see com.newrelic.agent.android.api.v2.TraceFieldInterface#_nr_setTrace(Trace)
     */
    @Override
    public void _nr_setTrace(Trace trace){
        try {
            this.trace = trace;
        } catch (Exception e){
        }

    }

    @Override
    protected void onStart() {
        // super runs first, then the monitor is told; onStop keeps the same order.
        super.onStart();
        // this will cause app state monitor to record the transition.
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // this will cause app state monitor to record the transition.
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
