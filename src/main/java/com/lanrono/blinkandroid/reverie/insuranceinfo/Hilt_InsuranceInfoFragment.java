/*
 * Base fragment that wires InsuranceInfoFragment into Hilt. On attach it wraps the host context
 * once in a component-aware ContextWrapper, then injects members a single time through the
 * component that a lazily created FragmentComponentManager returns. getContext and
 * onGetLayoutInflater hand out wrapped contexts, and the default view model factory is routed
 * through DefaultViewModelFactories. The manager is created with double-checked locking, while
 * componentContext, disableGetContextFix and injected are plain fields set during attach.
 */
package com.lanrono.blinkandroid.reverie.insuranceinfo;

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

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

@Instrumented
public abstract class Hilt_InsuranceInfoFragment extends Fragment implements GeneratedComponentManager<Object>, TraceFieldInterface {
  /**
   * Built on first attach and kept after detach; onAttach(Activity) checks that any later attach
   * resolves to the same activity.
   */
  private ContextWrapper componentContext;

  /**
   * Captured together with componentContext; when true, getContext keeps returning the wrapper
   * even after the fragment is detached.
   */
  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  /**
   * volatile so the double-checked creation in componentManagerLazy publishes a fully built
   * manager to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Guards inject so field injection runs at most once per fragment instance, even though both
   * onAttach overloads call it.
   */
  private boolean injected = false;

  Hilt_InsuranceInfoFragment() {
    super();
  }

  Hilt_InsuranceInfoFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    android.content.ContextWrapper wrappedContext = componentContext;
    // A reattach to a different activity fails here because initializeComponentContext would keep
    // the old wrapper and inject would not run again.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // Context setup comes before injection; after the first attach both calls do nothing.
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
    // The null check means the wrapper and the fix flag reflect only the first attached context.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // While detached, report no context unless the fix is disabled
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    // Covers calls made inside super.onAttach before the wrapper exists; afterwards the stored
    // wrapper is returned.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the framework's default factory so view model requests from this fragment go through
    // DefaultViewModelFactories, with the original factory passed along.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Set before the injector call, so a reentrant call during injection does not inject twice.
      injected = true;
      // The first call here creates the component manager; the cast requires the component to
      // implement InsuranceInfoFragment_GeneratedInjector.
      InsuranceInfoFragment_GeneratedInjector injector = ((InsuranceInfoFragment_GeneratedInjector) generatedComponent());
      // Unchecked cast: the runtime object is expected to be an InsuranceInfoFragment.
      injector.injectInsuranceInfoFragment((InsuranceInfoFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a component-aware wrapper so views inflated by this fragment see
    // that context instead of the plain host one.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerLazy().generatedComponent();
  }

  /**
   * Overriding this changes the manager shared by all later calls, provided it is called before
   * the first componentManagerLazy.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public GeneratedComponentManager<Object> componentManager() {
    return componentManagerLazy();
  }

  /**
   * The unsynchronized read avoids locking once the manager exists; the second check under
   * componentManagerLock stops two threads from both creating one.
   */
  public final FragmentComponentManager componentManagerLazy() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /* New relic instrumentation fields */
  public Trace _nr_trace;
  /**
   * Stores the Trace for the tracing instrumentation declared by TraceFieldInterface.
   */
  public void _nr_setTrace(Trace trace){
      try {
		  this._nr_trace = trace;
      } catch (Exception e){}
  }

}
