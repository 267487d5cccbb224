/*
 * Base class for AuthenticationFragment that hooks it into the dependency injection components. On
 * attach it first builds a context wrapper tied to the fragment. It then injects fields once
 * through the generated component, which a FragmentComponentManager creates lazily. getContext and
 * onGetLayoutInflater hand out contexts wrapped by FragmentComponentManager in place of the plain
 * ones, and the default view model factory is wrapped so injected view models can be created.
 */
package com.lanrono.blinkandroid.reverie.onboarding.authentication;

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
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import app.util.base.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

@Instrumented
public abstract class Hilt_AuthenticationFragment extends Fragment implements GeneratedComponentManager<Object>, TraceFieldInterface {
  public Trace _nr_trace;
  private ContextWrapper componentContext;

  /**
   * Created on first use under componentManagerLock; volatile, so a thread that sees it non-null
   * also sees it fully built.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before injecting, so a second onAttach, or the other onAttach overload, does not inject
   * again.
   */
  private boolean injected = false;

  private boolean disableGetContextFix;

  Hilt_AuthenticationFragment() {
    super();
  }

  Hilt_AuthenticationFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public GeneratedComponentManager<Object> componentManager() {
    return componentManagerInternal();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Double-checked locking: the unlocked read skips the lock once the manager exists, and the
   * second check inside stops two threads from each creating one.
   */
  public final FragmentComponentManager componentManagerInternal() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // The cast requires that the component implements AuthenticationFragment_GeneratedInjector
      // and that this object really is an AuthenticationFragment.
      injected = true;
      ((AuthenticationFragment_GeneratedInjector) generatedComponent())
          .injectAuthenticationFragment(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Rejects a reattach to a different activity than the one the existing wrapper was built for,
    // because the wrapper, once made, is never rebuilt.
    Preconditions.checkState(wrappedContext == null
              || FragmentComponentManager.findActivity(wrappedContext) == activity,
              "onAttach called multiple times with different Context! "
              + "Hilt Fragments should not be retained.");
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
    if (componentContext == null) {
      // Built only once; later calls keep the first wrapper and the first reading of the fix flag.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void _nr_setTrace(Trace trace) {
    try {
      _nr_trace = trace;
    } catch (Exception e) {
    }
  }

  @Override
  public Context getContext() {
    // Without an attached context, report none unless the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapped context, so views inflated by this fragment get that
    // context in place of the plain one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
