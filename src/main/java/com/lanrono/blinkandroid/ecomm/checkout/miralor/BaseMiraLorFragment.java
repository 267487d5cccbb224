/*
 * Hilt base fragment that injects MiraLorFragment on attach. Both onAttach overloads build a
 * context wrapper from the host context, then inject() casts the lazily created fragment component
 * and passes this fragment to injectFragment. The wrapper is built once and returned from
 * getContext, and the layout inflater is cloned around a matching wrapper, so callers see wrapped
 * contexts. The injected flag limits injection to one run, and the Activity overload checks that a
 * reattach uses the same activity.
 */
package com.lanrono.blinkandroid.ecomm.checkout.miralor;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.util.base.Cast;
import app.util.base.Preconditions;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

/**
 * Base class of MiraLorFragment that injects its members through Hilt and exposes a
 * New Relic trace field.
 */

@Instrumented
public abstract class BaseMiraLorFragment extends Fragment implements GeneratedComponentManager<Object>, TraceFieldInterface  {
  private volatile FragmentComponentManager hiltComponentManager;

  private final Object componentLock = new Object();

  /**
   * Built once, from the first attached host context, and then kept; getContext returns it.
   */
  private ContextWrapper componentContext;

  /**
   * Taken from FragmentGetContextFix when the wrapper is built; when true, getContext keeps
   * returning the wrapper after the host context becomes null.
   */
  private boolean hasHiltRootContext;

  private boolean injected = false;

  BaseMiraLorFragment() {}

  BaseMiraLorFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasHiltRootContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (hiltComponentManager == null) {
      synchronized (componentLock) {
        if (hiltComponentManager == null) {
          hiltComponentManager = createComponentManager();
        }
      }
    }
    return hiltComponentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before any attach, hasHiltRootContext is still false, so a null host context yields null
    // rather than a wrapper around null.
    if (super.getContext() == null && !hasHiltRootContext) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Flipped before the component call, so the second onAttach path does not inject again.
    if (!injected) {
      injected = true;
      ((MiraLorFragmentComponent) generatedComponent()).injectFragment(Cast.unsafeCast(this));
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
    // Read before re-initialising, so a later attach is compared with the first activity; on the
    // first attach it is null and the check passes.
    ContextWrapper wrappedContext = componentContext;
    Preconditions.checkState(
        wrappedContext == null
            || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries a wrapper built from the inflater and this fragment, so inflated views see
    // that wrapper as their context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

    public Trace trace;

    /* (non-Javadoc)
     * @see com.newrelic.agent.android.api.v2.TraceFieldInterface#_nr_setTrace(Trace)
     */
    @Override
    public void _nr_setTrace(Trace trace){
        try {
            this.trace = trace;
        } catch (Exception e){
        }

    }
}
