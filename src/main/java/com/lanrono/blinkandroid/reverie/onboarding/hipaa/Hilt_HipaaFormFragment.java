/*
 * Base class for HipaaFormFragment that connects it to a Hilt component. On attach, it wraps the
 * host context in a component-aware ContextWrapper once, then injects the fragment's members at
 * most once per instance. getContext and onGetLayoutInflater hand out wrapped contexts so lookups
 * and inflated views reach the fragment's component. The default view model factory is routed
 * through Hilt's factory. The component manager is created lazily under double-checked locking and
 * shared by generatedComponent and componentManager.
 */
package com.lanrono.blinkandroid.reverie.onboarding.hipaa;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import app.util.base.Preconditions;
import app.util.base.Cast;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

@Instrumented
public abstract class Hilt_HipaaFormFragment extends Fragment implements GeneratedComponentManager<Object>, TraceFieldInterface {
  /**
   * Stays null until the first attach, then is set once and reused for the life of the instance.
   */
  private ContextWrapper componentContext;

  /**
   * Being volatile lets the double-checked creation in getComponentManager publish a fully built
   * manager to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Read from the host context at the same time componentContext is built. It decides whether
   * getContext may still return the wrapper once the host context is gone.
   */
  private boolean disableGetContextFix;

  /**
   * Guards inject so that repeated onAttach calls inject only once.
   */
  private boolean injected = false;

  public Trace _nr_trace;

  Hilt_HipaaFormFragment() {
  }

  Hilt_HipaaFormFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // A re-attach passes only when it is to the same activity the existing wrapper was made for; a
    // different activity fails the check.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Both values are captured on the first call only. Later calls keep the first wrapper even
      // if the host context has changed.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Without a host context there is none to wrap, unless the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the platform's default factory to Hilt's fragment factory, so view models bound
    // through the _HiltModules classes can be created for this fragment.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned around a component wrapper rather than changed in place, so views
    // inflated through the clone can reach the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public GeneratedComponentManager<Object> componentManager() {
    return getComponentManager();
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injection call, so if injection throws it is not retried on a
      // later attach.
      injected = true;
      ((HipaaFormFragment_GeneratedInjector) generatedComponent()).injectHipaaFormFragment((HipaaFormFragment) Cast.unsafeCast(this));
    }
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      // The second null check inside the lock stops two threads that both saw null from each
      // creating a manager.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public void _nr_setTrace(Trace trace) {
    try {
      this._nr_trace = trace;
    } catch (Exception e) {
    }
  }
}
