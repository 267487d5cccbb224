/*
 * Base fragment for BlinkPharmacyFragment that routes its Context, layout inflater and ViewModel
 * factory through a Hilt fragment component. It also injects the fragment's fields on attach. Both
 * onAttach overloads first build the component context wrapper and then call inject, whose
 * injected flag lets the injection run only once. The component manager is created lazily with
 * double-checked locking. inject casts the component returned by generatedComponent to the
 * BlinkPharmacyFragment injector interface. While attached, getContext returns the wrapper rather
 * than the host context.
 */
package com.lanrono.blinkandroid.reverie.support;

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

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

// Hilt base fragment that sets up the component context and injects BlinkPharmacyFragment
@Instrumented
public abstract class Hilt_BlinkPharmacyFragment extends Fragment implements GeneratedComponentManager<Object>, TraceFieldInterface {public Trace _nr_trace;
  /**
   * volatile so that the double-checked creation in getComponentManager hands other threads a
   * fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set to true before the injector runs and never cleared. If both onAttach overloads run, or the
   * fragment is attached again, the later inject calls do nothing.
   */
  private boolean injected = false;

  Hilt_BlinkPharmacyFragment() {
    super();
  }

  Hilt_BlinkPharmacyFragment(int layoutId) {
    super(layoutId);
  }

@Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // The wrapper is built only once and then reused. This check fails if a previous attach
    // captured a wrapper for a different activity, which the wrapper would otherwise keep pointing
    // at.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  /**
   * @return the generated ComponentContextWrapper
   */
  @Override
  public Context getContext() {
    // Returns null when the fragment has no host context, as a plain Fragment does, unless the
    // flag read during initialization disables this.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private ContextWrapper componentContext;


  private boolean disableGetContextFix;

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
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Built only on first need from the host context at that moment. The flag is read from the
      // same context at the same time.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapped around this fragment, so they see the fragment
    // component's context instead of the bare host context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((BlinkPharmacyFragment_GeneratedInjector) generatedComponent()).injectBlinkPharmacyFragment((BlinkPharmacyFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Wraps the default ViewModel factory of this fragment.
   */

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands this fragment and the default factory to DefaultViewModelFactories; the factory it
    // returns is the one used to create ViewModels.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
  public void _nr_setTrace(Trace nr_trace) {
      try {
          _nr_trace = nr_trace;
      } catch (Exception e) {
      }
  }}
