/*
 * Supplies a fixed, fully qualified view-model class name as a string.
 */
package app.form;

public final class UpdateProfileViewModelName {

    public static java.lang.String getClassName() {
        return "com.lanrono.blinkandroid.shared.profile.UpdateProfileViewModel";
    }
}
