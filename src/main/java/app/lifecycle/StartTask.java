package app.lifecycle;

/**
 * Stage 3, between CreateViewTask and ResumeTask; onStop drops it while no delegate exists.
 */
final class StartTask implements PendingTask {
    final LifecycleFragment owner;

    @Override
    public final void run(LifecycleDelegate lifecycleDelegate) {
        LifecycleFragment.delegateOf(owner).onStart();
    }

    StartTask(LifecycleFragment lifecycleFragment) {
        owner = lifecycleFragment;
    }

    @Override
    public final int getStage() {
        return 3;
    }
}
