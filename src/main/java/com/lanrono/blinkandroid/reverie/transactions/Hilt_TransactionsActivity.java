/*
 * Connects TransactionsActivity to Hilt's activity-scoped dependency graph and reports its start
 * and stop to the tracing agent's application state monitor. Each constructor registers a
 * context-available listener that calls inject(). inject() gets the component from an
 * ActivityComponentManager that is built lazily under a lock, then passes the activity to its
 * injector exactly once. The default view model factory is wrapped so that Hilt-provided view
 * models resolve against the same component.
 */
package com.lanrono.blinkandroid.reverie.transactions;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import app.util.base.Cast;
import dagger.hilt.internal.GeneratedComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

@Instrumented
public abstract class Hilt_TransactionsActivity extends AppCompatActivity implements GeneratedComponentManager, TraceFieldInterface {
    /**
     * Holds the trace passed to _nr_setTrace; it is public so instrumentation outside the class
     * can reach it.
     */
    public Trace _nr_trace;
    /**
     * Volatile so that the unlocked first null check in componentManagerInternal sees a fully
     * built manager when another thread publishes it.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Stops inject() from running the injector again if the context-available callback fires a
     * second time.
     */
    private boolean injected = false;

    Hilt_TransactionsActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Deferring injection to this callback means the component is requested only once the
        // activity has a context, not while it is still being constructed.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_TransactionsActivity.this.inject();
            }
        });
    }

    public GeneratedComponentManager componentManager() {
        return componentManagerInternal();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    @Override // androidx.activity.ComponentActivity
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The framework's own factory is passed in as the fallback, so this wraps the default
        // factory rather than replacing it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag is set before the injector runs, so a re-entrant call made during injection
        // returns without injecting twice.
        if (!this.injected) {
            this.injected = true;
            ((TransactionsActivity_GeneratedInjector) generatedComponent()).injectTransactionsActivity((TransactionsActivity) Cast.unsafeCast(this));
        }
    }

    public final ActivityComponentManager componentManagerInternal() {
        // Double-checked locking: the common path reads the volatile field without the lock, and
        // the second null check inside the lock ensures createComponentManager runs at most once
        // even when two threads race.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    Hilt_TransactionsActivity(int i) {
        super(i);
        _initHiltInternal();
    }

    @Override // com.newrelic.agent.android.api.v2.TraceFieldInterface
    public void _nr_setTrace(Trace trace) {
        try {
            this._nr_trace = trace;
        } catch (Exception unused) {
        }
    }

    @Override // android.app.Activity
    protected void onStart() {
        super.onStart();
        // Paired with activityStopped in onStop, and each transition is reported only after the
        // framework's own handler has returned.
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override // android.app.Activity
    protected void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
