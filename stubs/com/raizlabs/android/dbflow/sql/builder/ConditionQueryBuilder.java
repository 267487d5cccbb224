// Stand-in for DBFlow 2.x (com.raizlabs.android:DBFlow), which no registry serves: the members
// the app's code calls, doing the work on Android's SQLite.
package com.raizlabs.android.dbflow.sql.builder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Conditions joined by AND into a WHERE clause with its arguments.
 */
public class ConditionQueryBuilder<ModelClass> {
    private final Class<ModelClass> table;
    private final List<Condition> conditions = new ArrayList<>();

    public ConditionQueryBuilder(Class<ModelClass> table, Condition... conditions) {
        this.table = table;
        this.conditions.addAll(Arrays.asList(conditions));
    }

    public Class<ModelClass> getTableClass() {
        return table;
    }

    public ConditionQueryBuilder<ModelClass> and(Condition condition) {
        conditions.add(condition);
        return this;
    }

    /** The WHERE clause without the keyword, or null when there are no conditions. */
    public String getQuery() {
        if (conditions.isEmpty()) {
            return null;
        }
        StringBuilder query = new StringBuilder();
        for (Condition condition : conditions) {
            if (query.length() > 0) {
                query.append(" AND ");
            }
            query.append('`').append(condition.columnName()).append('`')
                    .append(condition.argument() == null ? " IS NULL" : " = ?");
        }
        return query.toString();
    }

    public String[] getArgs() {
        List<String> args = new ArrayList<>();
        for (Condition condition : conditions) {
            if (condition.argument() != null) {
                args.add(condition.argument());
            }
        }
        return args.toArray(new String[0]);
    }
}
