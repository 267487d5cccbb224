/*
 * Lets ReceiptDialogFragment join Hilt's fragment-scoped injection. onAttach wraps the host
 * context once, then calls inject(), which takes the component from a FragmentComponentManager
 * created lazily under a lock and passes the fragment to its injector once. getContext and
 * onGetLayoutInflater hand out the wrapped context, and the view model factory is wrapped to use
 * the same component. Reattaching to a different activity is rejected by the state check in the
 * Activity overload of onAttach.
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
public abstract class Hilt_ReceiptDialogFragment extends DialogFragment implements GeneratedComponentManager, TraceFieldInterface {
    public Trace _nr_trace;
    /**
     * Created on the first attach or getContext call and reused from then on; no shown code resets
     * it.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    /**
     * Taken from the host context together with the wrapper. When it is false, getContext yields
     * null once the fragment has lost its host context.
     */
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_ReceiptDialogFragment() {
    }

    /**
     * Only the first call assigns these fields, so the stored wrapper keeps pointing at the first
     * host context it saw.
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
        // Example: with no host context and the flag false, the result is null; with the flag
        // true, the previously stored wrapper is returned.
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
            // Marking the fragment as injected before calling the injector keeps a second onAttach
            // from overwriting the fields.
            this.injected = true;
            ((ReceiptDialogFragment_GeneratedInjector) generatedComponent()).injectReceiptDialogFragment((ReceiptDialogFragment) Cast.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        // The framework attach must finish first, because the wrapper is built from
        // super.getContext().
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater around a fragment wrapper makes inflated views resolve through this
        // fragment's component rather than the bare host context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final FragmentComponentManager componentManagerInternal() {
        // The volatile read skips the lock once the manager exists, and the inner null check stops
        // two racing threads from both calling createComponentManager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    Hilt_ReceiptDialogFragment(int i) {
        super(i);
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before the wrapper is (re)initialized, so it holds the context from any earlier
        // attach; when it is null this is the first attach and the check passes.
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
