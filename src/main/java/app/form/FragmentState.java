package app.form;

/**
 * The state injected into a form screen.
 */
public class FragmentState {
}
