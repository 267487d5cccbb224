/*
 * Base for the checkout activity that injects its fields through Hilt once a base context exists,
 * using a lazily created activity component manager. It also supplies a Hilt-aware default view
 * model factory and reports each start and stop to the New Relic application state monitor.
 */
package com.lanrono.blinkandroid.reverie.checkout;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import app.util.base.Cast;

@Instrumented
public abstract class Hilt_ReverieCheckoutActivity extends AppCompatActivity implements GeneratedComponentManager<Object>,
    TraceFieldInterface {
  public Trace _nr_trace;

  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_ReverieCheckoutActivity() {
    super();
    // Both constructors register the listener, so injection is scheduled whichever superclass
    // constructor runs.
    _initHiltInternal();
  }

  Hilt_ReverieCheckoutActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Register the OnContextAvailableListener to inject after the base Context is set.
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // Defers injection until the framework reports that the base context is set. The injected
        // flag stops any repeated callback from injecting again.
        Hilt_ReverieCheckoutActivity.this.inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Double-checked creation: once the volatile field is set, callers skip the lock, and the lock
   * ensures only one manager is created when threads race.
   */
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ReverieCheckoutActivity_GeneratedInjector) generatedComponent()).injectReverieCheckoutActivity((ReverieCheckoutActivity) Cast.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
     // Wraps the default factory so that Hilt view models can be created, with the default factory
     // passed in as the fallback.
     return DefaultViewModelFactories.getActivityFactory(
         this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void _nr_setTrace(Trace nr_trace) {
	try {
	    this._nr_trace = nr_trace;
	  } catch (Exception e) {
	 }
	}
  @Override
  protected void onStart() {
    super.onStart();
    // Reported after the superclass call. onStop mirrors this with activityStopped, so the two
    // calls stay paired for each visible period.
    ApplicationStateMonitor.getInstance().activityStarted();
  }

  @Override
  protected void onStop() {
    super.onStop();
    ApplicationStateMonitor.getInstance().activityStopped();
  }
}
