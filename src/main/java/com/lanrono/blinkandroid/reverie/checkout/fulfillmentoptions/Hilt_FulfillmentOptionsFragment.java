/*
 * Base fragment that sets up dependency injection: on attach it wraps the host context in a
 * component context, then injects the fragment once through its component. The component manager
 * is created lazily under double-checked locking, and both getContext and the layout inflater hand
 * out wrapped contexts, so views inflated here see the fragment's component context. ViewModels
 * requested through the default factory go through DefaultViewModelFactories. Android's lifecycle
 * order matters: onAttach builds the context wrapper before inject reads generatedComponent.
 */
package com.lanrono.blinkandroid.reverie.checkout.fulfillmentoptions;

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
public abstract class Hilt_FulfillmentOptionsFragment extends Fragment implements GeneratedComponentManager, TraceFieldInterface {
  /**
   * Holds the Trace passed to _nr_setTrace.
   */
  public Trace _nr_trace;

  /**
   * Stays null until the first onAttach, or the first getContext after the fragment has a host;
   * once set it is never replaced, so later attaches reuse the first wrapper.
   */
  private ContextWrapper componentContext;

  /**
   * volatile, so a thread that sees a non-null value outside the lock also sees a fully built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  // Set in initializeComponentContext and read in getContext.
  private boolean disableGetContextFix;

  /**
   * Guards inject so members are injected only once, even though both onAttach overloads call it.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // Rejects reattaching to a different Activity, because the cached wrapper stays tied to the
    // first one.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  Hilt_FulfillmentOptionsFragment() {
    super();
  }

  Hilt_FulfillmentOptionsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public Context getContext() {
    // With no host context this returns null, as a plain Fragment does, unless the flag read at
    // initialization disables the check; then the wrapper built earlier is returned even though
    // the base context is gone.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    // Both fields are set only on the first call, so the flag reflects the context seen at that
    // moment.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(/*fragment=*/this);
  }

  /**
   * Returns the generated component used by this class to inject itself.
   */
  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public final FragmentComponentManager lazyComponentManager() {
    if (componentManager == null) {
      // The unlocked read skips the lock once the manager exists, and the second check inside the
      // lock stops two threads from each creating one.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapped context so views it inflates receive the component
    // context rather than the bare host context.
    return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector is called, so any later call is a no-op even if this
      // injection throws.
      injected = true;
      ((FulfillmentOptionsFragment_GeneratedInjector) generatedComponent()).injectFulfillmentOptionsFragment((FulfillmentOptionsFragment) Cast.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass's default factory to DefaultViewModelFactories, so ViewModels
    // requested without an explicit factory are resolved through it.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void _nr_setTrace(Trace trace) {
    try {
      _nr_trace = trace;
    } catch (Exception e) {
    }
  }
}
