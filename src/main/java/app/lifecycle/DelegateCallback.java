/*
 * Receives the delegate once it is ready, stores it in the fragment, runs every queued lifecycle
 * task in the order it was enqueued, then empties the queue and drops the buffered saved state.
 */
package app.lifecycle;

import java.util.Iterator;

final class DelegateCallback implements DelegateReadyListener {
    final LifecycleFragment owner;

    @Override
    public final void onDelegateReady(LifecycleDelegate lifecycleDelegate) {
        // Set first: the tasks read the delegate through delegateOf, and any lifecycle call made
        // during the loop then goes to the delegate instead of being added to the list being
        // iterated.
        LifecycleFragment.setDelegate(owner, lifecycleDelegate);
        Iterator it = LifecycleFragment.pendingOf(owner).iterator();
        while (it.hasNext()) {
            ((PendingTask) it.next()).run(LifecycleFragment.delegateOf(owner));
        }
        LifecycleFragment.pendingOf(owner).clear();
        LifecycleFragment.clearSavedState(owner, null);
    }

    DelegateCallback(LifecycleFragment lifecycleFragment) {
        owner = lifecycleFragment;
    }
}
