package app.belritro.fragment;

import provider.Provider;

import keys.KeyUtils;

public final class ViewModelClassNameProvider implements Provider {
    @Override
    public String get() {
        return getClassName();
    }

    /**
     * Converts the class name into a key through KeyUtils on every call.
     */
    public static String getClassName() {
        return KeyUtils.toKey(ViewModelClassNames.className());
    }
}
