/*
 * Base class for RxCheckFragment that hooks it into injection: on attach it builds, once, a
 * context wrapper tied to the fragment, then injects the fragment's members through the component
 * of a lazily created FragmentComponentManager. getContext and onGetLayoutInflater hand out that
 * wrapper rather than the host context, and the wrapper is never reset.
 */
package com.lanrono.blinkandroid.reverie.onboarding.rxcheck;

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

import dagger.hilt.internal.GeneratedComponentManager;
import app.util.base.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

@Instrumented
public abstract class Hilt_RxCheckFragment extends Fragment implements GeneratedComponentManager<Object>, TraceFieldInterface {
  public Trace _nr_trace;
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * Volatile, so a manager assigned under the lock is fully visible to threads that read it
   * without taking the lock.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call inject, and this flag turns the second call into a no-op.
   */
  private boolean injected = false;

  Hilt_RxCheckFragment() {
  }

  Hilt_RxCheckFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  public GeneratedComponentManager<Object> componentManager() {
    return getComponentManager();
  }

  /**
   * The creating of the componentManager does not, itself, have to be synchronized, however, we
   * must be synchronized on the same lock as when we check if it is non-null. Otherwise, we could
   * modify the componentManager object after another thread that called get has already seen that
   * the componentManager member was unset).
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Only the first call builds the wrapper; it has to come after super.onAttach, because
   * super.getContext() is null until the fragment is attached.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before any attach this returns null; when disableGetContextFix is true, the wrapper kept
    // from the earlier attach is returned even after super.getContext() turns null.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  // Injects the fragment's members only once.
  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a failed injection is not retried. The casts fail
      // unless the component implements RxCheckFragment_GeneratedInjector and this object is an
      // RxCheckFragment.
      injected = true;
      ((RxCheckFragment_GeneratedInjector) generatedComponent()).injectRxCheckFragment(UnsafeCasts
          .<RxCheckFragment>unsafeCast(this));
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
    // Read before initializeComponentContext so the check sees any wrapper from an earlier attach;
    // on a first attach it is null and the check passes.
    ContextWrapper componentContext = this.componentContext;

    // A fragment kept across activity recreation still wraps the old activity, so findActivity
    // differs from the new one and the condition given to checkState is false.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
    );
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager getComponentManager() {
    // The unlocked read skips the lock once the field is set; the recheck under the lock stops two
    // threads from each calling createComponentManager.
    if (componentManager == null) {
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
      _nr_trace = trace;
    } catch (Exception e) {
    }
  }
}
