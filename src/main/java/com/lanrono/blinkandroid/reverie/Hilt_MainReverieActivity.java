/*
 * Base activity that sets up dependency injection for the main activity and reports its start and
 * stop. Each constructor registers a listener that runs inject once a context is available, so the
 * fields are filled from the component rather than during construction. The component manager is
 * created lazily under a lock and shared by inject, generatedComponent and componentManager. The
 * default view model factory is wrapped so that view models come from the same component.
 */
package com.lanrono.blinkandroid.reverie;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

@Instrumented
public abstract class Hilt_MainReverieActivity extends AppCompatActivity implements TraceFieldInterface, GeneratedComponentManager<Object> { 
  public Trace _nr_trace;

  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_MainReverieActivity() {
    _initHiltInternal();
  }

  Hilt_MainReverieActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Registered in both constructors, so injection happens on the first context-available
    // callback. The injected flag stops any later callback from repeating it.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final ActivityComponentManager componentManagerInternal() {
    // The volatile field plus a second check under the lock means only one manager is created even
    // when threads race.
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
   * Creates a new component manager.
   * 
   * <p>Subclasses can override this method to inject a custom component manager.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Returns the same lazily created manager as componentManagerInternal, typed as the generic
   * interface.
   */
  public GeneratedComponentManager<Object> componentManager() {
    return componentManagerInternal();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((MainReverieActivity_GeneratedInjector) generatedComponent()).injectMainReverieActivity((MainReverieActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * A Hilt implementation helper for {@link GeneratedComponentManager}.
   */
  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void _nr_setTrace(Trace trace) {
    try {
      _nr_trace = trace;
    } catch (Exception e) {
        //Ignore
    }
}

  @Override
  protected void onStart() {
    super.onStart();
    // Tells the application state monitor that this activity has started, after the superclass
    // work. onStop sends the matching stop.
    ApplicationStateMonitor.getInstance().activityStarted();
  }

  @Override
  protected void onStop() {
    super.onStop();
    ApplicationStateMonitor.getInstance().activityStopped();
  }
}
