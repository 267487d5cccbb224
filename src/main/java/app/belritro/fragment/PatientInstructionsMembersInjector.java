package app.belritro.fragment;

import com.lanrono.blinkandroid.ecomm.EcommNavigator;

import injector.MembersInjector;

public final class PatientInstructionsMembersInjector implements MembersInjector<PatientInstructionsFragment> {
    /**
     * Sets the navigator field; the parameter is named viewModel but holds an EcommNavigator.
     */
    public static void injectViewModel(PatientInstructionsFragment instance, EcommNavigator viewModel) {
        instance.navigator = viewModel;
    }
}
