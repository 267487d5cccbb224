/*
 * Supplies the patient instructions view model class name as an injectable String, and fails if
 * that name is null.
 */
package app.belritro.fragment;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelClassNameProvider implements Provider<String> {
    @Override
    public String get() {
        return getClassName();
    }

    public static String getClassName() {
        return Preconditions.checkNotNullFromProvides(ViewModelClassNames.className());
    }
}
