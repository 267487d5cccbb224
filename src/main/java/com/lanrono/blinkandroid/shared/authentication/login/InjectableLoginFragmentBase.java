/*
 * Gives its LoginFragment subclass Hilt injection, and adds a field that holds a trace object. On
 * attach it builds a component-backed ContextWrapper once. It then hands the subclass to
 * LoginFragmentInjector through a lazily created FragmentComponentManager, guarded so this happens
 * at most once. getContext and the layout inflater use the component context, and ViewModels come
 * from Hilt's fragment factory. The Activity overload of onAttach checks that a re-attach targets
 * the activity the existing wrapper belongs to.
 */
package com.lanrono.blinkandroid.shared.authentication.login;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import app.util.base.Cast;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import app.util.base.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

@Instrumented
public abstract class InjectableLoginFragmentBase extends Fragment implements GeneratedComponentManagerHolder, TraceFieldInterface {
  /**
   * Wrapper adding this fragment's component to the host context. It is created on first need and
   * kept afterwards.
   */
  private ContextWrapper componentContext;
  /**
   * Taken from a Hilt flag while the wrapper is built. If it is false, getContext returns null
   * when the host context is null.
   */
  private boolean isHiltContext;
  // Lazily initialized in componentManager()
  private volatile FragmentComponentManager cachedComponentManager;
  /**
   * Serializes the first creation of the component manager across threads.
   */
  private final Object componentManagerLock = new Object();
  /**
   * Prevents double injection, since both onAttach overloads call inject.
   */
  private boolean injected = false;

  InjectableLoginFragmentBase() {
  }

  private void initializeComponentContext() {
    // Only an absent wrapper is built, so the first host context's wrapper survives re-attaches.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
        isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Return the {@link FragmentComponentManager} used in this fragment class.
   */
  public final FragmentComponentManager componentManager() {
    if (cachedComponentManager == null) {
      // Double-checked locking: after the volatile field is set, calls skip the lock, and the
      // recheck inside it avoids a second manager.
      synchronized (componentManagerLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  /** Creates the {@link FragmentComponentManager}. Override to provide custom implementations. */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  @Nullable
  public Context getContext() {
      // With the flag still false before the first attach, an unattached fragment returns null.
      // With the flag true after detach, the stored wrapper comes back.
      if (super.getContext() == null && !isHiltContext) {
          return null;
      }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass default factory becomes the delegate of Hilt's fragment ViewModel factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Set before the component call, so failed injection is not retried by a later attach.
      injected = true;
      ((LoginFragmentInjector) generatedComponent()).injectFragment((LoginFragment) Cast.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // Needs the host context that super.onAttach supplies before it can build the wrapper;
    // injection comes after.
    initializeComponentContext();
    inject();
  }

  // Construct a ContextWrapper with FragmentComponentManager context
  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a component-carrying context, so views in this fragment's layout
    // reach the component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Fragment inflates this layout resource itself, so the subclass can skip onCreateView.
   */
  InjectableLoginFragmentBase(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  @CallSuper
  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // Check if the ComponentContext matches the Activity.
    ContextWrapper wrapper = componentContext;
    // No wrapper yet means a first attach, which passes. With an existing wrapper, the attaching
    // activity must match the wrapper's activity, or the check fails for a retained fragment.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not"
            + " be retained.");
    initializeComponentContext();
    inject();
  }
  /**
   * Set by _nr_setTrace and not read anywhere in this class.
   */
  public Trace trace;
  @Override
  public void _nr_setTrace(Trace trace) {
      try {
          this.trace = trace;
      } catch (Exception e) {
      }
  }
}
