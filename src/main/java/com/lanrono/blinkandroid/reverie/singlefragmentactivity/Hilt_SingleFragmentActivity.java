/*
 * Gives SingleFragmentActivity its Hilt injection, ViewModel factory and lifecycle tracing. Each
 * constructor registers a context-available listener, so members are injected once when the
 * activity's context becomes available. The injection component comes from an
 * ActivityComponentManager created lazily under a lock. onStart and onStop report foreground
 * changes to the tracing agent's ApplicationStateMonitor.
 */
package com.lanrono.blinkandroid.reverie.singlefragmentactivity;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

@Instrumented
public abstract class Hilt_SingleFragmentActivity extends AppCompatActivity implements GeneratedComponentManager<Object>, TraceFieldInterface {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  public Trace _nr_trace;

  Hilt_SingleFragmentActivity() {
    _initHiltInternal();
  }

  /**
   * Both constructors call this method, so the listener is registered whichever constructor a
   * subclass uses. The listener only calls inject(), which runs at most once.
   */
  private void _initHiltInternal() {
     addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  protected void inject() {
    // The flag is set before the injector call, so later context-available callbacks or direct
    // calls skip injection.
    if (!injected) {
      injected = true;
      ((SingleFragmentActivity_GeneratedInjector) generatedComponent())
          .injectSingleFragmentActivity(UnsafeCasts.unsafeCast(this));
    }
  }

  Hilt_SingleFragmentActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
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
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void onStart() {
        super.onStart();
        // This runs after super.onStart(). It reports the activity as started and is paired with
        // activityStopped() in onStop().
        ApplicationStateMonitor.getInstance().activityStarted();
  }

  protected void onStop() {
        super.onStop();
        // This runs after super.onStop(), so the monitor hears of the stop once the framework has
        // finished its own stop handling.
        ApplicationStateMonitor.getInstance().activityStopped();
  }

  @Override
public void _nr_setTrace(Trace trace) {
      try {
          _nr_trace = trace;
      } catch (Exception e) {
          //Catch and do nothing.
      }
}

  /**
   * Double-checked locking on a volatile field ensures only one manager is created even if threads
   * race on first access.
   */
  public final ActivityComponentManager activityComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
