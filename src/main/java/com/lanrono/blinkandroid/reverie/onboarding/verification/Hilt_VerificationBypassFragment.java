/*
 * Gives VerificationBypassFragment its Hilt injection and a New Relic trace field. On attach it
 * builds a context wrapper once, then injects the fragment through
 * VerificationBypassFragment_GeneratedInjector, which it gets from the lazily created
 * FragmentComponentManager. The same wrapper is what getContext returns and what the layout
 * inflater is cloned with. The default ViewModel factory is routed through Hilt's fragment
 * factory. The component manager is created under a lock, while componentContext,
 * disableGetContextFix and injected are set on first use and never reset.
 */
package com.lanrono.blinkandroid.reverie.onboarding.verification;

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

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import app.util.base.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

@Instrumented
public abstract class Hilt_VerificationBypassFragment extends Fragment implements GeneratedComponentManager<Object>, TraceFieldInterface {
  /**
   * Written only by _nr_setTrace within this class.
   */
  public Trace _nr_trace;

  /**
   * Created lazily by getComponentManager; volatile so a thread that skips the lock still sees a
   * fully constructed manager.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Used to ensure thread-safety when lazily creating {@link #componentManager}
   */
  private final Object componentManagerLock = new Object();

  /**
   * {@code true} if this fragment's injection has already been performed. Fragment injection is
   * performed in {@link #onAttach(Context)} or {@link #onAttach(Activity)}.
   */
  private boolean injected = false;

  /**
   * Set once by initializeComponentContext and never replaced, so later attaches reuse the first
   * wrapper.
   */
  private ContextWrapper componentContext;
  /**
   * Stays false until initializeComponentContext runs; while false, getContext reports null for a
   * fragment that has no context of its own.
   */
  private boolean disableGetContextFix;

  public GeneratedComponentManager<Object> componentManager() {
    return getComponentManager();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Returns the component managed by this.
   */
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  private void initializeComponentContext() {
    // Only the first call builds the wrapper; onAttach(Activity) relies on this to compare a later
    // activity against the original one.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * {@inheritDoc}
   *
   * <p>This function returns null if the Fragment is not "attached" yet.
   */
  @Override
  public Context getContext() {
    // Before the first attach the flag is still false, so an unattached fragment returns null
    // instead of wrapping a null context.
    if(super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  /**
   * Wraps Fragment's own default factory, so view models requested without an explicit factory go
   * through Hilt's fragment factory for this fragment.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
      super.onAttach(context);

      // The wrapper is built before injection, so getContext already returns it while and after
      // members are injected.
      initializeComponentContext();
      inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // Fails when this instance was attached earlier to a different activity, for example a
    // fragment kept across an activity being recreated.
    Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    // The injected flag makes this a no-op if the other onAttach overload has already injected.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the clone receive this fragment's wrapper context rather than the
    // inflater's original context.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector runs, so a repeat call, even after an exception during
      // injection, never injects a second time.
      injected = true;
      ((VerificationBypassFragment_GeneratedInjector) this.generatedComponent())
          .injectVerificationBypassFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Returns the FragmentComponentManager of this Fragment. Every call to this method returns
   * the same instance of the FragmentComponentManager of this Fragment.
   */
  public final FragmentComponentManager getComponentManager() {
    // Double-checked locking: the unlocked read skips synchronization once the manager exists, and
    // the second check inside the lock stops two threads from both calling createComponentManager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  // Calls `super` constructors only
  Hilt_VerificationBypassFragment() {
      super();
  }

  // Calls `super(Int)` constructor only
  Hilt_VerificationBypassFragment(int contentLayoutId) {
      super(contentLayoutId);
  }

  @Override
  public void _nr_setTrace(Trace trace) {
      try {
          this._nr_trace = trace;
      } catch (Exception e) {
      }
  }
}
