/*
 * Base dialog fragment that hooks into a Hilt fragment component: on attach it wraps the host
 * context and then injects the fragment's fields once through FragmentComponent. The component
 * manager is built lazily and backs generatedComponent, while the cached context wrapper is
 * returned by getContext and given to inflated views, so views and view models can reach the
 * component. Attaching must happen before injection, and reattaching to a different activity is
 * rejected.
 */
package app.belritro.fragment;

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
import app.util.base.ComponentSource;
import app.util.base.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

@Instrumented
public abstract class InjectableFragment extends DialogFragment implements ComponentSource,TraceFieldInterface
{
  /**
   * Volatile so that an instance published under the lock is fully visible to threads that read it
   * without locking.
   */
  private volatile FragmentComponentManager componentManagerInstance;
  
  private final Object componentLock = new Object();
  
  /**
   * Both onAttach overloads can run for one attach, so this flag keeps injection to a single call.
   */
  private boolean injected = false;
  
  private boolean isHiltContext;
  
  private ContextWrapper componentContext;

  InjectableFragment(){
  }

  protected void inject() {
    if (!this.injected) {
      this.injected = true;
      ((FragmentComponent)generatedComponent()).inject((PatientInstructionsFragment)Cast.unsafeCast(this));
    } 
  }

  private void initializeComponentContext() {
    if (this.componentContext == null) {
      this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // When this flag is true, getContext keeps returning the cached wrapper even after the base
      // context is gone.
      this.isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    } 
  }
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the unlocked check skips the lock once the manager exists, and the
    // locked check stops two threads from both creating one.
    if (this.componentManagerInstance == null)
      synchronized (this.componentLock) {
        if (this.componentManagerInstance == null)
          this.componentManagerInstance = createComponentManager();
      }
     
    return this.componentManagerInstance;
  }
  
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }
  
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
  
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }
  
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater over a wrapped context lets views inflated for this fragment reach the
    // same component.
    return localLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localLayoutInflater, this));
  }
  
  @Override
  public Context getContext() {
    // With no base context and the flag false, it returns null rather than a stale wrapper.
    if (super.getContext() == null && !this.isHiltContext)
      return null; 
    initializeComponentContext();
    return this.componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models created for this fragment can be injected.
    return DefaultViewModelFactories.getFragmentFactory(this,super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper localContext = this.componentContext;
    // A wrapper left from an earlier attach must belong to this same activity, or attaching fails
    // here.
    Preconditions.checkState((localContext == null || FragmentComponentManager.findActivity(localContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  public Trace trace;
  @Override
  public void _nr_setTrace(Trace trace) {
    try {
      this.trace = trace;
    } catch (Exception e) {
    }
  }

}
