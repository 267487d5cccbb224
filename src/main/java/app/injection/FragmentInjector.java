package app.injection;

/**
 * Injection contract for {@link OrdersHost}.
 */
public interface FragmentInjector {
  /**
   * Called at most once per fragment, from InjectableFragment.inject, after casting the generated
   * component.
   */
  void inject(OrdersHost fragment);
}
