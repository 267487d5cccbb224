// Stand-in for DBFlow 2.x (com.raizlabs.android:DBFlow), which no registry serves: the members
// the app's code calls, doing the work on Android's SQLite.
package com.raizlabs.android.dbflow.structure.container;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Column values of one row of a model's table, kept in a map by column name; the model itself is
 * read from the table by those values when asked for.
 */
public abstract class ModelContainer<ModelClass, DataClass> {
    private final Class<ModelClass> table;
    private DataClass data;
    private ModelClass model;

    protected ModelContainer(Class<ModelClass> table, DataClass data) {
        this.table = table;
        this.data = data;
    }

    public Class<ModelClass> getTable() {
        return table;
    }

    public DataClass getData() {
        return data;
    }

    public void setModel(ModelClass model) {
        this.model = model;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> map() {
        if (data == null) {
            data = (DataClass) newDataInstance();
        }
        return (Map<String, Object>) data;
    }

    public Object getValue(String columnName) {
        return data == null ? null : map().get(columnName);
    }

    public void put(String columnName, Object value) {
        map().put(columnName, value);
    }

    public Object newDataInstance() {
        return new LinkedHashMap<String, Object>();
    }

    /** A container of the given table over a nested value (a map of its columns, or null). */
    @SuppressWarnings("unchecked")
    public <T> ModelContainer<T, ?> getInstance(Object inValue, Class<T> columnClass) {
        ForeignKeyContainer<T> container = new ForeignKeyContainer<>(columnClass);
        if (inValue instanceof Map) {
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) inValue).entrySet()) {
                container.put(entry.getKey(), entry.getValue());
            }
        }
        return container;
    }

    /**
     * The model set on this container, else the row whose columns equal the values held here
     * (null when nothing is held or no row matches).
     */
    public ModelClass toModel() {
        if (model == null && data != null && !map().isEmpty()) {
            Where<ModelClass> where = new Select().from(table).where();
            for (Map.Entry<String, Object> entry : map().entrySet()) {
                where.and(Condition.column(entry.getKey()).is(entry.getValue()));
            }
            model = where.querySingle();
        }
        return model;
    }
}
