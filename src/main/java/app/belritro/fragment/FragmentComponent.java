/*
 * Declares the single injection entry point that fills a PatientInstructionsFragment's injected
 * fields.
 */
package app.belritro.fragment;

public interface FragmentComponent {
    void inject(PatientInstructionsFragment fragment);

}
