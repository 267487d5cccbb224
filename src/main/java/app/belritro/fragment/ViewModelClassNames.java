package app.belritro.fragment;

/**
 * Holds the fully qualified name of the patient instructions view model class.
 */
public final class ViewModelClassNames {

    /**
     * Must match the view model class name exactly, since it is used as a lookup key.
     */
    public static String className() {
        return "com.lanrono.blinkandroid.ecomm.belritro.PatientInstructionsViewModel";
    }
}
