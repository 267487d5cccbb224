/*
 * Hilt base for a dialog fragment that injects itself through PaymentSelectorInjector. On attach
 * it builds a Context wrapper tied to the fragment component, then injects one time, using the
 * component from a FragmentComponentManager that is created on first use under a lock. The wrapper
 * is what getContext returns and what the layout inflater is cloned with. _nr_setTrace stores a
 * Trace in a public field.
 */
package payment.selector;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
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

import app.util.base.Cast;
import app.util.base.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

@Instrumented
public abstract class PaymentSelectorBaseFragment extends DialogFragment implements GeneratedComponentManager<Object>, TraceFieldInterface {
    private ContextWrapper contextWrapper;
    private boolean contextAttached;
    /**
     * Volatile because the first null check runs without the lock; without it, another thread
     * could see a partly built manager.
     */
    private volatile FragmentComponentManager componentManagerCache;
    private final Object componentLock = new Object();
    /**
     * Guards against a second injection, because both onAttach overloads call inject.
     */
    private boolean injected = false;
    public Trace trace;

    PaymentSelectorBaseFragment() {
    }

    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                // The second check inside the lock stops a racing thread from creating another
                // manager.
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private void initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Captured once, when the wrapper is made, and read by getContext after detach.
            contextAttached = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public Context getContext() {
        // No base context and no flag means there is nothing to wrap, so null is returned.
        if (super.getContext() == null && !contextAttached) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    protected void inject() {
        // Set first, so a nested or repeated call returns without injecting again.
        if (!injected) {
            injected = true;
            ((PaymentSelectorInjector) generatedComponent())
                    .inject(Cast.unsafeCast(this)
            );
        }
    }

    /**
     * Lets Hilt view models for this fragment come from the wrapped default factory.
     */
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories
                .getFragmentFactory(this, super.getDefaultViewModelProviderFactory()
        );
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The clone uses a component-aware context, so injection reaches the inflated views.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater
                .cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this)
        );
    }

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching again to a different activity than the one behind the existing wrapper fails
        // this state check.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    public void _nr_setTrace(Trace trace) {
        try {
            this.trace = trace;
        } catch (Exception unused) {
        }
    }
}
