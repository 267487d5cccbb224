/*
 * Fragment base that lazily builds a Hilt fragment component, wraps the host context, and injects
 * the BlinkCardPageFragment subclass once on attach. Both onAttach overloads run
 * initializeComponentContext and then inject. The null check on componentContext and the injected
 * flag make repeat calls do nothing. getContext and onGetLayoutInflater hand out wrapped contexts,
 * so lookups and inflated views reach the component.
 */
package com.lanrono.blinkandroid.ecomm.checkout.walkthrough;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.util.base.Cast;
import app.util.base.Preconditions;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

@Instrumented
public abstract class HiltBaseFragment extends Fragment implements GeneratedComponentManager<Object>, TraceFieldInterface

    {

    private ContextWrapper componentContext;
    /**
     * Set once, on the first context wrap; when true, getContext keeps returning the cached
     * wrapper after the framework context is gone.
     */
    private boolean hasContext;
    private final Object componentLock = new Object();
    /**
     * volatile so the double-checked creation in componentManager gives other threads a fully
     * built manager.
     */
    private volatile FragmentComponentManager manager;
    /**
     * Set before the component call in inject, so a second attach callback never injects twice.
     */
    private boolean injected = false;

    public Trace trace;

    HiltBaseFragment() {}

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (manager == null) {
            synchronized (componentLock) {
                if (manager == null) {
                    manager = createComponentManager();
                }
            }
        }
        return manager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Returns null only while the framework has no context and the wrapper was not kept; otherwise
     * it wraps on demand and returns the wrapper.
     */
    @Override
    public Context getContext() {
        if (super.getContext() == null && !hasContext)
            return null;
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The cast requires the generated component to implement HiltBaseFragmentComponent, whose
     * inject accepts only a BlinkCardPageFragment.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((HiltBaseFragmentComponent) generatedComponent()).inject(Cast.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a wrapper around it, so views inflated through it see this
        // fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = componentContext;
        // True only when a wrapper already exists and its activity differs from the one now
        // attaching, for example when the same instance is re-attached to a new activity.
        boolean unexpectedState = wrapper != null && FragmentComponentManager.findActivity(wrapper) != activity;
        Preconditions.checkState(
                !unexpectedState, "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void _nr_setTrace(Trace trace) {
        try {
            this.trace = trace;
        } catch(Exception ex) {
        }
    }
}
