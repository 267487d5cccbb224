/*
 * Injection entry point that fills an InjectableFragment's dependencies.
 */
package app.form;

public interface FragmentComponent {

    void inject(InjectableFragment injectableFragment);
}
