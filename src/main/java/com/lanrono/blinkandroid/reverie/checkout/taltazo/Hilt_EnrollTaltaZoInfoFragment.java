/*
 * Wires dependency injection into the enroll info dialog: the first attach wraps the host context,
 * creates the component manager on demand and fills the subclass's fields through the component.
 * The wrapped context then serves getContext and the layout inflater, and the view model factory
 * is routed through the same fragment, so dialog views and view models share one component.
 */
package com.lanrono.blinkandroid.reverie.checkout.taltazo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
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

/**
 * Base class for EnrollTaltaZoInfoFragment that builds its component and injects fields on
 * attach.
 */
@Instrumented
public abstract class Hilt_EnrollTaltaZoInfoFragment extends DialogFragment implements GeneratedComponentManager, TraceFieldInterface {
  public Trace _nr_trace;

  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  /**
   * Written once under the lock and read without it; volatile makes that unlocked read see the
   * finished manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_EnrollTaltaZoInfoFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  Hilt_EnrollTaltaZoInfoFragment() {
  }

  @Override
  public void onAttach(Context context) {
    // When an activity hosts the dialog, androidx forwards this call to onAttach(Activity), which
    // already wraps the context and injects; the two calls below then do nothing further.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    final ContextWrapper hiltTmpBaseContext = componentContext;
    // Passes on first attach, when no wrapper exists yet; afterwards the dialog may only attach to
    // the activity its wrapper was built from, because the wrapper is kept for the instance's
    // life.
    Preconditions.checkState(hiltTmpBaseContext == null || FragmentComponentManager.findActivity(hiltTmpBaseContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // A detached dialog gets null here; if the fix flag was read as set, it was read along with
    // the wrapper, so the stale wrapper comes back instead of null.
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

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    // Inflating through a clone bound to a wrapper lets views built from the dialog's layout reach
    // the fragment's component.
    return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
  }

  /**
   * @return The {@link FragmentComponentManager} of this fragment, created on first use.
   */
  public final FragmentComponentManager lazyComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates a {@link FragmentComponentManager}.
   *
   * <p>Override this method if a custom component is necessary.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager((Fragment) this);
  }

  @Override
  public final Object generatedComponent() {
    return lazyComponentManager().generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return lazyComponentManager();
  }

  protected void inject() {
    // The component must implement the injector interface for this cast to succeed; the flag keeps
    // a second attach from filling the fields again.
    if (!injected) {
      injected = true;
      ((EnrollTaltaZoInfoFragment_GeneratedInjector) generatedComponent()).injectEnrollTaltaZoInfoFragment((EnrollTaltaZoInfoFragment) Cast.unsafeCast(this));
    }
  }

  @Override
  public void _nr_setTrace(Trace trace) {
    try {
      this._nr_trace = trace;
    } catch (Exception e) {
    }
  }
}
