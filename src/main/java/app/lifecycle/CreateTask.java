/*
 * Replays a queued onCreate on the delegate, once LifecycleFragment has one, with the bundle
 * captured when the call was made.
 */
package app.lifecycle;

import android.os.Bundle;

final class CreateTask implements PendingTask {
    final Bundle bundle;
    final LifecycleFragment owner;

    @Override
    public final void run(LifecycleDelegate lifecycleDelegate) {
        // The delegate argument is ignored, and the owner's delegate field is read instead;
        // DelegateCallback sets that field before it runs any task.
        LifecycleFragment.delegateOf(owner).onCreate(bundle);
    }

    CreateTask(LifecycleFragment lifecycleFragment, Bundle bundle) {
        owner = lifecycleFragment;
        this.bundle = bundle;
    }

    /**
     * Stage 1 sits between inflate (0) and create-view (2), so discardPendingTasks with stage 3, 4
     * or 5 keeps this task.
     */
    @Override
    public final int getStage() {
        return 1;
    }
}
