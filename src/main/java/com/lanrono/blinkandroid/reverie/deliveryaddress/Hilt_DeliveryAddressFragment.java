/*
 * Base class that connects DeliveryAddressFragment to Hilt. Attaching wraps the host context once
 * and then injects the fragment through the component held by a FragmentComponentManager, which is
 * built on first use. getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory hand
 * out Hilt-aware versions. Attach work is repeated only when the injected flag or componentContext
 * is still unset.
 */
package com.lanrono.blinkandroid.reverie.deliveryaddress;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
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

@Instrumented
public abstract class Hilt_DeliveryAddressFragment extends Fragment implements TraceFieldInterface, GeneratedComponentManager<Object> {
  public Trace _nr_trace;

  private ContextWrapper componentContext;

  /**
   * Volatile so the double-checked read in ensureComponentManager never sees a partly built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Captured with the wrapper; when true, getContext returns the wrapper even after the fragment
   * is detached.
   */
  private boolean disableGetContextFix;

  Hilt_DeliveryAddressFragment() {
  }

  Hilt_DeliveryAddressFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void _nr_setTrace(Trace nr_trace) {
    try {
      _nr_trace = nr_trace;
    } catch (Exception e) {

    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Rejects a second attach whose activity differs from the one the existing wrapper was built
    // on.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  /**
   * Guarded by the null check, so the wrapper and the flag are created once per fragment instance.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public Context getContext() {
    // super.getContext() is null while detached; this then returns null unless the flag is set.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so Hilt can supply view models with injected dependencies, falling
    // back to the default.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater parentInflater = super.onGetLayoutInflater(savedInstanceState);
    return parentInflater.cloneInContext(FragmentComponentManager.createContextWrapper(parentInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return ensureComponentManager().generatedComponent();
  }

  public GeneratedComponentManager<Object> componentManager() {
    return ensureComponentManager();
  }

  /**
   * Creates the manager at most once: the second null check runs under the lock, so racing threads
   * share one instance.
   */
  public final FragmentComponentManager ensureComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // Setting the flag first makes repeated calls, such as from both onAttach overloads, inject
      // only once.
      injected = true;
      ((DeliveryAddressFragment_GeneratedInjector) generatedComponent()).injectDeliveryAddressFragment((DeliveryAddressFragment) Cast.unsafeCast(this));
    }
  }
}
