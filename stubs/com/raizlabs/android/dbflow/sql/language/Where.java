// Stand-in for DBFlow 2.x (com.raizlabs.android:DBFlow), which no registry serves: the members
// the app's code calls, doing the work on Android's SQLite.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A SELECT * of one table with its conditions; the rows are read into models by the table's
 * ModelAdapter.
 */
public class Where<ModelClass> {
    private final Class<ModelClass> table;
    private final ConditionQueryBuilder<ModelClass> conditions;
    /** Clauses of builders passed to where(ConditionQueryBuilder), each with its arguments. */
    private final List<Object[]> appended = new ArrayList<>();

    Where(Class<ModelClass> table) {
        this.table = table;
        this.conditions = new ConditionQueryBuilder<>(table);
    }

    public Where<ModelClass> where(Condition... conditions) {
        for (Condition condition : conditions) {
            this.conditions.and(condition);
        }
        return this;
    }

    public Where<ModelClass> where(ConditionQueryBuilder<ModelClass> builder) {
        String query = builder.getQuery();
        if (query != null) {
            appended.add(new Object[]{query, builder.getArgs()});
        }
        return this;
    }

    public Where<ModelClass> and(Condition condition) {
        conditions.and(condition);
        return this;
    }

    private Cursor query(String columns, String limit) {
        ModelAdapter<ModelClass> adapter = FlowManager.getModelAdapter(table);
        List<String> clauses = new ArrayList<>();
        List<String> args = new ArrayList<>();
        if (conditions.getQuery() != null) {
            clauses.add(conditions.getQuery());
            for (String arg : conditions.getArgs()) {
                args.add(arg);
            }
        }
        for (Object[] part : appended) {
            clauses.add((String) part[0]);
            for (String arg : (String[]) part[1]) {
                args.add(arg);
            }
        }
        StringBuilder sql = new StringBuilder("SELECT ").append(columns).append(" FROM `")
                .append(adapter.getTableName()).append('`');
        for (int i = 0; i < clauses.size(); i++) {
            sql.append(i == 0 ? " WHERE " : " AND ").append('(').append(clauses.get(i)).append(')');
        }
        if (limit != null) {
            sql.append(" LIMIT ").append(limit);
        }
        SQLiteDatabase db = FlowManager.getDatabaseForTable(table).getWritableDatabase();
        return db.rawQuery(sql.toString(), args.toArray(new String[0]));
    }

    public List<ModelClass> queryList() {
        ModelAdapter<ModelClass> adapter = FlowManager.getModelAdapter(table);
        List<ModelClass> models = new ArrayList<>();
        Cursor cursor = query("*", null);
        try {
            while (cursor.moveToNext()) {
                ModelClass model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    public ModelClass querySingle() {
        ModelAdapter<ModelClass> adapter = FlowManager.getModelAdapter(table);
        Cursor cursor = query("*", "1");
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            ModelClass model = adapter.newInstance();
            adapter.loadFromCursor(cursor, model);
            return model;
        } finally {
            cursor.close();
        }
    }

    public boolean hasData() {
        Cursor cursor = query("1", "1");
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }
}
