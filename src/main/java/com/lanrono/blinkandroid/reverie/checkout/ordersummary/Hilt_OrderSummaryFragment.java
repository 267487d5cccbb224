/*
 * Base class that connects the order summary fragment to Hilt injection. On attach it builds a
 * component-aware ContextWrapper around the host context and then injects the fragment's fields
 * through a component that getComponentManager creates on first use. getContext and
 * onGetLayoutInflater hand out wrapped contexts so later lookups reach that component, and
 * getDefaultViewModelProviderFactory sends ViewModel creation through Hilt's fragment factory.
 * Both attach overloads set up the wrapper before calling inject.
 */
package com.lanrono.blinkandroid.reverie.checkout.ordersummary;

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
public abstract class Hilt_OrderSummaryFragment extends Fragment implements GeneratedComponentManager<Object>,
        TraceFieldInterface {
  public Trace _nr_trace;

  /**
   * Built on the first attach and never replaced, so onAttach(Activity) can compare it against the
   * new activity.
   */
  private ContextWrapper componentContext;

  /**
   * Read together with componentContext; when true, getContext keeps returning the wrapper even
   * after the fragment has lost its host context.
   */
  private boolean disableGetContextFix;

  // Lazily initialized
  private volatile FragmentComponentManager componentManager;

  /**
   * Lock for the double-checked creation in getComponentManager; the volatile field publishes the
   * finished manager to other threads.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads and any re-attach call inject, so this flag limits injection to once
   * per instance.
   */
  private boolean injected = false;

  Hilt_OrderSummaryFragment() {
    super();
  }

  Hilt_OrderSummaryFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes on the first attach, when there is no wrapper yet, or when the same activity attaches
    // again; a different activity fails, because the existing wrapper still points at the old one
    // and is never rebuilt.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no host context, as before attach or after detach, this returns null like a plain
    // Fragment, unless the flag turned that behavior off.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // cloneInContext keeps the inflater's settings but swaps in a wrapper, so views inflated
    // through it can reach the fragment's component.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  public GeneratedComponentManager<Object> componentManager() {
    return getComponentManager();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          this.componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector runs, so an injection that throws is not retried on a
      // later attach.
      injected = true;
      ((OrderSummaryFragment_GeneratedInjector) this.generatedComponent()).injectOrderSummaryFragment((OrderSummaryFragment) Cast.unsafeCast(this));
    }
  }

  @Override
  public void _nr_setTrace(Trace trace) {
    try {
      _nr_trace = trace;
    } catch (Exception e) {
    }
  }
}
