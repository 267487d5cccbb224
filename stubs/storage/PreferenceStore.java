// Stand-in for the chat SDK's preference store (renamed vendor SDK, no registry serves it): hands
// on to the SDK's shared preferences, prefs.store.SharedPreferencesManager.
package storage;

import prefs.store.SharedPreferencesManager;

public class PreferenceStore {
    private static final PreferenceStore instance = new PreferenceStore();

    public static PreferenceStore getInstance() {
        return instance;
    }

    public long getLong(String component, String key, long defaultValue) {
        return SharedPreferencesManager.getInstance().getLong(component, key, defaultValue);
    }

    public void setLong(String component, String key, long value) {
        SharedPreferencesManager.getInstance().putLong(component, key, value);
    }
}
