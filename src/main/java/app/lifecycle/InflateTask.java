/*
 * Replays a queued onInflate on the owner's delegate, passing the activity and both bundles in the
 * order the constructor received them.
 */
package app.lifecycle;

import android.app.Activity;
import android.os.Bundle;

final class InflateTask implements PendingTask {
    final LifecycleFragment owner;
    final Activity activity;
    final Bundle savedState;
    final Bundle persistedState;

    @Override
    public final void run(LifecycleDelegate lifecycleDelegate) {
        LifecycleFragment.delegateOf(owner).onInflate(activity, savedState, persistedState);
    }

    /**
     * LifecycleFragment.onInflate passes its bundle argument third and its savedInstanceState
     * fourth, so savedState holds the former and persistedState the latter.
     */
    InflateTask(LifecycleFragment lifecycleFragment, Activity activity, Bundle bundle, Bundle bundle1) {
        owner = lifecycleFragment;
        this.activity = activity;
        savedState = bundle;
        persistedState = bundle1;
    }

    /**
     * Stage 0 is the lowest, so no discardPendingTasks threshold removes a queued inflate.
     */
    @Override
    public final int getStage() {
        return 0;
    }
}
