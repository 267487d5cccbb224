/*
 * Gives the dialog fragment a dependency component and injects its fields when it is first
 * attached. getContext() and the layout inflater hand out wrappers of the base context that are
 * tied to this fragment, and initializeComponentContext builds the getContext() wrapper only once.
 * componentManager() creates its manager lazily under a lock, and generatedComponent() reads the
 * component from it. inject() needs that component, so it runs only from the onAttach overloads.
 */
package com.lanrono.blinkandroid.reverie.expswitch;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class for SwitchExperienceToEcommDialogFragment; sets up its component, context wrapping and field
 * injection.
 */
@Instrumented
public abstract class Hilt_SwitchExperienceToEcommDialogFragment extends SwitchExperienceDialogFragment implements GeneratedComponentManager<Object>,
    TraceFieldInterface {
  public Trace _nr_trace;

  private boolean disableGetContextFix;

  private ContextWrapper componentContext;

  /**
   * Volatile so that the unlocked first check in componentManager() sees a manager that is fully
   * built.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call inject(), so this flag keeps injection to a single pass for each
   * instance.
   */
  private boolean injected = false;

  Hilt_SwitchExperienceToEcommDialogFragment() {
  }

  Hilt_SwitchExperienceToEcommDialogFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  // Wraps the base context once and reads whether the getContext() fix is disabled.
  private void initializeComponentContext() {
    if (componentContext == null) {

      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With the fix on, a detached fragment reports no context. With the fix disabled, the wrapper
    // is returned even while the base context is null.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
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
    ContextWrapper wrapper = componentContext;
    // Fails when the fragment already holds a wrapper for a different activity, as when a retained
    // fragment is attached again.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater in a wrapped context lets views this fragment inflates reach the
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // Checked again inside the lock so two threads racing past the first check still create
          // one manager.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((SwitchExperienceToEcommDialogFragment_GeneratedInjector) generatedComponent()).injectSwitchExperienceToEcommDialogFragment((SwitchExperienceToEcommDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
     // View models are created through the fragment's factory, which is built on top of the
     // default one.
     return DefaultViewModelFactories.getFragmentFactory(
         this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void _nr_setTrace(Trace nr_trace) {
	try {
	    this._nr_trace = nr_trace;
	  } catch (Exception e) {
	 }
	}
}
