/*
 * Bridges OnboardingActivity into Hilt and New Relic. Each constructor registers a
 * context-available listener, so inject runs once the activity has a Context, during
 * super.onCreate, and uses the component from the lazily built ActivityComponentManager to fill
 * the subclass's fields. The view model factory is routed through Hilt's defaults, and onStart and
 * onStop report activity starts and stops to New Relic's ApplicationStateMonitor.
 */
package com.lanrono.blinkandroid.reverie.onboarding;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import app.util.base.Cast;

/** An activity that should be extended by activities that inject into generated components. */
@Instrumented
public abstract class Hilt_OnboardingActivity extends AppCompatActivity implements GeneratedComponentManager<Object>, TraceFieldInterface {

  public Trace _nr_trace;

  /**
   * Volatile so the unlocked null check in activityComponentManager sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before injection, so a listener that fires again does not inject twice.
   */
  private boolean injected = false;

  Hilt_OnboardingActivity() {
    super();
    _initHiltInternal();
  }

  Hilt_OnboardingActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  // Injects as soon as a context is available.
  private void _initHiltInternal() {
    // Runs on each context-available dispatch; the injected flag limits the effect to the first.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public GeneratedComponentManager<Object> componentManager() {
    return activityComponentManager();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return activityComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so Hilt-bound view models can be created for this activity.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  // Called by the New Relic agent to attach the current trace.
  @Override
  public void _nr_setTrace(Trace nr_trace) {
    try {
      _nr_trace = nr_trace;
    } catch (Exception e) {

    }
  }

  protected void inject() {
    if (!injected) {
      // The component must implement OnboardingActivity_GeneratedInjector, or the cast throws
      // ClassCastException.
      injected = true;
      ((OnboardingActivity_GeneratedInjector) generatedComponent()).injectOnboardingActivity(Cast.unsafeCast(this));
    }
  }

  public final ActivityComponentManager activityComponentManager() {
    // The lock is taken only while the manager is null, so createComponentManager runs at most
    // once per activity.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Paired with activityStopped in onStop; both report after the framework's own step has run.
    ApplicationStateMonitor.getInstance().activityStarted();
  }

  @Override
  protected void onStop() {
    super.onStop();
    ApplicationStateMonitor.getInstance().activityStopped();
  }
}
