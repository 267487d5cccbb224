/*
 * Abstract Fragment base that injects the order summary screen through Hilt. On attach it wraps
 * the host context, builds the component manager lazily and injects the subclass once. getContext,
 * the layout inflater and the default view-model factory all go through that wrapper or component.
 * The wrapper and the injected flag are kept for the fragment's whole life, so attaching it again
 * to a different activity is rejected.
 */
package com.lanrono.blinkandroid.ecomm.checkout.ordersummary;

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

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.util.base.Cast;
import app.util.base.Preconditions;

@Instrumented
public abstract class HiltOrderSummaryFragment extends Fragment implements GeneratedComponentManager<Object>, TraceFieldInterface {
  /**
   * Built on the first attach or the first non-null getContext, and never cleared afterwards.
   */
  private ContextWrapper componentContext;

  /**
   * Stays false until componentContext is built, so getContext returns null before the first
   * attach.
   */
  private boolean disableGetContextFix;

  private volatile FragmentComponentManager cachedComponentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  HiltOrderSummaryFragment() {}

  HiltOrderSummaryFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Double-checked locking: the volatile read skips the lock once the manager is set, and the
   * inner check stops two threads from building two managers.
   */
  public final FragmentComponentManager componentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  // Before attach, returns null unless the get-context fix is disabled.
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Both onAttach overloads call this, and AndroidX's onAttach(Context) also calls
   * onAttach(Activity) when the host is an activity, so the flag keeps injection to one run. The
   * casts fail unless the component implements OrderSummaryInjector and this is an
   * OrderSummaryFragment.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((OrderSummaryInjector) generatedComponent()).inject(
          (OrderSummaryFragment) Cast.unsafeCast(this));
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
    ContextWrapper wrappedActivity = componentContext;
    // Passes on the first attach or on a reattach to the same activity; any other activity fails,
    // because the old wrapper is kept.
    Preconditions.checkState(wrappedActivity == null
        || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different " + "Context! Hilt Fragments should not be retained.");

    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by the cloned inflater get the Hilt wrapper as their context, so they can
    // reach this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public Trace trace;

  @Override
  public void _nr_setTrace(Trace trace) {
    try {
      this.trace = trace;
    } catch (Exception e) {

    }
  }
}
