package app.form;

/**
 * The form screen that HiltBaseFragment is the injected base of; it receives its form state.
 */
public class InjectableFragment extends HiltBaseFragment {
    FragmentState state;
}
