/*
 * Base fragment class giving EcommMedicationsFragment its dependency injection. Attaching creates
 * a context wrapper once and then has the component fill the fragment's fields, with the injected
 * flag limiting that to one time. The lazily created component manager is what generatedComponent
 * and inject both use. Wrapped contexts come back from getContext and onGetLayoutInflater, and a
 * tracing agent sets the public trace field through _nr_setTrace.
 */
package com.lanrono.blinkandroid.ecomm.my_meds;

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
public abstract class Hilt_EcommMedicationsFragment extends Fragment implements GeneratedComponentManager<Object>,
    TraceFieldInterface {
  public Trace trace;

  Hilt_EcommMedicationsFragment() {
  }

  Hilt_EcommMedicationsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Volatile so the unlocked read in componentManager never sees a half-built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Flipped before the component call, so whichever onAttach runs second does not inject again.
   */
  private boolean injected = false;

  private ContextWrapper componentContext;

  private boolean parentIsHiltContext;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Creates a new component manager for this fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private void initializeComponentContext() {
    // Later calls keep the first wrapper even after a re-attach, so onAttach(Activity) verifies
    // the activity is the same.
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.parentIsHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the component manager for this fragment, creating it on first use.
   */
  public final FragmentComponentManager componentManager() {
    if (this.componentManager == null) {
      // Double-checked creation: no locking after the first success, and only one manager even if
      // two threads arrive while it is null.
      synchronized (componentManagerLock) {
        if (this.componentManager == null) {
          this.componentManager = createComponentManager();
        }
      }
    }
    return this.componentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public Context getContext() {
    // Gives null before the first attach, since super has no context and the flag is false. If the
    // flag was stored as true, the cached wrapper keeps being returned after super's context is
    // gone.
    if (super.getContext() == null && !parentIsHiltContext) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  /**
   * Injects this fragment's fields, only the first time it is called.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((EcommMedicationsFragmentComponent) generatedComponent()).injectEcommMedicationsFragment((EcommMedicationsFragment) Cast.unsafeCast(this));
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
    ContextWrapper componentContext = this.componentContext;
    // A wrapper cached by an earlier attach must wrap this very activity, otherwise the state
    // check fails with the message below.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the returned clone get a wrapper around this fragment as their
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void _nr_setTrace(Trace trace) {
    try {
      this.trace = trace;
    } catch (Exception e) {
    }
  }
}
