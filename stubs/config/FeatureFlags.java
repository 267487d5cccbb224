// Stand-in for the chat SDK's feature flags (renamed vendor SDK, no registry serves it): the
// flags, numbers and texts the host app configures as bool, integer and string resources, read from the
// application's resources.
package config;

import android.content.res.Resources;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

import com.evdedex.infra.Infra;

public final class FeatureFlags {
    private FeatureFlags() {
    }

    private static Resources resources;

    /** The host app's resources, kept once the SDK has been initialized. */
    private static synchronized Resources resources() {
        if (resources == null) {
            resources = Infra.instance.getApplicationContext().getResources();
        }
        return resources;
    }

    public static boolean getBoolean(int resId) {
        return resources().getBoolean(resId);
    }

    public static boolean isEnabled(int resId) {
        return getBoolean(resId);
    }

    public static String getString(int resId) {
        return resources().getString(resId);
    }

    public static int getInteger(int resId) {
        return resources().getInteger(resId);
    }

    /** The integer resource, or the default when the host app has none. */
    public static int getInteger(int resId, int defaultValue) {
        try {
            return getInteger(resId);
        } catch (Resources.NotFoundException e) {
            return defaultValue;
        }
    }

    public static float getDimension(int resId) {
        return resources().getDimension(resId);
    }

    /** The resource ids a resource-id class lists (its public static int fields), each with its name. */
    public static HashMap<Integer, String> getConfigurations(Class<?> ids) {
        HashMap<Integer, String> configurations = new HashMap<>();
        for (Field field : ids.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class) {
                try {
                    configurations.put(field.getInt(null), field.getName());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return configurations;
    }
}
