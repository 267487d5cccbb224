/*
 * Assigns the navigator dependency into the fragment's package-visible field during injection.
 */
package app.belritro.fragment;

import com.lanrono.blinkandroid.ecomm.EcommNavigator;


public final class PatientInstructionsMembersInjector {
    public static void injectViewModel(PatientInstructionsFragment instance, EcommNavigator viewModel) {
        instance.navigator = viewModel;
    }
}
