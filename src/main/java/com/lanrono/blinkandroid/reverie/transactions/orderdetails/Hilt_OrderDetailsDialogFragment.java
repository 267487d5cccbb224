/*
 * Lets OrderDetailsDialogFragment take part in Hilt's fragment-scoped injection. Either onAttach
 * overload first builds a wrapped component context from the host context, then calls inject().
 * inject() takes the component from a lazily created FragmentComponentManager and passes the
 * fragment to its injector once. getContext and onGetLayoutInflater expose the wrapped context so
 * lookups and inflated views see the fragment's component. The Activity overload of onAttach also
 * checks that the fragment is not reattached to a different activity.
 */
package com.lanrono.blinkandroid.reverie.transactions.orderdetails;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.util.base.Cast;
import dagger.hilt.internal.GeneratedComponentManager;
import app.util.base.Preconditions;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

@Instrumented
public abstract class Hilt_OrderDetailsDialogFragment extends DialogFragment implements GeneratedComponentManager, TraceFieldInterface {
    public Trace _nr_trace;
    /**
     * Built on the first attach or getContext call and kept afterwards; nothing here clears it on
     * detach.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    /**
     * Read from the host context when the wrapper is first built. While it is false, getContext
     * returns null whenever the fragment has no host context.
     */
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_OrderDetailsDialogFragment() {
    }

    /**
     * Both fields are filled only on the first call, so later calls keep the first wrapper and
     * flag even if the host context has changed.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public GeneratedComponentManager componentManager() {
        return componentManagerInternal();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Example: after detach, super.getContext() is null; with the flag false this returns
        // null, and with it true the wrapper stored from an earlier attach is returned instead.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            // The flag is set before the injector runs, so a re-entrant or repeated attach does
            // not inject the fields a second time.
            this.injected = true;
            ((OrderDetailsDialogFragment_GeneratedInjector) generatedComponent()).injectOrderDetailsDialogFragment((OrderDetailsDialogFragment) Cast.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        // super.onAttach runs first so that super.getContext() is already set when
        // initializeComponentContext wraps it.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned around a context wrapper so views inflated for this dialog
        // resolve through the fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final FragmentComponentManager componentManagerInternal() {
        // Double-checked locking on the volatile field: the lock is taken only while the manager
        // is still null, and the inner check keeps createComponentManager to a single call.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    Hilt_OrderDetailsDialogFragment(int i) {
        super(i);
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captured before initializeComponentContext, so the check compares the new activity with
        // the context from any earlier attach; on a first attach the value is null and the check
        // passes.
        ContextWrapper contextWrapper = this.componentContext;
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override // com.newrelic.agent.android.api.v2.TraceFieldInterface
    public void _nr_setTrace(Trace trace) {
        try {
            this._nr_trace = trace;
        } catch (Exception unused) {
        }
    }
}
