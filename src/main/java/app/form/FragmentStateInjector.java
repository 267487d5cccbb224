/*
 * Assigns a FragmentState straight into an InjectableFragment's state field.
 */
package app.form;

public final class FragmentStateInjector {

    public static void injectState(InjectableFragment instance, FragmentState state) {
        instance.state = state;
    }
}
