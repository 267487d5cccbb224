package app.lifecycle;

/**
 * Told once the delegate that a {@link LifecycleFragment} waits for has been created.
 *
 * @param <T> The delegate.
 */
public interface DelegateReadyListener<T extends LifecycleDelegate> {

    void onDelegateReady(T delegate);
}
