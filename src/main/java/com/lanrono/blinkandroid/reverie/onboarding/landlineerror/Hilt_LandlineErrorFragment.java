/*
 * Connects LandlineErrorFragment to Hilt's dependency graph. On attach it wraps the host context
 * in a component-aware context and injects the subclass once through the component returned by
 * generatedComponent(). That component comes from a FragmentComponentManager created lazily under
 * a lock. initializeComponentContext() runs before inject() in both onAttach overloads, and
 * inflation and the default view-model factory also go through Hilt.
 */
package com.lanrono.blinkandroid.reverie.onboarding.landlineerror;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
public abstract class Hilt_LandlineErrorFragment extends Fragment implements GeneratedComponentManager<Object>, TraceFieldInterface {
  /**
   * Created on the first attach or the first getContext() call and never replaced. Because it
   * persists, onAttach(Activity) can reject a second, different activity.
   */
  private ContextWrapper componentContext;

  /**
   * Read only when componentContext is first built. If true, getContext() keeps handing out the
   * wrapper after detach.
   */
  private boolean disableGetContextFix;

  /**
   * volatile so that the lock-free read in componentManager() sees an instance fully published
   * under componentManagerLock.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Needed because both onAttach overloads call inject() and can both run on one attach; only the
   * first call injects.
   */
  private boolean injected = false;

  Hilt_LandlineErrorFragment() {
  }

  Hilt_LandlineErrorFragment(@LayoutRes int parentId) {
    super(parentId);
  }

  @Override
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    // A first attach, or a reattach to the same activity, passes. Any other activity fails because
    // the kept wrapper still points at the previous one.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments "
            + "should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  // Returns the component context; null while detached unless the context fix is disabled.
  @Nullable
  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  /**
   * Does work only once: after componentContext is assigned, the wrapper and the fix flag stay as
   * first computed.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  @NonNull
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a component-aware context, so views inflated here see this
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
    // The outer check avoids locking once the manager exists. The inner check prevents two threads
    // from both creating one.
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
      // Set first, so a reentrant call does nothing.
      injected = true;
      LandlineErrorFragment fragment = Cast.unsafeCast(this);
      ((LandlineErrorFragment_GeneratedInjector) generatedComponent()).injectLandlineErrorFragment(fragment);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets Hilt supply view models for this fragment and wraps the fragment's default factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Written only by _nr_setTrace and never read in this class.
   */
  public Trace _nr_trace;
  @Override
  public void _nr_setTrace(Trace nr_trace){
      try {
          _nr_trace = nr_trace;
      } catch (Exception e) {

      }
  }}
