/*
 * Process-wide store of typed values in one private preference file, where each key is prefixed
 * with a component name. getInstance creates the single instance on first use, and its constructor
 * opens the file through Infra's application context, so Infra must be set up first. Writes use
 * apply, so memory changes at once and the disk write follows later.
 */
package prefs.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdedex.infra.Infra;

import evdedex.logging.Logger;

public class SharedPreferencesManager {
   /**
    * Static and assigned by the constructor, which runs once under getInstance's lock.
    */
   private static volatile SharedPreferences preferences;
   private static volatile SharedPreferencesManager instance;

   private SharedPreferencesManager() {
      preferences = Infra.instance.getApplicationContext().getSharedPreferences("lp_shared", Context.MODE_PRIVATE);
   }

   /**
    * Component auth and key token give auth$$token; the separator is not escaped, so pairs whose
    * parts contain $$ can map to the same stored key.
    */
   private String buildKey(String component, String key) {
      return component + "$$" + key;
   }

   public static SharedPreferencesManager getInstance() {
      // The volatile field is read once into a local; the lock is taken only while no instance
      // exists, and the field is checked again inside it so two racing threads create a single
      // instance.
      SharedPreferencesManager manager = instance;
      if (manager == null) {
         Class cls = SharedPreferencesManager.class;
         synchronized (cls) {
            manager = instance;
            if (manager != null) return manager;
            manager = new SharedPreferencesManager();
            instance = manager;
            return manager;
         }
      } else return manager;
   }

   /**
    * Removes every key in the file for all components, not only those of one component.
    */
   public void clear() {
      Logger.INSTANCE.debug("PreferenceManager", "Clearing all data");
      preferences.edit().clear().apply();
   }

   public boolean contains(String component, String key) {
      return preferences.contains(buildKey(component, key));
   }

   public boolean getBoolean(String component, String key, boolean defaultValue) {
      return preferences.getBoolean(buildKey(component, key), defaultValue);
   }

   public int getInt(String component, String key, int defaultValue) {
      return preferences.getInt(buildKey(component, key), defaultValue);
   }

   public long getLong(String component, String key, long defaultValue) {
      return preferences.getLong(buildKey(component, key), defaultValue);
   }

   public String getString(String component, String key, String defaultValue) {
      return preferences.getString(buildKey(component, key), defaultValue);
   }

   public void remove(String component, String key) {
      preferences.edit().remove(buildKey(component, key)).apply();
   }

   public void putBoolean(String component, String key, boolean value) {
      preferences.edit().putBoolean(buildKey(component, key), value).apply();
   }

   public void putInt(String component, String key, int value) {
      preferences.edit().putInt(buildKey(component, key), value).apply();
   }

   public void putLong(String component, String key, long value) {
      preferences.edit().putLong(buildKey(component, key), value).apply();
   }

   public void putString(String component, String key, String value) {
      preferences.edit().putString(buildKey(component, key), value).apply();
   }
}
