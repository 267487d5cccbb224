package app.form;

import members.MembersInjector;

public final class FragmentStateInjector implements MembersInjector<InjectableFragment> {

    /**
     * Assigns the given state straight to the field, with no check.
     */
    public static void injectState(InjectableFragment instance, FragmentState state) {
        instance.state = state;
    }
}
