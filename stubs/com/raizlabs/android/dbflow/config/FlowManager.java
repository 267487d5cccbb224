// Stand-in for DBFlow 2.x (com.raizlabs.android:DBFlow), which no registry serves: the members
// the app's code calls, doing the work on Android's SQLite.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

/**
 * Holds the app context, the database definitions (found through META-INF/services, one per
 * database the app declares), the model adapters (the generated Model$Adapter classes) and the
 * type converters.
 */
public class FlowManager {
    private static Context context;
    private static final Map<String, BaseDatabaseDefinition> databases = new HashMap<>();
    private static final Map<Class<?>, TypeConverter> converters = new HashMap<>();

    static {
        // Only Boolean and Date have type converters in this stub. DBFlow also ships default
        // converters for other types, such as Calendar, so in this stub a value of any other type
        // reaches SQLite through String.valueOf.
        converters.put(Boolean.class, new TypeConverter<Integer, Boolean>() {
            @Override
            public Integer getDBValue(Boolean model) {
                return model == null ? null : (model ? 1 : 0);
            }

            @Override
            public Boolean getModelValue(Integer data) {
                return data == null ? null : data != 0;
            }
        });
        converters.put(Date.class, new TypeConverter<Long, Date>() {
            @Override
            public Long getDBValue(Date model) {
                return model == null ? null : model.getTime();
            }

            @Override
            public Date getModelValue(Long data) {
                return data == null ? null : new Date(data);
            }
        });
    }

    public static synchronized void init(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        if (databases.isEmpty()) {
            for (BaseDatabaseDefinition definition : ServiceLoader.load(BaseDatabaseDefinition.class,
                    BaseDatabaseDefinition.class.getClassLoader())) {
                databases.put(definition.getDatabaseName(), definition);
            }
        }
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init(Context) has not been called");
        }
        return context;
    }

    public static synchronized BaseDatabaseDefinition getDatabase(String databaseName) {
        getContext();
        BaseDatabaseDefinition definition = databases.get(databaseName);
        if (definition == null) {
            throw new IllegalArgumentException("No database named " + databaseName);
        }
        return definition;
    }

    public static synchronized BaseDatabaseDefinition getDatabaseForTable(Class<?> table) {
        getContext();
        for (BaseDatabaseDefinition definition : databases.values()) {
            if (definition.getModelAdapter(table) != null) {
                return definition;
            }
        }
        throw new IllegalArgumentException(table + " is not a table of any database");
    }

    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return (ModelAdapter<T>) getDatabaseForTable(table).getModelAdapter(table);
    }

    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }

    public static TypeConverter getTypeConverterForClass(Class<?> cls) {
        return converters.get(cls);
    }
}
