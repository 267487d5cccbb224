package com.lanrono.blinkandroid.reverie.taltazo.changerefilldate;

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

/**
 * Base class that gives ChangeRefillDateFragment its injected members, a context wrapper tied to
 * its component, and a view model factory.
 */
@Instrumented
public abstract class Hilt_ChangeRefillDateFragment extends Fragment implements GeneratedComponentManager, TraceFieldInterface {
  /**
   * The ContextWrapper for the component manager.
   */
  private ContextWrapper componentContext;

  /**
   * If set, getContext() keeps returning the component context even when
   * super.getContext() is null.
   */
  private boolean disableGetContextFix;

  /**
   * Created once and reused; access goes through fragmentComponentManager(), which uses
   * double-checked locking on this volatile field.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * The lock for {@link #fragmentComponentManager()}.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Guards inject() so members are set at most once, even though both onAttach overloads call it.
   */
  private boolean injected = false;

  public Trace _nr_trace;

  /**
   * Creates a new instance of the {@link ChangeRefillDateFragment} without a layout.
   */
  Hilt_ChangeRefillDateFragment() {
    super();
  }

  /**
   * Builds the wrapper only once, the first time a host context is needed, so later calls keep the
   * first wrapper.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Worked out from the same host context at the moment the wrapper is built, and it stays
      // fixed after that.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public GeneratedComponentManager componentManager() {
    return fragmentComponentManager();
  }

  /**
   * Returns the {@link FragmentComponentManager}, creating it on first use.
   *
   * @return The {@link FragmentComponentManager} of this fragment.
   */
  public final FragmentComponentManager fragmentComponentManager() {
    // The second null check inside the lock stops two threads that both saw null from each
    // creating a manager.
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
   * Creates and returns a new {@link FragmentComponentManager} for this fragment.
   *
   * @return A new {@link FragmentComponentManager}
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  /**
   * Injects the members of {@link ChangeRefillDateFragment} the first time it is called.
   */
  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a re-entrant call does not inject twice.
      injected = true;
      ((ChangeRefillDateFragment_GeneratedInjector) generatedComponent()).injectChangeRefillDateFragment((ChangeRefillDateFragment) Cast.unsafeCast(this));
    }
  }

  /**
   * {@inheritDoc}
   * <p>
   * <strong>Note:</strong> This method may be overridden in further subclasses. The injection
   * is complete after the first time {@code super.onAttach} is called.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Check if the ContextWrapper has been initialized. It is possible that the user
    // has observed the component Context through #getContext().
    ContextWrapper componentContext = this.componentContext;
    // Fails if the fragment is attached again to a different activity, since the wrapper built
    // earlier would point at the old one.
    Preconditions.checkState(
        componentContext == null
            || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    // The wrapper must exist before inject(), because injection uses the component tied to this
    // context.
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a component wrapper so views inflated by this fragment can reach
    // its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public Context getContext() {
    // Once detached this returns null, unless the flag was set when the wrapper was built; in that
    // case the old wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models in this fragment can get their injected
    // dependencies.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Creates a new instance of the {@link ChangeRefillDateFragment} with a layout.
   */
  Hilt_ChangeRefillDateFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public void _nr_setTrace(Trace nr_trace) {
    // The catch is empty, so a failure while storing the trace is swallowed.
    try {
        this._nr_trace = nr_trace;
    } catch (Exception e) {
    }
  }
}
