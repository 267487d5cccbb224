/*
 * Base fragment that hooks dependency injection into the pharmacy fragment and wraps its context.
 * On attach it builds a context wrapper tied to this fragment a single time. It then asks a lazily
 * created component manager for the component and has it fill the subclass's fields, also only
 * once. getContext, the layout inflater and the default view model factory all go through that
 * wrapper or component, so views and view models see the same injected graph.
 */
package com.lanrono.blinkandroid.ecomm.pharmacy;

import dagger.hilt.internal.GeneratedComponentManager;
import app.util.base.Cast;
import app.util.base.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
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

@Instrumented
public abstract class Hilt_EcommPharmacyFragment extends Fragment implements GeneratedComponentManager<Object>, TraceFieldInterface { 
  private ContextWrapper contextWrapper;

  /**
   * Set from the get-context-fix flag when the wrapper is first built. While true, getContext
   * keeps returning the wrapper even after the base context has become null.
   */
  private boolean contextReady;

  private boolean injected = false;
  public Trace _nr_trace;

  private final Object componentLock = new Object();

  private volatile FragmentComponentManager componentManagerCache;

  Hilt_EcommPharmacyFragment() {
  }

  Hilt_EcommPharmacyFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public Context getContext() {
    // Before attach, or after detach while contextReady is false, there is no base context, so the
    // method returns null instead of building a wrapper around null.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Any wrapper left from an earlier attach must wrap this same activity. The checkState call
    // enforces this when the fragment is attached again.
    ContextWrapper contextWrapper = this.contextWrapper;
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a wrapper so that views this fragment inflates get the
    // component-aware context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Returns the generated Hilt component manager.
   */
  public final FragmentComponentManager componentManager() {
    // The volatile read skips the lock once the manager exists. The second null check inside the
    // lock stops two racing threads from each creating a manager.
    if (componentManagerCache == null) {
      synchronized (componentLock) {
        if (componentManagerCache == null) {
          componentManagerCache = createComponentManager();
        }
      }
    }
    return componentManagerCache;
  }

  /**
   * Creates a new instance of the generated Hilt component manager.
   *
   * <p>Subclasses can override this method to inject a custom fragment component manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    // Both onAttach overloads call inject, so this flag limits injection to the first call.
    if (!injected) {
      injected = true;
      ((EcommPharmacyFragment_GeneratedInjector) generatedComponent()).injectEcommPharmacyFragment((EcommPharmacyFragment) Cast.unsafeCast(this));
    }
  }

  /**
   * A Hilt implementation helper for {@link GeneratedComponentManager}.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void _nr_setTrace(Trace trace) {
    try {
      _nr_trace = trace;
    } catch (Exception e) {
        //Ignore
    }
}
}
