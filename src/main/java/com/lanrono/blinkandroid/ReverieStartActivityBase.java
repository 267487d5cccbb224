/*
 * Gives an activity its own dependency component and injects it once, as soon as the activity has
 * a context. The constructor registers a context-available listener that calls inject. inject gets
 * the component through componentManager, which creates a single ActivityComponentManager on first
 * use. It then passes this activity, cast to ReverieStartActivity, to the component's
 * ViewModelInjector.inject. onStart and onStop also report the activity's visibility to the
 * tracing agent's ApplicationStateMonitor.
 */
package com.lanrono.blinkandroid;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

@Instrumented
public abstract class ReverieStartActivityBase extends AppCompatActivity
    implements GeneratedComponentManager<Object>, TraceFieldInterface {
  private final Object lock = new Object();
  /**
   * Volatile so that the double-checked creation in componentManager publishes a fully built
   * manager to other threads.
   */
  private volatile ActivityComponentManager componentManagerInstance;
  public Trace trace;
  private boolean injected = false;

  ReverieStartActivityBase() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked locking. The outer check skips the lock once the field is set. The inner
    // check stops two threads that both saw null from each creating a manager.
    if (componentManagerInstance == null) {
      synchronized (lock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  /**
   * Subclasses can override this hook, and componentManager calls it at most once per instance.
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
    // Wraps the platform default factory so that view models known to this activity's component
    // come from it, and all others fall back to the default.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Stops a second injection if the listener or a subclass calls inject again.
    if (!injected) {
      injected = true;
      ((ViewModelInjector) generatedComponent())
          .inject((ReverieStartActivity) UnsafeCasts.unsafeCast(this));
    }
  }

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
    // Each platform callback runs first and the monitor is told afterwards, so started and stopped
    // calls stay paired with the activity's visibility.
    ApplicationStateMonitor.getInstance().activityStarted();
  }

  @Override
  protected void onStop() {
    super.onStop();
    ApplicationStateMonitor.getInstance().activityStopped();
  }
}
