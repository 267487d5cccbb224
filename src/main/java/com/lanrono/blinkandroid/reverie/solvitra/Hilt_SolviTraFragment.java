/*
 * Both onAttach overloads build the component context once and then call inject, which casts the
 * lazily created component to SolviTraFragment_GeneratedInjector and fills the fragment's fields a
 * single time. The component manager, created under a lock on first use, backs generatedComponent,
 * componentManager and inject. The default view-model factory is also routed through the
 * component, and a trace field is stored for the TraceFieldInterface.
 */
package com.lanrono.blinkandroid.reverie.solvitra;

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
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base class that wires a SolviTraFragment into its injection component on attach and hands out
 * a context and inflater wrapped for that component.
 */
@Instrumented
public abstract class Hilt_SolviTraFragment extends Fragment implements GeneratedComponentManager<Object>, TraceFieldInterface {
  /**
   * Package-private constructors limit subclassing to classes in this package.
   */
  Hilt_SolviTraFragment() {
  }

  /**
   * Fragment inflates this layout id as the fragment's view.
   */
  Hilt_SolviTraFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Rejects a second attach to a different activity, since Hilt fragments must not be retained.
   */
  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A null local means no earlier attach, so the check passes; otherwise the wrapper's activity
    // must be the one being attached.
    ContextWrapper componentContext = this.componentContext;
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // The wrapper is built before inject, and both calls are no-ops on a repeat attach.
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    // This overload skips the same-activity check that the Activity overload makes.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  /**
   * Returns null while the fragment has no context, unless the get-context fix is disabled;
   * otherwise returns the component context wrapper.
   */
  @Override
  public Context getContext() {
    // Before attach, and while the fix is enabled, null is returned instead of a wrapper; once the
    // fix is disabled, the cached wrapper outlives detach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    // Caches the wrapper and the fix flag on the first call only; later calls keep the first base
    // context.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // A fresh wrapper is made on every call, so inflated views reach the component through their
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes Fragment's own default factory to the helper and returns its result as the factory
    // for view models requested without one.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  /**
   * Creates the component manager used to inject this fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    // Overridable hook; getComponentManager invokes it no more than once per instance.
    return new FragmentComponentManager(this);
  }

  public GeneratedComponentManager<Object> componentManager() {
    return getComponentManager();
  }

  // Lazily creates the component manager with double-checked locking.
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second null check inside the lock stops two threads from each creating a manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // The flag makes inject idempotent across both overloads and repeat attaches; since it is set
    // first, a failed injection is not attempted again.
    if (!injected) {
      injected = true;
      ((SolviTraFragment_GeneratedInjector) generatedComponent()).injectSolviTraFragment((SolviTraFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Volatile, which makes the unlocked read in getComponentManager see a complete object.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * The ContextWrapper for this Fragment.
   */
  private ContextWrapper componentContext;

  private boolean injected = false;

  /**
   * Only getContext reads this; it defaults to false until the wrapper is first built.
   */
  private boolean disableGetContextFix;

  /**
   * Set only through _nr_setTrace.
   */
  public Trace _nr_trace;

  @Override
  public void _nr_setTrace(Trace trace) {
    try {
      _nr_trace = trace;
    } catch (Exception e) {
    }
  }
}
